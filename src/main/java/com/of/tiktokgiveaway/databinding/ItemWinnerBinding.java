/*
 * Binds the views of the item_winner layout (a card holding a linear layout, a profile image, a
 * rank text and a user-name text) to typed fields, so callers skip repeated lookups. Both inflate
 * overloads inflate the layout and hand its root to bind. bind finds each child by ID in a fixed
 * order and stops at the first one it cannot find. bind can also be called on a view that is
 * already inflated, such as a recycled item view.
 */
package com.of.tiktokgiveaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.of.tiktokgiveaway.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemWinnerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given view to CardView, so the
   * layout's root element must be a card.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView rankTextView;

  @NonNull
  public final AppCompatTextView userNameTextView;

  private ItemWinnerBinding(@NonNull CardView rootView, @NonNull LinearLayout linearLayout,
      @NonNull CircleImageView profileImage, @NonNull TextView rankTextView,
      @NonNull AppCompatTextView userNameTextView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.profileImage = profileImage;
    this.rankTextView = rankTextView;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere; the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated item itself rather than the parent, which
    // LayoutInflater returns when it attaches. The parent still supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_winner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWinnerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing ID, so
    // the error below names exactly that view.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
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

      id = R.id.userNameTextView;
      AppCompatTextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a CardView.
      return new ItemWinnerBinding((CardView) rootView, linearLayout, profileImage, rankTextView,
          userNameTextView);
    }
    // Turns the int ID into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
