/*
 * Gives the one action from the deeplink activation screen to the location annotation screen. The
 * activation code is not forwarded, because ActionOnlyNavDirections carries no arguments.
 */
package ru.jaltatec.tracker.main.welcome;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.jaltatec.tracker.R;

public class DeeplinkActivationFragmentDirections {
    private DeeplinkActivationFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionDeeplinkActivationFragmentToLocationAnnotationFragment() {
        return new ActionOnlyNavDirections(R.id.action_deeplinkActivationFragment_to_locationAnnotationFragment);
    }
}
