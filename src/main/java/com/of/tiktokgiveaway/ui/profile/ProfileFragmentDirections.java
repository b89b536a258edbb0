/*
 * Defines the navigation actions available from the profile screen. One wraps a non-null
 * PostDetail for the give-away settings screen; the other forwards to the graph-level move-app
 * dialog action. The action object keeps PostDetail in a private map. When the navigation library
 * calls getArguments, it writes PostDetail into a fresh Bundle as Parcelable or Serializable,
 * depending on what PostDetail implements, and getActionId supplies a fixed action id.
 */
package com.of.tiktokgiveaway.ui.profile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.of.tiktokgiveaway.BeforeGiveAwayNavGraphDirections;
import com.of.tiktokgiveaway.R;
import com.of.tiktokgiveaway.data.entity.PostDetail;
import com.of.tiktokgiveaway.data.entity.status.MoveApp;

import java.io.Serializable;
import java.util.HashMap;

public class ProfileFragmentDirections {
    private ProfileFragmentDirections() {
    }

    @NonNull
    public static BeforeGiveAwayNavGraphDirections.ActionGlobalMoveAppDialog actionGlobalMoveAppDialog(@NonNull MoveApp data) {
        return BeforeGiveAwayNavGraphDirections.actionGlobalMoveAppDialog(data);
    }

    @NonNull
    public static ActionProfileFragmentToGiveAwaySettingsFragment actionProfileFragmentToGiveAwaySettingsFragment(
        @NonNull PostDetail postDetail) {
        return new ActionProfileFragmentToGiveAwaySettingsFragment(postDetail);
    }

    public static class ActionProfileFragmentToGiveAwaySettingsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionProfileFragmentToGiveAwaySettingsFragment(@NonNull PostDetail postDetail) {
            if (postDetail == null) {
                throw new IllegalArgumentException("Argument \"postDetail\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("postDetail", postDetail);
        }

        @NonNull
        public ActionProfileFragmentToGiveAwaySettingsFragment setPostDetail(
            @NonNull PostDetail postDetail) {
            if (postDetail == null) {
                throw new IllegalArgumentException("Argument \"postDetail\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("postDetail", postDetail);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("postDetail")) {
                PostDetail postDetail = (PostDetail) arguments.get("postDetail");
                // Parcelable is chosen ahead of Serializable when PostDetail implements both. A
                // type that is neither makes getArguments throw UnsupportedOperationException at
                // navigation time, not when the action is built.
                if (Parcelable.class.isAssignableFrom(PostDetail.class) || postDetail == null) {
                    __result.putParcelable("postDetail", (Parcelable) Parcelable.class.cast(postDetail));
                } else if (Serializable.class.isAssignableFrom(PostDetail.class)) {
                    __result.putSerializable("postDetail", (Serializable) Serializable.class.cast(postDetail));
                } else {
                    throw new UnsupportedOperationException(PostDetail.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The fixed id of the profile-to-settings action in the navigation graph; equals and
            // hashCode both include it.
            return R.id.action_profileFragment_to_giveAwaySettingsFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public PostDetail getPostDetail() {
            return (PostDetail) arguments.get("postDetail");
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
            ActionProfileFragmentToGiveAwaySettingsFragment that = (ActionProfileFragmentToGiveAwaySettingsFragment) object;
            if (arguments.containsKey("postDetail") != that.arguments.containsKey("postDetail")) {
                return false;
            }
            // PostDetail is compared with its own equals, so two actions match only if PostDetail
            // defines value equality or both hold the same instance.
            if (getPostDetail() != null ? !getPostDetail().equals(that.getPostDetail()) : that.getPostDetail() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getPostDetail() != null ? getPostDetail().hashCode() : 0);
            // For a PostDetail hash of h the result is 31 * (31 + h) + actionId; with h = 0 it is
            // 961 + actionId.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionProfileFragmentToGiveAwaySettingsFragment(actionId=" + getActionId() + "){"
                + "postDetail=" + getPostDetail()
                + "}";
        }
    }
}
