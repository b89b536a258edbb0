/*
 * Carries the arguments of the result screen: one required, non-null winners list stored under the
 * key "winners". fromBundle and fromSavedStateHandle throw IllegalArgumentException when the key
 * is absent or its value is null, so an instance they return always holds a list. toBundle and
 * toSavedStateHandle write the value back under the same key, storing it as Parcelable or
 * Serializable according to the declared list type. Builder starts from an existing instance or
 * from a list and builds a new instance from its own copy of the map.
 */
package com.of.tiktokgiveaway.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.of.tiktokgiveaway.data.entity.local.CommentsForRouletteArrayList;

import java.io.Serializable;
import java.util.HashMap;

public class GiveAwayResultFragmentArgs implements NavArgs {
  /**
   * Argument name to value; "winners" is the only key used.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two factory methods, which fill the map only after validating the input.
   */
  private GiveAwayResultFragmentArgs() {
  }

  private GiveAwayResultFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries into this instance's own map, so later Builder changes do not
    // reach it; the list object itself is shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GiveAwayResultFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GiveAwayResultFragmentArgs __result = new GiveAwayResultFragmentArgs();
    // Lets the Bundle unparcel the app's own list class; the default loader may fail to find it.
    bundle.setClassLoader(GiveAwayResultFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("winners")) {
      // Fails with UnsupportedOperationException before reading if the declared type can be stored
      // neither way.
      if (!Parcelable.class.isAssignableFrom(CommentsForRouletteArrayList.class) && !Serializable.class.isAssignableFrom(CommentsForRouletteArrayList.class)) {
        throw new UnsupportedOperationException(CommentsForRouletteArrayList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // The cast throws ClassCastException if something other than the list was stored under this
      // key.
      CommentsForRouletteArrayList winners = (CommentsForRouletteArrayList) bundle.get("winners");
      if (winners == null) {
        throw new IllegalArgumentException("Argument \"winners\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("winners", winners);
    } else {
      // With no default value, an absent key is an error rather than a fallback.
      throw new IllegalArgumentException("Required argument \"winners\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GiveAwayResultFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    GiveAwayResultFragmentArgs __result = new GiveAwayResultFragmentArgs();
    // Unlike fromBundle, this sets no class loader and does no type check; the handle hands back
    // the stored object as it is.
    if (savedStateHandle.contains("winners")) {
      CommentsForRouletteArrayList winners = (CommentsForRouletteArrayList) savedStateHandle.get("winners");
      if (winners == null) {
        throw new IllegalArgumentException("Argument \"winners\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("winners", winners);
    } else {
      throw new IllegalArgumentException("Required argument \"winners\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public CommentsForRouletteArrayList getWinners() {
    // Non-null for any instance made by the factories or by Builder(list); Builder(original)
    // copies whatever the original held.
    return (CommentsForRouletteArrayList) arguments.get("winners");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("winners")) {
      CommentsForRouletteArrayList winners = (CommentsForRouletteArrayList) arguments.get("winners");
      // Same choice as in the directions class: Parcelable first, then Serializable, otherwise
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(CommentsForRouletteArrayList.class) || winners == null) {
        __result.putParcelable("winners", Parcelable.class.cast(winners));
      } else if (Serializable.class.isAssignableFrom(CommentsForRouletteArrayList.class)) {
        __result.putSerializable("winners", Serializable.class.cast(winners));
      } else {
        throw new UnsupportedOperationException(CommentsForRouletteArrayList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // A fresh handle holding only this argument, under the same key that fromSavedStateHandle
    // reads.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("winners")) {
      CommentsForRouletteArrayList winners = (CommentsForRouletteArrayList) arguments.get("winners");
      if (Parcelable.class.isAssignableFrom(CommentsForRouletteArrayList.class) || winners == null) {
        __result.set("winners", Parcelable.class.cast(winners));
      } else if (Serializable.class.isAssignableFrom(CommentsForRouletteArrayList.class)) {
        __result.set("winners", Serializable.class.cast(winners));
      } else {
        throw new UnsupportedOperationException(CommentsForRouletteArrayList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    GiveAwayResultFragmentArgs that = (GiveAwayResultFragmentArgs) object;
    if (arguments.containsKey("winners") != that.arguments.containsKey("winners")) {
      return false;
    }
    // Null-tolerant comparison that delegates to the list's own equals.
    if (getWinners() != null ? !getWinners().equals(that.getWinners()) : that.getWinners() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses only the list, matching equals; for a list hash h the result is 31 + h.
    result = 31 * result + (getWinners() != null ? getWinners().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GiveAwayResultFragmentArgs{"
        + "winners=" + getWinners()
        + "}";
  }

  /**
   * Keeps its own map, so changes made through the builder never touch the instance it was started
   * from.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull GiveAwayResultFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull CommentsForRouletteArrayList winners) {
      // Null is rejected, so build never gets an empty argument from this constructor.
      if (winners == null) {
        throw new IllegalArgumentException("Argument \"winners\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("winners", winners);
    }

    @NonNull
    public GiveAwayResultFragmentArgs build() {
      // Each call copies the current map, so several builds give separate instances, and a later
      // setWinners leaves earlier results as they were.
      GiveAwayResultFragmentArgs result = new GiveAwayResultFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setWinners(@NonNull CommentsForRouletteArrayList winners) {
      if (winners == null) {
        throw new IllegalArgumentException("Argument \"winners\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("winners", winners);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CommentsForRouletteArrayList getWinners() {
      return (CommentsForRouletteArrayList) arguments.get("winners");
    }
  }
}
