/*
 * Offers the single action from the autorun annotation screen to the location screen. The result
 * carries an action id and an empty argument bundle.
 */
package ru.jaltatec.tracker.main.welcome;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.jaltatec.tracker.R;

public class AutorunAnnotationFragmentDirections {
    private AutorunAnnotationFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionAutorunAnnotationFragmentToLocationFragment() {
        return new ActionOnlyNavDirections(R.id.action_autorunAnnotationFragment_to_locationFragment);
    }
}
