/*
 * Holds typed references to the views of the give-away screen layout, so fragment code can reach
 * them without repeated ID lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_give_away and passes its root to bind. bind looks up every required child by
 * ID in a fixed order and calls the private constructor only after all twenty-five lookups
 * succeed. A binding therefore never holds a null view, and all of its fields point into one tree.
 * If any child is missing, bind throws a NullPointerException naming the first absent ID rather
 * than returning a partial binding.
 */
package com.of.tiktokgiveaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.of.tiktokgiveaway.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentGiveAwayBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and handed out only through getRoot. bind casts the
   * view it receives to ConstraintLayout, so the layout's outermost element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and never reassigned. They are
   * found under rootView, so they stay valid exactly as long as that view tree is in use.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView appNameImageView;

  @NonNull
  public final LinearLayout congLinearLayout;

  @NonNull
  public final LinearLayout congratulationsLinearLayout;

  @NonNull
  public final CircleImageView congratulationsProfileImage;

  @NonNull
  public final ConstraintLayout congratulationsRootLayout;

  @NonNull
  public final TextView congratulationsUserNameTextView;

  @NonNull
  public final ImageView cupImageView;

  @NonNull
  public final ImageView cupImageView2;

  @NonNull
  public final LinearLayout giveAwayLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatButton nextStepButton;

  @NonNull
  public final View opacityView;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView rankTextView;

  @NonNull
  public final RecyclerView substitutesRecyclerView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textViewCong;

  @NonNull
  public final LinearLayoutCompat touchLayout;

  @NonNull
  public final LinearLayout userInteractionClose;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final ConstraintLayout winnerListLayout;

  @NonNull
  public final RecyclerView winnerRecyclerView;

  /**
   * Private so that the only way to get an instance is bind (directly or through inflate), which
   * guarantees every argument was found. Arguments arrive in the same order bind looks them up.
   */
  private FragmentGiveAwayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView appNameImageView,
      @NonNull LinearLayout congLinearLayout, @NonNull LinearLayout congratulationsLinearLayout,
      @NonNull CircleImageView congratulationsProfileImage,
      @NonNull ConstraintLayout congratulationsRootLayout,
      @NonNull TextView congratulationsUserNameTextView, @NonNull ImageView cupImageView,
      @NonNull ImageView cupImageView2, @NonNull LinearLayout giveAwayLayout,
      @NonNull Guideline guideline, @NonNull AppCompatButton nextStepButton,
      @NonNull View opacityView, @NonNull CircleImageView profileImage,
      @NonNull TextView rankTextView, @NonNull RecyclerView substitutesRecyclerView,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textViewCong, @NonNull LinearLayoutCompat touchLayout,
      @NonNull LinearLayout userInteractionClose, @NonNull TextView userNameTextView,
      @NonNull ConstraintLayout winnerListLayout, @NonNull RecyclerView winnerRecyclerView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.appNameImageView = appNameImageView;
    this.congLinearLayout = congLinearLayout;
    this.congratulationsLinearLayout = congratulationsLinearLayout;
    this.congratulationsProfileImage = congratulationsProfileImage;
    this.congratulationsRootLayout = congratulationsRootLayout;
    this.congratulationsUserNameTextView = congratulationsUserNameTextView;
    this.cupImageView = cupImageView;
    this.cupImageView2 = cupImageView2;
    this.giveAwayLayout = giveAwayLayout;
    this.guideline = guideline;
    this.nextStepButton = nextStepButton;
    this.opacityView = opacityView;
    this.profileImage = profileImage;
    this.rankTextView = rankTextView;
    this.substitutesRecyclerView = substitutesRecyclerView;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textViewCong = textViewCong;
    this.touchLayout = touchLayout;
    this.userInteractionClose = userInteractionClose;
    this.userNameTextView = userNameTextView;
    this.winnerListLayout = winnerListLayout;
    this.winnerRecyclerView = winnerRecyclerView;
  }

  /**
   * Returns the same ConstraintLayout instance on every call; a fragment typically returns this
   * from its view-creation callback.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument overload with no parent and no attachment. With a null parent,
   * the inflater has no parent to take layout parameters from.
   */
  @NonNull
  public static FragmentGiveAwayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent must be false when parent is null; otherwise the addView call below
   * dereferences null and throws a NullPointerException.
   */
  @NonNull
  public static FragmentGiveAwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root from it. false
    // keeps the inflater from attaching, so attachment is done explicitly below and the returned
    // View is always the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_give_away, parent, false);
    // The root is added to the parent before bind runs. If bind then throws for a missing view,
    // the root stays attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a fresh inflation is validated exactly like an existing
    // view passed to bind directly.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the required IDs, for example a view already inflated
   * elsewhere. Lookups search rootView's descendants, so a child with a matching ID found anywhere
   * in the subtree is accepted.
   */
  @NonNull
  public static FragmentGiveAwayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // The labeled block gives one exit for all twenty-five checks: each null result breaks out
    // with id still set to the ID just searched. The code after the block therefore only runs on
    // failure, and only the first missing view is reported even if several are absent.
    missingId: {
      id = R.id.animation_view;
      // findChildViewById returns null when no descendant carries the ID. Its result is assigned
      // without a cast check here, so a view of the wrong class under a right ID fails later with
      // a ClassCastException, not through the missing-ID path.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.app_name_image_view;
      ImageView appNameImageView = ViewBindings.findChildViewById(rootView, id);
      if (appNameImageView == null) {
        break missingId;
      }

      id = R.id.congLinearLayout;
      LinearLayout congLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (congLinearLayout == null) {
        break missingId;
      }

      id = R.id.congratulationsLinearLayout;
      LinearLayout congratulationsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (congratulationsLinearLayout == null) {
        break missingId;
      }

      id = R.id.congratulations_profile_image;
      CircleImageView congratulationsProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (congratulationsProfileImage == null) {
        break missingId;
      }

      id = R.id.congratulationsRootLayout;
      ConstraintLayout congratulationsRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (congratulationsRootLayout == null) {
        break missingId;
      }

      id = R.id.congratulationsUserNameTextView;
      TextView congratulationsUserNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (congratulationsUserNameTextView == null) {
        break missingId;
      }

      id = R.id.cupImageView;
      ImageView cupImageView = ViewBindings.findChildViewById(rootView, id);
      if (cupImageView == null) {
        break missingId;
      }

      id = R.id.cupImageView2;
      ImageView cupImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (cupImageView2 == null) {
        break missingId;
      }

      id = R.id.giveAwayLayout;
      LinearLayout giveAwayLayout = ViewBindings.findChildViewById(rootView, id);
      if (giveAwayLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.nextStepButton;
      AppCompatButton nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.opacityView;
      View opacityView = ViewBindings.findChildViewById(rootView, id);
      if (opacityView == null) {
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

      id = R.id.substitutesRecyclerView;
      RecyclerView substitutesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (substitutesRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textViewCong;
      TextView textViewCong = ViewBindings.findChildViewById(rootView, id);
      if (textViewCong == null) {
        break missingId;
      }

      id = R.id.touchLayout;
      LinearLayoutCompat touchLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchLayout == null) {
        break missingId;
      }

      id = R.id.userInteractionClose;
      LinearLayout userInteractionClose = ViewBindings.findChildViewById(rootView, id);
      if (userInteractionClose == null) {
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

      // Reached only when no lookup returned null. The root is cast only at this point, so a root
      // that is not a ConstraintLayout throws a ClassCastException after all child lookups have
      // passed.
      return new FragmentGiveAwayBinding((ConstraintLayout) rootView, animationView,
          appNameImageView, congLinearLayout, congratulationsLinearLayout,
          congratulationsProfileImage, congratulationsRootLayout, congratulationsUserNameTextView,
          cupImageView, cupImageView2, giveAwayLayout, guideline, nextStepButton, opacityView,
          profileImage, rankTextView, substitutesRecyclerView, textView5, textView6, textView7,
          textViewCong, touchLayout, userInteractionClose, userNameTextView, winnerListLayout,
          winnerRecyclerView);
    }
    // getResourceName turns the numeric ID into its full resource name in package:type/entry form,
    // for example com.of.tiktokgiveaway:id/guideline when the guideline lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers of inflate and bind are not forced to handle
    // it. A missing view shows up as a crash whose message names the ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
