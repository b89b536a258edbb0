/*
 * Binds the fragment_give_away_starting layout to non-null fields: a ConstraintLayout root holding
 * a Lottie animation view and two text views. inflate builds the tree without attaching it and
 * hands its root to bind. bind finds all three children in order and then either builds the
 * binding through the private constructor or throws, naming the first missing id.
 */
package com.of.tiktokgiveaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.of.tiktokgiveaway.R;

public final class FragmentGiveAwayStartingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewLoading;

  private FragmentGiveAwayStartingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView textViewCount,
      @NonNull TextView textViewLoading) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.textViewCount = textViewCount;
    this.textViewLoading = textViewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiveAwayStartingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiveAwayStartingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. The check below does any
    // attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_give_away_starting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiveAwayStartingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error below can name it.
    int id;
    missingId: {
      // The layout id is animation_view while the field is animationView, so renaming either side
      // must keep this lookup in step.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textViewLoading;
      TextView textViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoading == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout. A root of another type throws
      // ClassCastException even when all three children were found.
      return new FragmentGiveAwayStartingBinding((ConstraintLayout) rootView, animationView,
          textViewCount, textViewLoading);
    }
    // The message carries the resolved resource name of the first id that was not found, not its
    // numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
