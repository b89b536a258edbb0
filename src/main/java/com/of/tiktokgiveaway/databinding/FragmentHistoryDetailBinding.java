/*
 * Wraps the inflated history-detail layout so callers reach its twenty-three child views through
 * typed final fields instead of repeated lookups. inflate builds the view tree from
 * R.layout.fragment_history_detail and passes its root to bind. bind looks up every child by id in
 * a fixed order, and either constructs the binding or throws naming the first id it could not
 * find. Several views come in pairs, a plain one and one suffixed ForSS. The binding holds no
 * other state and does not change the views it holds.
 */
package com.of.tiktokgiveaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.of.tiktokgiveaway.R;

public final class FragmentHistoryDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, and it is the
   * same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView dateTextViewForSS;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final TextView descTextViewForSS;

  /**
   * The two RecyclerView grids exist only in the ForSS form; the non-ForSS Subs and Winners fields
   * further down are LinearLayouts instead.
   */
  @NonNull
  public final RecyclerView gridLayoutForSubsForSS;

  @NonNull
  public final RecyclerView gridLayoutForWinnersForSS;

  @NonNull
  public final ShapeableImageView imageView3;

  @NonNull
  public final ShapeableImageView imageView3ForSS;

  @NonNull
  public final LinearLayout linearLayoutForSubs;

  @NonNull
  public final LinearLayout linearLayoutForWinners;

  @NonNull
  public final CardView profileLayout;

  @NonNull
  public final ConstraintLayout profileLayoutForSS;

  @NonNull
  public final ConstraintLayout rootLayoutForSS;

  @NonNull
  public final ImageView screenShotButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView subsText;

  @NonNull
  public final TextView subsTextForSS;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView titleTextViewForSS;

  @NonNull
  public final TextView toolBarTextView;

  /**
   * Typed as a plain View, so callers get no widget-specific methods from it without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView winnerTextForSS;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so each field is
   * non-null for the life of the binding. Arguments are positional and must stay in the same order
   * bind passes them.
   */
  private FragmentHistoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView dateTextView,
      @NonNull TextView dateTextViewForSS, @NonNull TextView descTextView,
      @NonNull TextView descTextViewForSS, @NonNull RecyclerView gridLayoutForSubsForSS,
      @NonNull RecyclerView gridLayoutForWinnersForSS, @NonNull ShapeableImageView imageView3,
      @NonNull ShapeableImageView imageView3ForSS, @NonNull LinearLayout linearLayoutForSubs,
      @NonNull LinearLayout linearLayoutForWinners, @NonNull CardView profileLayout,
      @NonNull ConstraintLayout profileLayoutForSS, @NonNull ConstraintLayout rootLayoutForSS,
      @NonNull ImageView screenShotButton, @NonNull ScrollView scrollView,
      @NonNull TextView subsText, @NonNull TextView subsTextForSS, @NonNull TextView titleTextView,
      @NonNull TextView titleTextViewForSS, @NonNull TextView toolBarTextView, @NonNull View view,
      @NonNull TextView winnerTextForSS) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.dateTextView = dateTextView;
    this.dateTextViewForSS = dateTextViewForSS;
    this.descTextView = descTextView;
    this.descTextViewForSS = descTextViewForSS;
    this.gridLayoutForSubsForSS = gridLayoutForSubsForSS;
    this.gridLayoutForWinnersForSS = gridLayoutForWinnersForSS;
    this.imageView3 = imageView3;
    this.imageView3ForSS = imageView3ForSS;
    this.linearLayoutForSubs = linearLayoutForSubs;
    this.linearLayoutForWinners = linearLayoutForWinners;
    this.profileLayout = profileLayout;
    this.profileLayoutForSS = profileLayoutForSS;
    this.rootLayoutForSS = rootLayoutForSS;
    this.screenShotButton = screenShotButton;
    this.scrollView = scrollView;
    this.subsText = subsText;
    this.subsTextForSS = subsTextForSS;
    this.titleTextView = titleTextView;
    this.titleTextViewForSS = titleTextViewForSS;
    this.toolBarTextView = toolBarTextView;
    this.view = view;
    this.winnerTextForSS = winnerTextForSS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout stored at bind time, the top of the tree under which every
    // field was found.
    return rootView;
  }

  @NonNull
  public static FragmentHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout params are not derived from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent, while the check below decides whether to attach.
    View root = inflater.inflate(R.layout.fragment_history_detail, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout lacking a required child throws even though its root
    // may already sit in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryDetailBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // id is assigned before every lookup, so when a result is null the labeled break leaves id
    // holding exactly the failing id. Lookups run in field order: if both backButton and view were
    // absent, only R.id.backButton would be reported.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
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

      id = R.id.imageView3;
      ShapeableImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView3ForSS;
      ShapeableImageView imageView3ForSS = ViewBindings.findChildViewById(rootView, id);
      if (imageView3ForSS == null) {
        break missingId;
      }

      id = R.id.linearLayoutForSubs;
      LinearLayout linearLayoutForSubs = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutForSubs == null) {
        break missingId;
      }

      id = R.id.linearLayoutForWinners;
      LinearLayout linearLayoutForWinners = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutForWinners == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      CardView profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.profileLayoutForSS;
      ConstraintLayout profileLayoutForSS = ViewBindings.findChildViewById(rootView, id);
      if (profileLayoutForSS == null) {
        break missingId;
      }

      id = R.id.rootLayoutForSS;
      ConstraintLayout rootLayoutForSS = ViewBindings.findChildViewById(rootView, id);
      if (rootLayoutForSS == null) {
        break missingId;
      }

      id = R.id.screenShotButton;
      ImageView screenShotButton = ViewBindings.findChildViewById(rootView, id);
      if (screenShotButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subsText;
      TextView subsText = ViewBindings.findChildViewById(rootView, id);
      if (subsText == null) {
        break missingId;
      }

      id = R.id.subsTextForSS;
      TextView subsTextForSS = ViewBindings.findChildViewById(rootView, id);
      if (subsTextForSS == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextViewForSS;
      TextView titleTextViewForSS = ViewBindings.findChildViewById(rootView, id);
      if (titleTextViewForSS == null) {
        break missingId;
      }

      id = R.id.toolBarTextView;
      TextView toolBarTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolBarTextView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.winnerTextForSS;
      TextView winnerTextForSS = ViewBindings.findChildViewById(rootView, id);
      if (winnerTextForSS == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. The cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FragmentHistoryDetailBinding((ConstraintLayout) rootView, backButton, dateTextView,
          dateTextViewForSS, descTextView, descTextViewForSS, gridLayoutForSubsForSS,
          gridLayoutForWinnersForSS, imageView3, imageView3ForSS, linearLayoutForSubs,
          linearLayoutForWinners, profileLayout, profileLayoutForSS, rootLayoutForSS,
          screenShotButton, scrollView, subsText, subsTextForSS, titleTextView, titleTextViewForSS,
          toolBarTextView, view, winnerTextForSS);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for any layout that lacks one of the required children.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
