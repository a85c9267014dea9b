/*
 * Supplies NavDirections for two navigation actions out of the location screen. Each is an
 * ActionOnlyNavDirections that carries only an action resource id and no arguments.
 */
package ru.jaltatec.tracker.main.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.jaltatec.tracker.R;

public class LocationFragmentDirections {
    /**
     * The constructor is private, so callers use only the static factories.
     */
    private LocationFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionLocationFragmentToServiceModeFragment() {
        return new ActionOnlyNavDirections(R.id.action_locationFragment_to_serviceModeFragment);
    }

    @NonNull
    public static NavDirections actionLocationFragment2ToSettingsFragment() {
        return new ActionOnlyNavDirections(R.id.action_locationFragment2_to_settingsFragment);
    }
}
