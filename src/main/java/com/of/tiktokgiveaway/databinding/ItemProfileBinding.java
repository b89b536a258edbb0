/*
 * Gives typed access to the comment count, image and like count views of one profile grid cell.
 * inflate creates the cell and hands it to bind. bind resolves the three children by ID and either
 * returns the binding or throws for the first missing one. rootLayout and getRoot lead to the
 * cell's root.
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
 * Typed references to one cell of R.layout.item_profile. rootView and rootLayout are the same object.
 */
public final class ItemProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentCountTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView likeCountTextView;

  @NonNull
  public final ConstraintLayout rootLayout;

  private ItemProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView commentCountTextView, @NonNull ImageView imageView, @NonNull TextView likeCountTextView, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.commentCountTextView = commentCountTextView;
    this.imageView = imageView;
    this.likeCountTextView = likeCountTextView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach. The root is added to the parent afterwards only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go commentCountTextView, imageView, likeCountTextView. The first null breaks out of
    // the labelled block with id still on that view, so later ones are never checked.
    missingId: {
      id = R.id.commentCountTextView;
      TextView commentCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentCountTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.likeCountTextView;
      TextView likeCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTextView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById looks only below it,
      // and is passed as both rootView and rootLayout. A non-ConstraintLayout root throws
      // ClassCastException.
      return new ItemProfileBinding((ConstraintLayout) rootView, commentCountTextView, imageView, likeCountTextView, (ConstraintLayout) rootView);
    }
    // For example, a cell missing likeCountTextView but holding the other two ends here with
    // likeCountTextView in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
