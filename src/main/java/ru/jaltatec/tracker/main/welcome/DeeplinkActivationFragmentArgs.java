/*
 * Carries the one required String argument, activationCode, for the deeplink activation screen,
 * and converts it to and from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle
 * read the key, reject a missing or null value with IllegalArgumentException, and store the value
 * in a raw HashMap. toBundle and toSavedStateHandle write it back under the same key. The Builder
 * seeds or copies that map, and build() passes it to a private constructor.
 */
package ru.jaltatec.tracker.main.welcome;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DeeplinkActivationFragmentArgs implements NavArgs {
    /**
     * Maps each argument name to its value. Because the map is raw, the getters need unchecked
     * casts.
     */
    private final HashMap arguments = new HashMap();

    private DeeplinkActivationFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private DeeplinkActivationFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static DeeplinkActivationFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DeeplinkActivationFragmentArgs __result = new DeeplinkActivationFragmentArgs();
        // Sets the class loader before any read, so parcelled content in the bundle can be
        // unmarshalled with this app's classes.
        bundle.setClassLoader(DeeplinkActivationFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("activationCode")) {
            String activationCode;
            activationCode = bundle.getString("activationCode");
            // A key that is present but holds null is rejected too, with its own message.
            if (activationCode == null) {
                throw new IllegalArgumentException("Argument \"activationCode\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("activationCode", activationCode);
        } else {
            throw new IllegalArgumentException("Required argument \"activationCode\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static DeeplinkActivationFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        DeeplinkActivationFragmentArgs __result = new DeeplinkActivationFragmentArgs();
        if (savedStateHandle.contains("activationCode")) {
            String activationCode;
            // The generic get is cast to String on assignment, so a value of another type stored
            // under this key throws ClassCastException here.
            activationCode = savedStateHandle.get("activationCode");
            if (activationCode == null) {
                throw new IllegalArgumentException("Argument \"activationCode\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("activationCode", activationCode);
        } else {
            throw new IllegalArgumentException("Required argument \"activationCode\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getActivationCode() {
        return (String) arguments.get("activationCode");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Guarded, so an absent key leaves the bundle empty instead of writing a null string.
        if (arguments.containsKey("activationCode")) {
            String activationCode = (String) arguments.get("activationCode");
            __result.putString("activationCode", activationCode);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("activationCode")) {
            String activationCode = (String) arguments.get("activationCode");
            __result.set("activationCode", activationCode);
        }
        return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DeeplinkActivationFragmentArgs that = (DeeplinkActivationFragmentArgs) object;
        // Both key presence and value must match. For example, two args built with "abc" are
        // equal, while "abc" and "abd" are not.
        if (arguments.containsKey("activationCode") != that.arguments.containsKey("activationCode")) {
            return false;
        }
        if (getActivationCode() != null ? !getActivationCode().equals(that.getActivationCode()) : that.getActivationCode() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starts at 1 and adds 31 times the running result, so a null code hashes to 31 and equal
        // codes give equal hashes, which keeps hashCode consistent with equals.
        result = 31 * result + (getActivationCode() != null ? getActivationCode().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // For example, a code of "abc" prints as
        // DeeplinkActivationFragmentArgs{activationCode=abc}.
        return "DeeplinkActivationFragmentArgs{"
                + "activationCode=" + getActivationCode()
                + "}";
    }

    /**
     * Mutable builder over its own map. Start from an existing instance or from a code, adjust
     * with setActivationCode, then call build.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(DeeplinkActivationFragmentArgs original) {
            // Copies the entries, so edits to the builder leave the original instance unchanged.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull String activationCode) {
            // This runtime check backs the @NonNull annotation, which by itself does not stop a
            // null at runtime.
            if (activationCode == null) {
                throw new IllegalArgumentException("Argument \"activationCode\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("activationCode", activationCode);
        }

        @NonNull
        public DeeplinkActivationFragmentArgs build() {
            DeeplinkActivationFragmentArgs result = new DeeplinkActivationFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setActivationCode(@NonNull String activationCode) {
            if (activationCode == null) {
                throw new IllegalArgumentException("Argument \"activationCode\" is marked as non-null but was passed a null value.");
            }
            // Replaces any earlier code and returns this, so calls can be chained before build.
            this.arguments.put("activationCode", activationCode);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getActivationCode() {
            return (String) arguments.get("activationCode");
        }
    }
}
