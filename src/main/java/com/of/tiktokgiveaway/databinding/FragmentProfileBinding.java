/*
 * Gives typed access to the views of R.layout.fragment_profile so callers need no repeated
 * lookups. Either inflate builds the tree and passes it to bind. bind finds each required child by
 * ID and wraps them, with the root, in one immutable instance. getRoot returns the top
 * ConstraintLayout, which the caller shows.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.of.tiktokgiveaway.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed references to the views of R.layout.fragment_profile.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView4;

  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView circleImageView, @NonNull ImageView imageView4, @NonNull RecyclerView recyclerView, @NonNull TextView textView12, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.circleImageView = circleImageView;
    this.imageView4 = imageView4;
    this.recyclerView = recyclerView;
    this.textView12 = textView12;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params, so the
    // root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand, so bind receives
    // the layout root rather than the parent. The parent still supplies layout params. Passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block, skipping the constructor, while id
    // still holds the ID that was not found. Lookups run in this order, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.circleImageView;
      CircleImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given view is not a ConstraintLayout, for
      // example when bind is handed the root of another layout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, circleImageView, imageView4, recyclerView, textView12, textView4);
    }
    // getResourceName gives the full package:id/name form. For example, a tree that has
    // circleImageView, imageView4 and recyclerView but lacks textView12 ends here with textView12
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
