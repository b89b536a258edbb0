/*
 * View binding for the activity's layout: inflate creates the layout and passes it to bind, which
 * looks up each required child by id, fails naming the first missing one, and otherwise keeps the
 * typed references in final fields.
 */
package com.of.tiktokgiveaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.of.tiktokgiveaway.R;

/**
 * Typed references to the views of R.layout.activity_before_give_away: the navigation host and the update overlay.
 */
public final class ActivityBeforeGiveAwayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final LinearLayout updateLayout;

  @NonNull
  public final TextView updateText;

  private ActivityBeforeGiveAwayBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull FragmentContainerView navHostFragment, @NonNull LinearLayout updateLayout, @NonNull TextView updateText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.navHostFragment = navHostFragment;
    this.updateLayout = updateLayout;
    this.updateText = updateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeforeGiveAwayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeforeGiveAwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done by hand
    // afterwards, and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_before_give_away, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeforeGiveAwayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so leaving the block by break leaves id naming the missing view.
    // The lookups run in field order and stop at the first failure.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.updateLayout;
      LinearLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.updateText;
      TextView updateText = ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityBeforeGiveAwayBinding((ConstraintLayout) rootView, animationView, navHostFragment, updateLayout, updateText);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
