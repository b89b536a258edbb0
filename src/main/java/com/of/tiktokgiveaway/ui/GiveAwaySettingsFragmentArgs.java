/*
 * Holds the arguments of the settings screen: one required, non-null PostDetail stored under the
 * key "postDetail". Instances come from a Bundle, from a SavedStateHandle or from Builder. Both
 * factory methods throw IllegalArgumentException when the key is missing or its value is null.
 * toBundle and toSavedStateHandle write the value back under the same key, choosing Parcelable or
 * Serializable by the declared PostDetail type.
 */
package com.of.tiktokgiveaway.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.of.tiktokgiveaway.data.entity.PostDetail;

import java.io.Serializable;
import java.util.HashMap;

public class GiveAwaySettingsFragmentArgs implements NavArgs {
  /**
   * Argument name to value; "postDetail" is the only key read or written.
   */
  private final HashMap arguments = new HashMap();

  private GiveAwaySettingsFragmentArgs() {
  }

  /**
   * Copies the builder's entries so the new instance does not share the builder's map; the
   * PostDetail object itself is shared.
   */
  private GiveAwaySettingsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GiveAwaySettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GiveAwaySettingsFragmentArgs __result = new GiveAwaySettingsFragmentArgs();
    // Gives the Bundle a class loader that can find the app's PostDetail class before the value is
    // unparcelled.
    bundle.setClassLoader(GiveAwaySettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("postDetail")) {
      // Checks the declared type before reading; a type that is neither Parcelable nor
      // Serializable ends in UnsupportedOperationException.
      if (!Parcelable.class.isAssignableFrom(PostDetail.class) && !Serializable.class.isAssignableFrom(PostDetail.class)) {
        throw new UnsupportedOperationException(PostDetail.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // ClassCastException results if the key holds an object of another type.
      PostDetail postDetail = (PostDetail) bundle.get("postDetail");
      if (postDetail == null) {
        throw new IllegalArgumentException("Argument \"postDetail\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("postDetail", postDetail);
    } else {
      // No default exists, so callers must always send a PostDetail when navigating here.
      throw new IllegalArgumentException("Required argument \"postDetail\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GiveAwaySettingsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    GiveAwaySettingsFragmentArgs __result = new GiveAwaySettingsFragmentArgs();
    // Reads the stored object directly; no class loader or type check is needed for a
    // SavedStateHandle.
    if (savedStateHandle.contains("postDetail")) {
      PostDetail postDetail = (PostDetail) savedStateHandle.get("postDetail");
      if (postDetail == null) {
        throw new IllegalArgumentException("Argument \"postDetail\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("postDetail", postDetail);
    } else {
      throw new IllegalArgumentException("Required argument \"postDetail\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public PostDetail getPostDetail() {
    // Null only if the map lacks the key, which none of the shown creation paths allow except
    // copying such an instance.
    return (PostDetail) arguments.get("postDetail");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("postDetail")) {
      PostDetail postDetail = (PostDetail) arguments.get("postDetail");
      // Picks the storage method from the declared class, so a PostDetail declared Parcelable
      // always goes through putParcelable.
      if (Parcelable.class.isAssignableFrom(PostDetail.class) || postDetail == null) {
        __result.putParcelable("postDetail", Parcelable.class.cast(postDetail));
      } else if (Serializable.class.isAssignableFrom(PostDetail.class)) {
        __result.putSerializable("postDetail", Serializable.class.cast(postDetail));
      } else {
        throw new UnsupportedOperationException(PostDetail.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Builds a new handle with just this argument, readable again by fromSavedStateHandle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("postDetail")) {
      PostDetail postDetail = (PostDetail) arguments.get("postDetail");
      if (Parcelable.class.isAssignableFrom(PostDetail.class) || postDetail == null) {
        __result.set("postDetail", Parcelable.class.cast(postDetail));
      } else if (Serializable.class.isAssignableFrom(PostDetail.class)) {
        __result.set("postDetail", Serializable.class.cast(postDetail));
      } else {
        throw new UnsupportedOperationException(PostDetail.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    GiveAwaySettingsFragmentArgs that = (GiveAwaySettingsFragmentArgs) object;
    // Presence of the key is compared before the values, so a missing key and a stored null are
    // not treated alike.
    if (arguments.containsKey("postDetail") != that.arguments.containsKey("postDetail")) {
      return false;
    }
    if (getPostDetail() != null ? !getPostDetail().equals(that.getPostDetail()) : that.getPostDetail() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Depends on the PostDetail alone, like equals; a PostDetail hash h gives 31 + h.
    result = 31 * result + (getPostDetail() != null ? getPostDetail().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GiveAwaySettingsFragmentArgs{"
        + "postDetail=" + getPostDetail()
        + "}";
  }

  /**
   * Edits a private map and produces a new args object on build, leaving the source instance as it
   * was.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull GiveAwaySettingsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PostDetail postDetail) {
      // Rejects null at runtime because the annotation alone does not stop it.
      if (postDetail == null) {
        throw new IllegalArgumentException("Argument \"postDetail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("postDetail", postDetail);
    }

    @NonNull
    public GiveAwaySettingsFragmentArgs build() {
      // Copies the map at call time, so changes made after build do not reach the returned
      // instance.
      GiveAwaySettingsFragmentArgs result = new GiveAwaySettingsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPostDetail(@NonNull PostDetail postDetail) {
      // Same null check as the constructor, keeping the map free of null values.
      if (postDetail == null) {
        throw new IllegalArgumentException("Argument \"postDetail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("postDetail", postDetail);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PostDetail getPostDetail() {
      return (PostDetail) arguments.get("postDetail");
    }
  }
}
