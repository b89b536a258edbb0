/*
 * Gives typed, non-null access to sixteen children of the home layout and to its root. inflate
 * creates the tree from R.layout.fragment_home and passes the root to bind. bind resolves each
 * child by id in order and builds the binding, or throws with the resource name of the first id
 * that did not resolve. The root is held twice: privately as rootView_ for getRoot, and publicly
 * as rootView.
 */
package com.of.tiktokgiveaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.of.tiktokgiveaway.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Backs getRoot. The trailing underscore keeps it apart from the public rootView field, which
   * holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout coinLayout;

  @NonNull
  public final TextView coinTextView;

  @NonNull
  public final RelativeLayout enterUrlTextLayout;

  @NonNull
  public final AppCompatButton findButton;

  /**
   * Guidelines are resolved and exposed like any other child, so removing one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout overlayLayout;

  @NonNull
  public final TextView pasteTextView;

  @NonNull
  public final ImageView questionImageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * The public handle on the root, identical to what getRoot returns. It comes from the cast in
   * bind, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView sendMailButton;

  @NonNull
  public final EditText urlEditText;

  /**
   * Receives the root twice, first as rootView_ and again as rootView near the end; both come from
   * the same cast in bind.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView_,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout coinLayout,
      @NonNull TextView coinTextView, @NonNull RelativeLayout enterUrlTextLayout,
      @NonNull AppCompatButton findButton, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull LinearLayout historyLayout, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull LinearLayout overlayLayout,
      @NonNull TextView pasteTextView, @NonNull ImageView questionImageView,
      @NonNull RelativeLayout relativeLayout, @NonNull ConstraintLayout rootView,
      @NonNull ImageView sendMailButton, @NonNull EditText urlEditText) {
    this.rootView_ = rootView_;
    this.animationView = animationView;
    this.coinLayout = coinLayout;
    this.coinTextView = coinTextView;
    this.enterUrlTextLayout = enterUrlTextLayout;
    this.findButton = findButton;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.historyLayout = historyLayout;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.overlayLayout = overlayLayout;
    this.pasteTextView = pasteTextView;
    this.questionImageView = questionImageView;
    this.relativeLayout = relativeLayout;
    this.rootView = rootView;
    this.sendMailButton = sendMailButton;
    this.urlEditText = urlEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; attaching is done separately below.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // Lookups run in field order from animationView to urlEditText. id is set before each lookup,
    // so a labeled break leaves the failing id in place. Some ids, such as R.id.animation_view and
    // R.id.enter_url_text_layout, are spelled differently from the fields they fill.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.coinLayout;
      LinearLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.coinTextView;
      TextView coinTextView = ViewBindings.findChildViewById(rootView, id);
      if (coinTextView == null) {
        break missingId;
      }

      id = R.id.enter_url_text_layout;
      RelativeLayout enterUrlTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterUrlTextLayout == null) {
        break missingId;
      }

      id = R.id.findButton;
      AppCompatButton findButton = ViewBindings.findChildViewById(rootView, id);
      if (findButton == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.historyLayout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.overlayLayout;
      LinearLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.pasteTextView;
      TextView pasteTextView = ViewBindings.findChildViewById(rootView, id);
      if (pasteTextView == null) {
        break missingId;
      }

      id = R.id.questionImageView;
      ImageView questionImageView = ViewBindings.findChildViewById(rootView, id);
      if (questionImageView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The root needs no lookup, since it is rootView itself. This cast throws ClassCastException
      // before the remaining lookups run if the top element is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sendMailButton;
      ImageView sendMailButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMailButton == null) {
        break missingId;
      }

      id = R.id.urlEditText;
      EditText urlEditText = ViewBindings.findChildViewById(rootView, id);
      if (urlEditText == null) {
        break missingId;
      }

      // rootLayout and the first argument are the same object, so rootView_ and rootView end up
      // equal.
      return new FragmentHomeBinding((ConstraintLayout) rootView, animationView, coinLayout,
          coinTextView, enterUrlTextLayout, findButton, guideline2, guideline3, historyLayout,
          imageView, imageView2, overlayLayout, pasteTextView, questionImageView, relativeLayout,
          rootLayout, sendMailButton, urlEditText);
    }
    // Reached only through a break, with id naming the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
