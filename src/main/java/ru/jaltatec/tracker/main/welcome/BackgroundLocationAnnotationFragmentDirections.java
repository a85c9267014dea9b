/*
 * Static factories for the three actions leaving the background-location annotation screen: to the
 * location screen, to activity-recognition annotation, or to autorun annotation. Each wraps an
 * R.id action id in ActionOnlyNavDirections, and the caller decides which one to follow.
 */
package ru.jaltatec.tracker.main.welcome;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.jaltatec.tracker.R;

public class BackgroundLocationAnnotationFragmentDirections {
    /**
     * Never instantiated; only the static methods are meant to be used.
     */
    private BackgroundLocationAnnotationFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionBackgroundLocationAnnotationFragmentToLocationFragment() {
        return new ActionOnlyNavDirections(R.id.action_backgroundLocationAnnotationFragment_to_locationFragment);
    }

    @NonNull
    public static NavDirections actionBackgroundLocationAnnotationFragmentToActivityRecognitionAnnotationFragment() {
        return new ActionOnlyNavDirections(R.id.action_backgroundLocationAnnotationFragment_to_activityRecognitionAnnotationFragment);
    }

    @NonNull
    public static NavDirections actionBackgroundLocationAnnotationFragmentToAutorunAnnotationFragment() {
        return new ActionOnlyNavDirections(R.id.action_backgroundLocationAnnotationFragment_to_autorunAnnotationFragment);
    }
}
