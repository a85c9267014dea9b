/*
 * Static factories for the four actions leaving the location annotation screen: straight to the
 * location screen, or on to the background-location, activity-recognition or autorun annotation
 * screens. Each returns an ActionOnlyNavDirections with only an action id, so the caller picks the
 * target and nothing is passed along.
 */
package ru.jaltatec.tracker.main.welcome;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.jaltatec.tracker.R;

public class LocationAnnotationFragmentDirections {
    /**
     * The private constructor keeps this class a holder of static methods only.
     */
    private LocationAnnotationFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionLocationAnnotationFragmentToLocationFragment() {
        return new ActionOnlyNavDirections(R.id.action_locationAnnotationFragment_to_locationFragment);
    }

    @NonNull
    public static NavDirections actionLocationAnnotationFragmentToBackgroundLocationAnnotationFragment() {
        return new ActionOnlyNavDirections(R.id.action_locationAnnotationFragment_to_backgroundLocationAnnotationFragment);
    }

    @NonNull
    public static NavDirections actionLocationAnnotationFragmentToActivityRecognitionAnnotationFragment() {
        return new ActionOnlyNavDirections(R.id.action_locationAnnotationFragment_to_activityRecognitionAnnotationFragment);
    }

    @NonNull
    public static NavDirections actionLocationAnnotationFragmentToAutorunAnnotationFragment() {
        return new ActionOnlyNavDirections(R.id.action_locationAnnotationFragment_to_autorunAnnotationFragment);
    }
}
