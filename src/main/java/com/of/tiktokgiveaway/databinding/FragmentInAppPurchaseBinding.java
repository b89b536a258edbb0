/*
 * Binds the in-app purchase layout. inflate creates the tree from
 * R.layout.fragment_in_app_purchase, and bind resolves twelve children by id, in order, into final
 * fields held alongside the root. If any child is absent, bind stops at the first one and throws
 * with its resource name, so a partial binding is never returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.of.tiktokgiveaway.R;

public final class FragmentInAppPurchaseBinding implements ViewBinding {
  /**
   * Root handed to bind and cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boostImageView;

  @NonNull
  public final ImageView boostImageView2;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final LinearLayout linearLayoutForItem;

  /**
   * A second ConstraintLayout, found by id beneath the root and distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout scrollLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textViewPrivacyPolice;

  @NonNull
  public final TextView textViewTermsOfUse;

  /**
   * Private, so instances only come from bind, which supplies every view non-null and in the
   * declared parameter order.
   */
  private FragmentInAppPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView boostImageView, @NonNull ImageView boostImageView2,
      @NonNull ImageView closeButton, @NonNull Guideline guideline4,
      @NonNull LinearLayout linearLayoutForItem, @NonNull ConstraintLayout scrollLayout,
      @NonNull ScrollView scrollView, @NonNull TextView textView10, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView textViewPrivacyPolice,
      @NonNull TextView textViewTermsOfUse) {
    this.rootView = rootView;
    this.boostImageView = boostImageView;
    this.boostImageView2 = boostImageView2;
    this.closeButton = closeButton;
    this.guideline4 = guideline4;
    this.linearLayoutForItem = linearLayoutForItem;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.textView10 = textView10;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textViewPrivacyPolice = textViewPrivacyPolice;
    this.textViewTermsOfUse = textViewTermsOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_in_app_purchase, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInAppPurchaseBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // Each lookup searches below rootView for one id and yields null if absent. Assigning id first
    // means the break carries out that id. With both closeButton and textView8 missing, only
    // R.id.closeButton is reported, because it is checked earlier.
    missingId: {
      id = R.id.boostImageView;
      ImageView boostImageView = ViewBindings.findChildViewById(rootView, id);
      if (boostImageView == null) {
        break missingId;
      }

      id = R.id.boostImageView2;
      ImageView boostImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (boostImageView2 == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.linearLayoutForItem;
      LinearLayout linearLayoutForItem = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutForItem == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
      ConstraintLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Lookup order puts textView10 before textView8 and textView9, so with several of them
      // absent the error names textView10.
      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textViewPrivacyPolice;
      TextView textViewPrivacyPolice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolice == null) {
        break missingId;
      }

      id = R.id.textViewTermsOfUse;
      TextView textViewTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (textViewTermsOfUse == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root cast throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new FragmentInAppPurchaseBinding((ConstraintLayout) rootView, boostImageView,
          boostImageView2, closeButton, guideline4, linearLayoutForItem, scrollLayout, scrollView,
          textView10, textView8, textView9, textViewPrivacyPolice, textViewTermsOfUse);
    }
    // Converts the failing int id to its package:type/name string, so the exception names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
