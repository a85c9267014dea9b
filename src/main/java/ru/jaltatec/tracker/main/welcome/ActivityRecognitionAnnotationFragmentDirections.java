/*
 * Static factories for the two actions leaving the activity-recognition annotation screen: one to
 * the location screen, one to the autorun annotation screen. Each returns an
 * ActionOnlyNavDirections with no arguments.
 */
package ru.jaltatec.tracker.main.welcome;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.jaltatec.tracker.R;

public class ActivityRecognitionAnnotationFragmentDirections {
    private ActivityRecognitionAnnotationFragmentDirections() {
    }

    /**
     * Hand the result to a NavController's navigate to follow this action.
     */
    @NonNull
    public static NavDirections actionActivityRecognitionAnnotationFragmentToLocationFragment() {
        return new ActionOnlyNavDirections(R.id.action_activityRecognitionAnnotationFragment_to_locationFragment);
    }

    @NonNull
    public static NavDirections actionActivityRecognitionAnnotationFragmentToAutorunAnnotationFragment() {
        return new ActionOnlyNavDirections(R.id.action_activityRecognitionAnnotationFragment_to_autorunAnnotationFragment);
    }
}
