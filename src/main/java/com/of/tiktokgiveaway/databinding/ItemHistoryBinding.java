/*
 * Gives typed access to the date, delete icon, post image and user name views of one history row.
 * inflate builds the row and hands it to bind. bind resolves the four children by ID, in a fixed
 * order, and throws for the first one absent. rootLayout and getRoot give the row's root for click
 * handling or styling.
 */
package com.of.tiktokgiveaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.of.tiktokgiveaway.R;

/**
 * Typed references to one row of R.layout.item_history. rootView and rootLayout are the same object.
 */
public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final ImageView postImageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView userNameTextView;

  private ItemHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateTextView, @NonNull ImageView deleteImageView, @NonNull ImageView postImageView, @NonNull ConstraintLayout rootLayout, @NonNull TextView userNameTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.deleteImageView = deleteImageView;
    this.postImageView = postImageView;
    this.rootLayout = rootLayout;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, using the parent only for layout params, and then attached
    // by hand when asked. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A break from the labelled block skips all remaining lookups and the constructor. id then
    // holds the ID that came back null.
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.deleteImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.postImageView;
      ImageView postImageView = ViewBindings.findChildViewById(rootView, id);
      if (postImageView == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // The root is not among the looked-up views, since the search covers only its descendants.
      // It is cast and stored twice, and the cast throws ClassCastException for any root that is
      // not a ConstraintLayout.
      return new ItemHistoryBinding((ConstraintLayout) rootView, dateTextView, deleteImageView, postImageView, (ConstraintLayout) rootView, userNameTextView);
    }
    // For example, a row without postImageView reports postImageView here, because dateTextView
    // and deleteImageView were found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
