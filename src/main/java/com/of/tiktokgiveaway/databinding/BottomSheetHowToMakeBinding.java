/*
 * View binding for the how-to bottom sheet: inflate creates the layout, and bind wraps its
 * LinearLayout root with no child lookups.
 */
package com.of.tiktokgiveaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.of.tiktokgiveaway.R;

/**
 * The root of R.layout.bottom_sheet_how_to_make, whose views are all static text.
 */
public final class BottomSheetHowToMakeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BottomSheetHowToMakeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetHowToMakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetHowToMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.bottom_sheet_how_to_make, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetHowToMakeBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is what rejects a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new BottomSheetHowToMakeBinding((LinearLayout) rootView);
  }
}
