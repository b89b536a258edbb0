/*
 * Builds the one navigation action the coin shop uses to open the web page sheet. The factory
 * hands the URL to the action object, which rejects null and stores it. Each getArguments call
 * writes the URL into a new Bundle under "url", and getActionId gives the graph action id.
 */
package com.of.tiktokgiveaway.ui;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.of.tiktokgiveaway.R;

/**
 * Actions from the coin shop: the web page sheet for the privacy policy and the terms.
 */
public class InAppPurchaseFragmentDirections {
  private InAppPurchaseFragmentDirections() {
  }

  @NonNull
  public static ActionInAppPurchaseFragmentToBottomSheetDialog actionInAppPurchaseFragmentToBottomSheetDialog(
      @NonNull String url) {
    return new ActionInAppPurchaseFragmentToBottomSheetDialog(url);
  }

  /**
   * Carries the required "url", the key BottomSheetDialogArgs reads.
   */
  public static class ActionInAppPurchaseFragmentToBottomSheetDialog implements NavDirections {
    private final String url;

    private ActionInAppPurchaseFragmentToBottomSheetDialog(@NonNull String url) {
      // Only null is rejected; an empty or malformed URL goes through unchanged.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.url = url;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putString("url", url);
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // navigateFragment follows this id only while the shop is the current destination.
      return R.id.action_inAppPurchaseFragment_to_bottomSheetDialog;
    }
  }
}
