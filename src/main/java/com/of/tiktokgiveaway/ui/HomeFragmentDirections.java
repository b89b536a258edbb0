/*
 * Builds the navigation actions the home screen follows. Each factory returns a small
 * NavDirections object that holds its arguments. Its getArguments packs them into a new Bundle
 * under fixed keys, and its getActionId gives the graph action to take. The move-app factory
 * builds nothing itself and returns what
 * BeforeGiveAwayNavGraphDirections.actionGlobalMoveAppDialog builds. Required arguments are
 * checked when the action object is made, so a null fails before any navigation starts.
 */
package com.of.tiktokgiveaway.ui;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.of.tiktokgiveaway.BeforeGiveAwayNavGraphDirections;
import com.of.tiktokgiveaway.R;
import com.of.tiktokgiveaway.data.entity.PostDetail;
import com.of.tiktokgiveaway.data.entity.getHome.UserInfo;
import com.of.tiktokgiveaway.data.entity.status.MoveApp;

/**
 * Actions from the home screen: to the settings of a found post, to a found profile, and the
 * graph's global move-app action.
 */
public class HomeFragmentDirections {
  /**
   * The private constructor leaves the static factories as the only entry points; the class holds
   * no state.
   */
  private HomeFragmentDirections() {
  }

  @NonNull
  public static ActionHomeFragmentToGiveAwaySettingsFragment actionHomeFragmentToGiveAwaySettingsFragment(
      PostDetail postDetail) {
    return new ActionHomeFragmentToGiveAwaySettingsFragment(postDetail);
  }

  @NonNull
  public static ActionHomeFragmentToProfileFragment actionHomeFragmentToProfileFragment(
      @NonNull UserInfo user, @NonNull String postUrl) {
    return new ActionHomeFragmentToProfileFragment(user, postUrl);
  }

  @NonNull
  public static BeforeGiveAwayNavGraphDirections.ActionGlobalMoveAppDialog actionGlobalMoveAppDialog(
      @NonNull MoveApp data) {
    return BeforeGiveAwayNavGraphDirections.actionGlobalMoveAppDialog(data);
  }

  /**
   * Carries the required "postDetail", the key GiveAwaySettingsFragmentArgs reads.
   */
  public static class ActionHomeFragmentToGiveAwaySettingsFragment implements NavDirections {
    private final PostDetail postDetail;

    private ActionHomeFragmentToGiveAwaySettingsFragment(@NonNull PostDetail postDetail) {
      // @NonNull is only a compile-time hint, so this check is what rejects null at run time.
      if (postDetail == null) {
        throw new IllegalArgumentException("Argument \"postDetail\" is marked as non-null but was passed a null value.");
      }
      this.postDetail = postDetail;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // PostDetail must be Parcelable for this call to compile; a new Bundle is built on every
      // call.
      __result.putParcelable("postDetail", postDetail);
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // navigateFragment follows this id only while the current destination has it as an action.
      return R.id.action_homeFragment_to_giveAwaySettingsFragment;
    }
  }

  /**
   * Carries the required "user" and "postUrl", the keys ProfileFragmentArgs reads.
   */
  public static class ActionHomeFragmentToProfileFragment implements NavDirections {
    private final UserInfo user;

    private final String postUrl;

    private ActionHomeFragmentToProfileFragment(@NonNull UserInfo user, @NonNull String postUrl) {
      // user is checked first, so when both are null the message names user.
      if (user == null) {
        throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
      }
      if (postUrl == null) {
        throw new IllegalArgumentException("Argument \"postUrl\" is marked as non-null but was passed a null value.");
      }
      this.user = user;
      this.postUrl = postUrl;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putParcelable("user", user);
      // Only null is rejected; an empty postUrl is passed on as is.
      __result.putString("postUrl", postUrl);
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_homeFragment_to_profileFragment;
    }
  }
}
