/*
 * View binding for the comment-fetching screen: inflate creates the layout and passes it to bind,
 * which looks up the button and both text views by id and keeps them in final fields; a missing
 * one fails with its resource name.
 */
package com.of.tiktokgiveaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.of.tiktokgiveaway.R;

/**
 * Typed references to the views of R.layout.fragment_fetching_comments.
 */
public final class FragmentFetchingCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton nextStepButton;

  @NonNull
  public final TextView textViewLoading;

  @NonNull
  public final TextView textViewPercentage;

  private FragmentFetchingCommentsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton nextStepButton, @NonNull TextView textViewLoading, @NonNull TextView textViewPercentage) {
    this.rootView = rootView;
    this.nextStepButton = nextStepButton;
    this.textViewLoading = textViewLoading;
    this.textViewPercentage = textViewPercentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFetchingCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFetchingCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_fetching_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFetchingCommentsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order nextStepButton, textViewLoading, textViewPercentage. id is set
    // before each one, so after a break it names the first missing view.
    missingId: {
      id = R.id.nextStepButton;
      AppCompatButton nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.textViewLoading;
      TextView textViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoading == null) {
        break missingId;
      }

      id = R.id.textViewPercentage;
      TextView textViewPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textViewPercentage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentFetchingCommentsBinding((ConstraintLayout) rootView, nextStepButton, textViewLoading, textViewPercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name, e.g.
    // package:id/textViewLoading.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
