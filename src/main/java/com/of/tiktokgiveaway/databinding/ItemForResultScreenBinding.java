/*
 * Gives typed access to the cup icon, avatar, rank, user name and the textView6 view of one result
 * cell. inflate creates the cell and hands it to bind. bind checks five children in a fixed order
 * and either builds the binding or throws for the first one missing. rootLayout and getRoot both
 * lead to the cell's root.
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
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed references to one cell of R.layout.item_for_result_screen. rootView and rootLayout are the same object.
 */
public final class ItemForResultScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cupImageView;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView rankTextView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView userNameTextView;

  private ItemForResultScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cupImageView, @NonNull CircleImageView profileImage, @NonNull TextView rankTextView, @NonNull ConstraintLayout rootLayout, @NonNull TextView textView6, @NonNull TextView userNameTextView) {
    this.rootView = rootView;
    this.cupImageView = cupImageView;
    this.profileImage = profileImage;
    this.rankTextView = rankTextView;
    this.rootLayout = rootLayout;
    this.textView6 = textView6;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForResultScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForResultScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With attachToParent the root is added to parent
    // afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_for_result_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForResultScreenBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in order: cupImageView, profile_image, rankTextView, textView6,
    // userNameTextView. A null at any of them breaks out with id left on that step, and the
    // lookups after it are skipped.
    missingId: {
      id = R.id.cupImageView;
      ImageView cupImageView = ViewBindings.findChildViewById(rootView, id);
      if (cupImageView == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.rankTextView;
      TextView rankTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankTextView == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // rootLayout comes from casting rootView, because findChildViewById only searches the root's
      // descendants and would not match the root's own ID. Both casts throw ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemForResultScreenBinding((ConstraintLayout) rootView, cupImageView, profileImage, rankTextView, (ConstraintLayout) rootView, textView6, userNameTextView);
    }
    // For example, a cell lacking cupImageView reports that name, whatever else is missing,
    // because it is checked first. The message uses the package:id/name form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
