/*
 * Gives typed access to the avatar, rank and name views of one cell. inflate builds the cell and
 * hands it to bind, which resolves the three children by ID. Unlike the history row binding, it
 * exposes no field for the root besides getRoot.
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

import com.of.tiktokgiveaway.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed references to one cell of R.layout.item_for_history_detail_ss, the screenshot grid.
 */
public final class ItemForHistoryDetailSsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView rankTextView;

  @NonNull
  public final TextView userName;

  private ItemForHistoryDetailSsBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView profileImage, @NonNull TextView rankTextView, @NonNull TextView userName) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.rankTextView = rankTextView;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForHistoryDetailSsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForHistoryDetailSsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The root is added to the parent afterwards only on
    // request, so a null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_for_history_detail_ss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForHistoryDetailSsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the only exit for a failed lookup. After a break, id names that view
    // and control falls through to the exception below.
    missingId: {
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

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast, not searched for, and must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new ItemForHistoryDetailSsBinding((ConstraintLayout) rootView, profileImage, rankTextView, userName);
    }
    // The message carries the full resource name of the first missing ID in lookup order:
    // profile_image, then rankTextView, then userName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
