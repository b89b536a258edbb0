/*
 * Holds the profile screen's two required arguments, a UserInfo object and a post URL string, and
 * moves them between a Bundle, a SavedStateHandle and an args object that does not change once
 * returned. Both factory methods read user first and postUrl second, failing on the first missing
 * or null value. toBundle and toSavedStateHandle choose Parcelable or Serializable storage for
 * UserInfo by checking its type at run time. The nested Builder applies the same non-null rules
 * when args are created in code, and equality and hashing combine the two values in the order
 * user, then postUrl.
 */
package com.of.tiktokgiveaway.ui.profile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.of.tiktokgiveaway.data.entity.getHome.UserInfo;

import java.io.Serializable;
import java.util.HashMap;

public class ProfileFragmentArgs implements NavArgs {
    /**
     * Keys are "user" and "postUrl". Each instance has its own map, filled only by the factory
     * methods or the copying constructor.
     */
    private final HashMap arguments = new HashMap();

    private ProfileFragmentArgs() {
    }

    private ProfileFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    public static ProfileFragmentArgs fromBundle(Bundle bundle) {
        ProfileFragmentArgs __result = new ProfileFragmentArgs();
        // The bundle's class loader is set before bundle.get, so a UserInfo stored as an
        // app-defined Parcelable can be unmarshalled.
        bundle.setClassLoader(ProfileFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("user")) {
            throw new IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue");
        } else {
            UserInfo user;
            // A Bundle can hold a custom object only as Parcelable or Serializable, so the type is
            // checked by reflection. If UserInfo is neither, reading throws
            // UnsupportedOperationException rather than failing on a cast.
            if (Parcelable.class.isAssignableFrom(UserInfo.class) || Serializable.class.isAssignableFrom(UserInfo.class)) {
                user = (UserInfo) bundle.get("user");
                if (user == null) {
                    throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
                } else {
                    __result.arguments.put("user", user);
                }
            } else {
                throw new UnsupportedOperationException(UserInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // This check runs only after user has passed, so when both keys are missing the error
        // names user, because the checks follow declaration order.
        if (!bundle.containsKey("postUrl")) {
            throw new IllegalArgumentException("Required argument \"postUrl\" is missing and does not have an android:defaultValue");
        } else {
            String postUrl = bundle.getString("postUrl");
            if (postUrl == null) {
                throw new IllegalArgumentException("Argument \"postUrl\" is marked as non-null but was passed a null value.");
            } else {
                __result.arguments.put("postUrl", postUrl);
                return __result;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static ProfileFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        ProfileFragmentArgs __result = new ProfileFragmentArgs();
        if (savedStateHandle.contains("user")) {
            // Unlike fromBundle, there is no type test here: the stored value is cast directly, so
            // a value under "user" that is not a UserInfo fails with ClassCastException.
            UserInfo user = (UserInfo) savedStateHandle.get("user");
            if (user == null) {
                throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
            } else {
                __result.arguments.put("user", user);
            }
        } else {
            throw new IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("postUrl")) {
            String postUrl = (String) savedStateHandle.get("postUrl");
            if (postUrl == null) {
                throw new IllegalArgumentException("Argument \"postUrl\" is marked as non-null but was passed a null value.");
            } else {
                __result.arguments.put("postUrl", postUrl);
            }
        } else {
            throw new IllegalArgumentException("Required argument \"postUrl\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public UserInfo getUser() {
        return (UserInfo) arguments.get("user");
    }

    @SuppressWarnings("unchecked")
    public String getPostUrl() {
        return (String) arguments.get("postUrl");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("user")) {
            UserInfo user = (UserInfo) arguments.get("user");
            // Parcelable is tried first. The user == null case also lands here, because casting
            // null succeeds for any type and the entry is stored as a null Parcelable.
            if (Parcelable.class.isAssignableFrom(UserInfo.class) || user == null) {
                __result.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
            } else if (Serializable.class.isAssignableFrom(UserInfo.class)) {
                __result.putSerializable("user", (Serializable) Serializable.class.cast(user));
            } else {
                throw new UnsupportedOperationException(UserInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("postUrl")) {
            String postUrl = (String) arguments.get("postUrl");
            __result.putString("postUrl", postUrl);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("user")) {
            UserInfo user = (UserInfo) arguments.get("user");
            // Uses the same storage choice as toBundle. When UserInfo implements both interfaces,
            // it is stored as Parcelable, not Serializable.
            if (Parcelable.class.isAssignableFrom(UserInfo.class) || user == null) {
                __result.set("user", (Parcelable) Parcelable.class.cast(user));
            } else if (Serializable.class.isAssignableFrom(UserInfo.class)) {
                __result.set("user", (Serializable) Serializable.class.cast(user));
            } else {
                throw new UnsupportedOperationException(UserInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("postUrl")) {
            String postUrl = (String) arguments.get("postUrl");
            __result.set("postUrl", postUrl);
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
        ProfileFragmentArgs that = (ProfileFragmentArgs) object;
        // Each field is compared in two steps, key presence and then value, so a missing key and a
        // key mapped to null count as different.
        if (arguments.containsKey("user") != that.arguments.containsKey("user")) {
            return false;
        }
        if (getUser() != null ? !getUser().equals(that.getUser()) : that.getUser() != null) {
            return false;
        }
        if (arguments.containsKey("postUrl") != that.arguments.containsKey("postUrl")) {
            return false;
        }
        if (getPostUrl() != null ? !getPostUrl().equals(that.getPostUrl()) : that.getPostUrl() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The hash combines user and then postUrl: result = 31 * (31 + userHash) + urlHash. With a
        // null user (hash 0) and url "a", that is 31 * 31 + 97 = 1058.
        result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
        result = 31 * result + (getPostUrl() != null ? getPostUrl().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ProfileFragmentArgs{"
            + "user=" + getUser()
            + ", postUrl=" + getPostUrl()
            + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * user is checked and stored before postUrl is checked, so a null postUrl throws only
         * after user was accepted; the constructor fails either way and no builder is returned.
         */
        public Builder(UserInfo user, @NonNull String postUrl) {
            if (user == null) {
                throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("user", user);
            if (postUrl == null) {
                throw new IllegalArgumentException("Argument \"postUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("postUrl", postUrl);
        }

        /**
         * Copies an existing args object's entries so single values can be swapped with setUser or
         * setPostUrl without altering the original.
         */
        public Builder(ProfileFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public ProfileFragmentArgs build() {
            // Passes the map to the private constructor, which copies it, so later setter calls on
            // this builder do not change the returned args.
            ProfileFragmentArgs result = new ProfileFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setUser(@NonNull UserInfo user) {
            if (user == null) {
                throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("user", user);
            return this;
        }

        @NonNull
        public Builder setPostUrl(@NonNull String postUrl) {
            if (postUrl == null) {
                throw new IllegalArgumentException("Argument \"postUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("postUrl", postUrl);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public UserInfo getUser() {
            return (UserInfo) arguments.get("user");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getPostUrl() {
            return (String) arguments.get("postUrl");
        }
    }
}
