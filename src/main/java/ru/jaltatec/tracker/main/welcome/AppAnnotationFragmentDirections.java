/*
 * Holds one static factory for the action from the app annotation screen to code entry. It returns
 * an ActionOnlyNavDirections with no arguments.
 */
package ru.jaltatec.tracker.main.welcome;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.jaltatec.tracker.R;

public class AppAnnotationFragmentDirections {
    private AppAnnotationFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionAppAnnotationFragmentToEnterCodeFragment() {
        return new ActionOnlyNavDirections(R.id.action_appAnnotationFragment_to_enterCodeFragment);
    }
}
