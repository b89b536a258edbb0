/*
 * Binds the result screen layout, R.layout.fragment_give_away_result, to typed view fields.
 * inflate creates the tree and delegates to bind, which checks twenty-one child IDs in order and
 * exits at the first one missing with a NullPointerException naming it. The root is also exposed
 * as the public rootLayout field, taken from the root view by a cast rather than an ID lookup. An
 * instance only exists once every lookup has succeeded, so no field is ever null.
 */
package com.of.tiktokgiveaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.of.tiktokgiveaway.R;

public final class FragmentGiveAwayResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. The same object is also stored in the public rootLayout field, so both
   * give the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton appCompatButton;

  @NonNull
  public final TextView dateTextViewForSS;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final TextView descTextViewForSS;

  @NonNull
  public final RecyclerView gridLayoutForSubsForSS;

  @NonNull
  public final RecyclerView gridLayoutForWinnersForSS;

  @NonNull
  public final ShapeableImageView imageView3ForSS;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final CardView linearLayout2;

  @NonNull
  public final View opacityView;

  @NonNull
  public final ConstraintLayout profileLayoutForSS;

  /**
   * Unlike the other public fields, this is the root view itself, not a child found by ID. It
   * refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout rootLayoutForSS;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageButton ssButton;

  @NonNull
  public final TextView subsTextForSS;

  @NonNull
  public final TextView textViewComp;

  @NonNull
  public final TextView titleTextViewForSS;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final ConstraintLayout winnerListLayout;

  @NonNull
  public final RecyclerView winnerRecyclerView;

  @NonNull
  public final TextView winnerTextForSS;

  /**
   * Private so that instances come only from bind. rootView and rootLayout are passed the same
   * object.
   */
  private FragmentGiveAwayResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton appCompatButton, @NonNull TextView dateTextViewForSS,
      @NonNull TextView descTextView, @NonNull TextView descTextViewForSS,
      @NonNull RecyclerView gridLayoutForSubsForSS,
      @NonNull RecyclerView gridLayoutForWinnersForSS,
      @NonNull ShapeableImageView imageView3ForSS, @NonNull ImageView imageView6,
      @NonNull CardView linearLayout2, @NonNull View opacityView,
      @NonNull ConstraintLayout profileLayoutForSS, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout rootLayoutForSS, @NonNull ImageButton shareButton,
      @NonNull ImageButton ssButton, @NonNull TextView subsTextForSS,
      @NonNull TextView textViewComp, @NonNull TextView titleTextViewForSS,
      @NonNull TextView userNameTextView, @NonNull ConstraintLayout winnerListLayout,
      @NonNull RecyclerView winnerRecyclerView, @NonNull TextView winnerTextForSS) {
    this.rootView = rootView;
    this.appCompatButton = appCompatButton;
    this.dateTextViewForSS = dateTextViewForSS;
    this.descTextView = descTextView;
    this.descTextViewForSS = descTextViewForSS;
    this.gridLayoutForSubsForSS = gridLayoutForSubsForSS;
    this.gridLayoutForWinnersForSS = gridLayoutForWinnersForSS;
    this.imageView3ForSS = imageView3ForSS;
    this.imageView6 = imageView6;
    this.linearLayout2 = linearLayout2;
    this.opacityView = opacityView;
    this.profileLayoutForSS = profileLayoutForSS;
    this.rootLayout = rootLayout;
    this.rootLayoutForSS = rootLayoutForSS;
    this.shareButton = shareButton;
    this.ssButton = ssButton;
    this.subsTextForSS = subsTextForSS;
    this.textViewComp = textViewComp;
    this.titleTextViewForSS = titleTextViewForSS;
    this.userNameTextView = userNameTextView;
    this.winnerListLayout = winnerListLayout;
    this.winnerRecyclerView = winnerRecyclerView;
    this.winnerTextForSS = winnerTextForSS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the root that bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentGiveAwayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiveAwayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; attachment is left to the
    // addView call so that root is the layout's own top view. A true attachToParent with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_give_away_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added to the parent before validation, so if bind throws, the root remains
    // attached.
    return bind(root);
  }

  @NonNull
  public static FragmentGiveAwayResultBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Each failed lookup breaks out of this block with id holding the ID that was searched for.
    // The lines after the block run only in that case, so only the first missing view is reported.
    missingId: {
      id = R.id.appCompatButton;
      AppCompatButton appCompatButton = ViewBindings.findChildViewById(rootView, id);
      if (appCompatButton == null) {
        break missingId;
      }

      id = R.id.dateTextViewForSS;
      TextView dateTextViewForSS = ViewBindings.findChildViewById(rootView, id);
      if (dateTextViewForSS == null) {
        break missingId;
      }

      id = R.id.descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.descTextViewForSS;
      TextView descTextViewForSS = ViewBindings.findChildViewById(rootView, id);
      if (descTextViewForSS == null) {
        break missingId;
      }

      id = R.id.gridLayoutForSubsForSS;
      RecyclerView gridLayoutForSubsForSS = ViewBindings.findChildViewById(rootView, id);
      if (gridLayoutForSubsForSS == null) {
        break missingId;
      }

      id = R.id.gridLayoutForWinnersForSS;
      RecyclerView gridLayoutForWinnersForSS = ViewBindings.findChildViewById(rootView, id);
      if (gridLayoutForWinnersForSS == null) {
        break missingId;
      }

      id = R.id.imageView3ForSS;
      ShapeableImageView imageView3ForSS = ViewBindings.findChildViewById(rootView, id);
      if (imageView3ForSS == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      CardView linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.opacityView;
      View opacityView = ViewBindings.findChildViewById(rootView, id);
      if (opacityView == null) {
        break missingId;
      }

      id = R.id.profileLayoutForSS;
      ConstraintLayout profileLayoutForSS = ViewBindings.findChildViewById(rootView, id);
      if (profileLayoutForSS == null) {
        break missingId;
      }

      // The root is taken by a cast, so id is not updated here and this step cannot take the
      // missing-ID path. A root that is not a ConstraintLayout throws a ClassCastException at this
      // point, before the remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rootLayoutForSS;
      ConstraintLayout rootLayoutForSS = ViewBindings.findChildViewById(rootView, id);
      if (rootLayoutForSS == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.ssButton;
      ImageButton ssButton = ViewBindings.findChildViewById(rootView, id);
      if (ssButton == null) {
        break missingId;
      }

      id = R.id.subsTextForSS;
      TextView subsTextForSS = ViewBindings.findChildViewById(rootView, id);
      if (subsTextForSS == null) {
        break missingId;
      }

      id = R.id.textViewComp;
      TextView textViewComp = ViewBindings.findChildViewById(rootView, id);
      if (textViewComp == null) {
        break missingId;
      }

      id = R.id.titleTextViewForSS;
      TextView titleTextViewForSS = ViewBindings.findChildViewById(rootView, id);
      if (titleTextViewForSS == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.winnerListLayout;
      ConstraintLayout winnerListLayout = ViewBindings.findChildViewById(rootView, id);
      if (winnerListLayout == null) {
        break missingId;
      }

      id = R.id.winnerRecyclerView;
      RecyclerView winnerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (winnerRecyclerView == null) {
        break missingId;
      }

      id = R.id.winnerTextForSS;
      TextView winnerTextForSS = ViewBindings.findChildViewById(rootView, id);
      if (winnerTextForSS == null) {
        break missingId;
      }

      // Reached only after all twenty-one child lookups returned a view. rootView is cast again
      // for the first argument, and that argument and rootLayout refer to the same object.
      return new FragmentGiveAwayResultBinding((ConstraintLayout) rootView, appCompatButton,
          dateTextViewForSS, descTextView, descTextViewForSS, gridLayoutForSubsForSS,
          gridLayoutForWinnersForSS, imageView3ForSS, imageView6, linearLayout2, opacityView,
          profileLayoutForSS, rootLayout, rootLayoutForSS, shareButton, ssButton, subsTextForSS,
          textViewComp, titleTextViewForSS, userNameTextView, winnerListLayout, winnerRecyclerView,
          winnerTextForSS);
    }
    // getResourceName yields the package:type/entry form, for example
    // com.of.tiktokgiveaway:id/shareButton when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a missing view surfaces as a crash whose message names the ID, and callers
    // need not declare handling for it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
