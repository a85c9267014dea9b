/*
 * Exposes one action, from the code entry screen to the location annotation screen, as
 * NavDirections that hold only its action id.
 */
package ru.jaltatec.tracker.main.welcome;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.jaltatec.tracker.R;

public class EnterCodeFragmentDirections {
    private EnterCodeFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionEnterCodeFragmentToLocationAnnotationFragment() {
        return new ActionOnlyNavDirections(R.id.action_enterCodeFragment_to_locationAnnotationFragment);
    }
}
