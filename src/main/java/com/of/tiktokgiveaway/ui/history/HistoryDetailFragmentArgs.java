/*
 * Carries the one required navigation argument, historyItemId, for the history detail screen and
 * converts it between a Bundle, a SavedStateHandle and an args object that does not change once
 * returned. fromBundle and fromSavedStateHandle check that the key is present and that its value
 * is non-null before filling the private map. toBundle and toSavedStateHandle write the value back
 * under the same key. The Builder applies the same null rule when args are created in code, and
 * equality and hashing depend only on the id string.
 */
package com.of.tiktokgiveaway.ui.history;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HistoryDetailFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name. Only the factory methods and the copying constructor write to it, so
     * an instance does not change after it is returned.
     */
    private final HashMap arguments = new HashMap();

    private HistoryDetailFragmentArgs() {
    }

    /**
     * Copies the builder's entries, so later setter calls on that Builder do not change an args
     * object that was already built.
     */
    private HistoryDetailFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    public static HistoryDetailFragmentArgs fromBundle(Bundle bundle) {
        HistoryDetailFragmentArgs __result = new HistoryDetailFragmentArgs();
        // The bundle's class loader is set before any value is read, so app-defined types inside
        // the bundle can be unmarshalled.
        bundle.setClassLoader(HistoryDetailFragmentArgs.class.getClassLoader());
        // A missing key and a null value fail separately, each with its own message. A bundle with
        // no entry fails here, while one filled by putString("historyItemId", null) passes this
        // test and fails below.
        if (!bundle.containsKey("historyItemId")) {
            throw new IllegalArgumentException("Required argument \"historyItemId\" is missing and does not have an android:defaultValue");
        } else {
            String historyItemId = bundle.getString("historyItemId");
            if (historyItemId == null) {
                throw new IllegalArgumentException("Argument \"historyItemId\" is marked as non-null but was passed a null value.");
            } else {
                __result.arguments.put("historyItemId", historyItemId);
                return __result;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static HistoryDetailFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        HistoryDetailFragmentArgs __result = new HistoryDetailFragmentArgs();
        // Runs the same two-stage check as fromBundle but reads through SavedStateHandle. The
        // unchecked cast throws ClassCastException if the stored value is not a String.
        if (savedStateHandle.contains("historyItemId")) {
            String historyItemId = (String) savedStateHandle.get("historyItemId");
            if (historyItemId == null) {
                throw new IllegalArgumentException("Argument \"historyItemId\" is marked as non-null but was passed a null value.");
            } else {
                __result.arguments.put("historyItemId", historyItemId);
            }
        } else {
            throw new IllegalArgumentException("Required argument \"historyItemId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getHistoryItemId() {
        return (String) arguments.get("historyItemId");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("historyItemId")) {
            String historyItemId = (String) arguments.get("historyItemId");
            __result.putString("historyItemId", historyItemId);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("historyItemId")) {
            String historyItemId = (String) arguments.get("historyItemId");
            __result.set("historyItemId", historyItemId);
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
        HistoryDetailFragmentArgs that = (HistoryDetailFragmentArgs) object;
        // Key presence is compared first, so an object whose key maps to null differs from one
        // without the key, even though getHistoryItemId returns null for both.
        if (arguments.containsKey("historyItemId") != that.arguments.containsKey("historyItemId")) {
            return false;
        }
        if (getHistoryItemId() != null ? !getHistoryItemId().equals(that.getHistoryItemId()) : that.getHistoryItemId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With a single field the result is 31 plus the id's hash. For id "a" that is 31 + 97 =
        // 128, and a null id gives 31.
        result = 31 * result + (getHistoryItemId() != null ? getHistoryItemId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HistoryDetailFragmentArgs{"
            + "historyItemId=" + getHistoryItemId()
            + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(HistoryDetailFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder(String historyItemId) {
            if (historyItemId == null) {
                throw new IllegalArgumentException("Argument \"historyItemId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("historyItemId", historyItemId);
        }

        @NonNull
        public HistoryDetailFragmentArgs build() {
            HistoryDetailFragmentArgs result = new HistoryDetailFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setHistoryItemId(@NonNull String historyItemId) {
            if (historyItemId == null) {
                throw new IllegalArgumentException("Argument \"historyItemId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("historyItemId", historyItemId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getHistoryItemId() {
            return (String) arguments.get("historyItemId");
        }
    }
}
