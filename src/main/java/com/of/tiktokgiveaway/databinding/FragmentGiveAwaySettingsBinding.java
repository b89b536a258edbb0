/*
 * Binds the views of the fragment_give_away_settings layout to typed, non-null fields, so callers
 * need no repeated id lookups or casts. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up all thirty-three child views by id in a fixed order and only
 * then calls the private constructor, so an instance exists only when every view was found. If any
 * lookup fails, bind throws a NullPointerException naming the first missing id rather than
 * returning a partial binding. getRoot returns the LinearLayout that bind was given.
 */
package com.of.tiktokgiveaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.of.tiktokgiveaway.R;

public final class FragmentGiveAwaySettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, which returns
   * it typed as a LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backPressButton;

  @NonNull
  public final TextView commentCountTextView;

  /**
   * countDown, substitutes and winner each come as a RelativeLayout, a count TextView and a
   * minus/plus button pair. All fields are public and final, so any caller can reach them but none
   * can replace them.
   */
  @NonNull
  public final RelativeLayout countDownAddRemoveLayout;

  @NonNull
  public final TextView countDownCountTextView;

  /**
   * The minus buttons of the three counter groups are AppCompatImageButton, while the plus buttons
   * are plain ImageButton. Code that handles both kinds together must type them as ImageButton,
   * their common superclass.
   */
  @NonNull
  public final AppCompatImageButton countDownMinusImageButton;

  @NonNull
  public final ImageButton countDownPlusImageButton;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView likeCountTextView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatButton nextStepButton;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final RelativeLayout recordGiveAwayLayout;

  /**
   * recordGiveAwaySwitchButton and userOnceSwitchButton are SwitchMaterial widgets, so their
   * checked state is read and set through the usual CompoundButton methods.
   */
  @NonNull
  public final SwitchMaterial recordGiveAwaySwitchButton;

  @NonNull
  public final TextView recordGiveAwayTitle;

  @NonNull
  public final RelativeLayout substitutesAddRemoveLayout;

  @NonNull
  public final TextView substitutesCountTextView;

  @NonNull
  public final AppCompatImageButton substitutesMinusImageButton;

  @NonNull
  public final ImageButton substitutesPlusImageButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final RelativeLayout userOnceGiveAwayLayout;

  @NonNull
  public final TextView userOnceGiveAwayTitle;

  @NonNull
  public final SwitchMaterial userOnceSwitchButton;

  /**
   * view, view2 and view3 are typed only as View, so nothing beyond the View API is available on
   * them without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final RelativeLayout winnerAddRemoveLayout;

  @NonNull
  public final AppCompatImageButton winnerMinusImageButton;

  @NonNull
  public final ImageButton winnerPlusImageButton;

  @NonNull
  public final TextView winnersCountTextView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself only stores them.
   */
  private FragmentGiveAwaySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backPressButton, @NonNull TextView commentCountTextView,
      @NonNull RelativeLayout countDownAddRemoveLayout, @NonNull TextView countDownCountTextView,
      @NonNull AppCompatImageButton countDownMinusImageButton,
      @NonNull ImageButton countDownPlusImageButton, @NonNull TextView descTextView,
      @NonNull ImageView imageView5, @NonNull TextView likeCountTextView,
      @NonNull LinearLayout linearLayout, @NonNull AppCompatButton nextStepButton,
      @NonNull ConstraintLayout profileLayout, @NonNull RelativeLayout recordGiveAwayLayout,
      @NonNull SwitchMaterial recordGiveAwaySwitchButton, @NonNull TextView recordGiveAwayTitle,
      @NonNull RelativeLayout substitutesAddRemoveLayout,
      @NonNull TextView substitutesCountTextView,
      @NonNull AppCompatImageButton substitutesMinusImageButton,
      @NonNull ImageButton substitutesPlusImageButton, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView titleTextView,
      @NonNull RelativeLayout toolBar, @NonNull RelativeLayout userOnceGiveAwayLayout,
      @NonNull TextView userOnceGiveAwayTitle, @NonNull SwitchMaterial userOnceSwitchButton,
      @NonNull View view, @NonNull View view2, @NonNull View view3,
      @NonNull RelativeLayout winnerAddRemoveLayout,
      @NonNull AppCompatImageButton winnerMinusImageButton,
      @NonNull ImageButton winnerPlusImageButton, @NonNull TextView winnersCountTextView) {
    this.rootView = rootView;
    this.backPressButton = backPressButton;
    this.commentCountTextView = commentCountTextView;
    this.countDownAddRemoveLayout = countDownAddRemoveLayout;
    this.countDownCountTextView = countDownCountTextView;
    this.countDownMinusImageButton = countDownMinusImageButton;
    this.countDownPlusImageButton = countDownPlusImageButton;
    this.descTextView = descTextView;
    this.imageView5 = imageView5;
    this.likeCountTextView = likeCountTextView;
    this.linearLayout = linearLayout;
    this.nextStepButton = nextStepButton;
    this.profileLayout = profileLayout;
    this.recordGiveAwayLayout = recordGiveAwayLayout;
    this.recordGiveAwaySwitchButton = recordGiveAwaySwitchButton;
    this.recordGiveAwayTitle = recordGiveAwayTitle;
    this.substitutesAddRemoveLayout = substitutesAddRemoveLayout;
    this.substitutesCountTextView = substitutesCountTextView;
    this.substitutesMinusImageButton = substitutesMinusImageButton;
    this.substitutesPlusImageButton = substitutesPlusImageButton;
    this.textView = textView;
    this.textView2 = textView2;
    this.titleTextView = titleTextView;
    this.toolBar = toolBar;
    this.userOnceGiveAwayLayout = userOnceGiveAwayLayout;
    this.userOnceGiveAwayTitle = userOnceGiveAwayTitle;
    this.userOnceSwitchButton = userOnceSwitchButton;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.winnerAddRemoveLayout = winnerAddRemoveLayout;
    this.winnerMinusImageButton = winnerMinusImageButton;
    this.winnerPlusImageButton = winnerPlusImageButton;
    this.winnersCountTextView = winnersCountTextView;
  }

  /**
   * Covariant override of ViewBinding.getRoot. It returns the same LinearLayout reference that was
   * passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached. The caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentGiveAwaySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiveAwaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout root
    // itself rather than parent. parent is still passed so that the root's layout params are built
    // for that container.
    View root = inflater.inflate(R.layout.fragment_give_away_settings, parent, false);
    // Attaching is done by hand here. parent must be non-null whenever attachToParent is true,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so the lookups and the missing-view check apply equally to
    // both overloads.
    return bind(root);
  }

  /**
   * Works on any view, not only one produced by inflate, as long as it is a LinearLayout holding
   * all thirty-three ids. A root of another type passes every lookup but fails at the cast below
   * with ClassCastException.
   */
  @NonNull
  public static FragmentGiveAwaySettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error below can name it.
    int id;
    // id is reassigned before each lookup, so at the break it holds exactly the id that failed.
    // For example, if both commentCountTextView and winnerPlusImageButton are absent, the search
    // stops at commentCountTextView and the later lookups never run.
    missingId: {
      id = R.id.backPressButton;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself. Its generic result is fitted to the local's type, so a view with the right id but
      // the wrong class fails here with ClassCastException instead of yielding null.
      ImageView backPressButton = ViewBindings.findChildViewById(rootView, id);
      if (backPressButton == null) {
        break missingId;
      }

      id = R.id.commentCountTextView;
      TextView commentCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentCountTextView == null) {
        break missingId;
      }

      id = R.id.countDownAddRemoveLayout;
      RelativeLayout countDownAddRemoveLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownAddRemoveLayout == null) {
        break missingId;
      }

      id = R.id.countDownCountTextView;
      TextView countDownCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (countDownCountTextView == null) {
        break missingId;
      }

      id = R.id.countDownMinusImageButton;
      AppCompatImageButton countDownMinusImageButton = ViewBindings.findChildViewById(rootView, id);
      if (countDownMinusImageButton == null) {
        break missingId;
      }

      id = R.id.countDownPlusImageButton;
      ImageButton countDownPlusImageButton = ViewBindings.findChildViewById(rootView, id);
      if (countDownPlusImageButton == null) {
        break missingId;
      }

      id = R.id.descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.likeCountTextView;
      TextView likeCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTextView == null) {
        break missingId;
      }

      // This LinearLayout is a separate view inside the tree, not the root, because
      // findChildViewById never matches rootView itself.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nextStepButton;
      AppCompatButton nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.recordGiveAwayLayout;
      RelativeLayout recordGiveAwayLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordGiveAwayLayout == null) {
        break missingId;
      }

      id = R.id.recordGiveAwaySwitchButton;
      SwitchMaterial recordGiveAwaySwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (recordGiveAwaySwitchButton == null) {
        break missingId;
      }

      id = R.id.recordGiveAwayTitle;
      TextView recordGiveAwayTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordGiveAwayTitle == null) {
        break missingId;
      }

      id = R.id.substitutesAddRemoveLayout;
      RelativeLayout substitutesAddRemoveLayout = ViewBindings.findChildViewById(rootView, id);
      if (substitutesAddRemoveLayout == null) {
        break missingId;
      }

      id = R.id.substitutesCountTextView;
      TextView substitutesCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (substitutesCountTextView == null) {
        break missingId;
      }

      id = R.id.substitutesMinusImageButton;
      AppCompatImageButton substitutesMinusImageButton = ViewBindings.findChildViewById(rootView, id);
      if (substitutesMinusImageButton == null) {
        break missingId;
      }

      id = R.id.substitutesPlusImageButton;
      ImageButton substitutesPlusImageButton = ViewBindings.findChildViewById(rootView, id);
      if (substitutesPlusImageButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      RelativeLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.userOnceGiveAwayLayout;
      RelativeLayout userOnceGiveAwayLayout = ViewBindings.findChildViewById(rootView, id);
      if (userOnceGiveAwayLayout == null) {
        break missingId;
      }

      id = R.id.userOnceGiveAwayTitle;
      TextView userOnceGiveAwayTitle = ViewBindings.findChildViewById(rootView, id);
      if (userOnceGiveAwayTitle == null) {
        break missingId;
      }

      id = R.id.userOnceSwitchButton;
      SwitchMaterial userOnceSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (userOnceSwitchButton == null) {
        break missingId;
      }

      // Fetched as plain View, so a view of any class carrying this id passes the check.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.winnerAddRemoveLayout;
      RelativeLayout winnerAddRemoveLayout = ViewBindings.findChildViewById(rootView, id);
      if (winnerAddRemoveLayout == null) {
        break missingId;
      }

      id = R.id.winnerMinusImageButton;
      AppCompatImageButton winnerMinusImageButton = ViewBindings.findChildViewById(rootView, id);
      if (winnerMinusImageButton == null) {
        break missingId;
      }

      id = R.id.winnerPlusImageButton;
      ImageButton winnerPlusImageButton = ViewBindings.findChildViewById(rootView, id);
      if (winnerPlusImageButton == null) {
        break missingId;
      }

      id = R.id.winnersCountTextView;
      TextView winnersCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (winnersCountTextView == null) {
        break missingId;
      }

      // Reached only if none of the thirty-three lookups broke out. The cast requires the root of
      // the layout to be a LinearLayout.
      return new FragmentGiveAwaySettingsBinding((LinearLayout) rootView, backPressButton,
          commentCountTextView, countDownAddRemoveLayout, countDownCountTextView,
          countDownMinusImageButton, countDownPlusImageButton, descTextView, imageView5,
          likeCountTextView, linearLayout, nextStepButton, profileLayout, recordGiveAwayLayout,
          recordGiveAwaySwitchButton, recordGiveAwayTitle, substitutesAddRemoveLayout,
          substitutesCountTextView, substitutesMinusImageButton, substitutesPlusImageButton,
          textView, textView2, titleTextView, toolBar, userOnceGiveAwayLayout, userOnceGiveAwayTitle,
          userOnceSwitchButton, view, view2, view3, winnerAddRemoveLayout, winnerMinusImageButton,
          winnerPlusImageButton, winnersCountTextView);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, such as
    // com.of.tiktokgiveaway:id/backPressButton, so the message names the id as written in the
    // layout rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it. It reports a layout that
    // lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
