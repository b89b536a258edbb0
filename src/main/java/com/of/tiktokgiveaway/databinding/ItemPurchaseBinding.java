/*
 * Gives typed access to the discount, price, image and two text views of one purchase item.
 * inflate builds the item and hands it to bind. bind resolves five children by ID in a fixed order
 * and throws naming the first one not found. rootLayout exposes the root beside getRoot, for
 * example for click listeners on the whole item.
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
 * Typed references to one coin pack of R.layout.item_purchase. rootView and rootLayout are the same object.
 */
public final class ItemPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView discountTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView11;

  private ItemPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView discountTextView, @NonNull TextView priceTextView, @NonNull CircleImageView profileImage, @NonNull ConstraintLayout rootLayout, @NonNull TextView textView, @NonNull TextView textView11) {
    this.rootView = rootView;
    this.discountTextView = discountTextView;
    this.priceTextView = priceTextView;
    this.profileImage = profileImage;
    this.rootLayout = rootLayout;
    this.textView = textView;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind always receives the item root. The root is added
    // to the parent by hand only on request, which fails with a null parent.
    View root = inflater.inflate(R.layout.item_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: discountTextView, priceTextView, profile_image, textView, textView11. A
    // null at any step breaks out with id left on it and skips the rest, including the
    // constructor.
    missingId: {
      id = R.id.discountTextView;
      TextView discountTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // rootLayout is the cast root itself, not a looked-up child, since the search only covers
      // descendants. The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemPurchaseBinding((ConstraintLayout) rootView, discountTextView, priceTextView, profileImage, (ConstraintLayout) rootView, textView, textView11);
    }
    // For example, an item lacking both textView and textView11 reports only textView, the earlier
    // of the two in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
