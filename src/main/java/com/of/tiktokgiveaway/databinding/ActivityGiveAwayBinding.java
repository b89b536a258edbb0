/*
 * View binding for the layout with the navigation host: inflate creates the layout, and bind
 * checks for the one required child and keeps typed references; a missing child fails with its
 * resource name.
 */
package com.of.tiktokgiveaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.of.tiktokgiveaway.R;

/**
 * Typed references to the views of R.layout.activity_give_away. rootView and rootLayout are the same object.
 */
public final class ActivityGiveAwayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ConstraintLayout rootLayout;

  private ActivityGiveAwayBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView navHostFragment, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiveAwayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiveAwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout params, and attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_give_away, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiveAwayBinding bind(@NonNull View rootView) {
    int id;
    // id names the view being looked up, so the message after the block names it.
    missingId: {
      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // rootLayout is the root view itself, so it is taken from rootView rather than looked up.
      // Both casts fail if the root is another type.
      return new ActivityGiveAwayBinding((ConstraintLayout) rootView, navHostFragment, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
