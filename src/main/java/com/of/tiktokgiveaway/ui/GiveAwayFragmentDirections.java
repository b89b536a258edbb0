/*
 * Describes the navigation action from the giveaway screen to the result screen, which carries one
 * required argument, the winners list. The static factory builds the action object, and the object
 * keeps the argument in a map. The navigation component reads getActionId to choose the
 * destination and getArguments for the Bundle. The result screen's args class then decodes that
 * Bundle under the same "winners" key. equals and hashCode cover both the argument and the action
 * ID, so two actions to the same place with equal lists compare equal.
 */
package com.of.tiktokgiveaway.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.of.tiktokgiveaway.R;
import com.of.tiktokgiveaway.data.entity.local.CommentsForRouletteArrayList;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Only a holder for the static factory; the private constructor stops instantiation.
 */
public class GiveAwayFragmentDirections {
  private GiveAwayFragmentDirections() {
  }

  @NonNull
  public static ActionGiveAwayFragmentToGiveAwayResultFragment actionGiveAwayFragmentToGiveAwayResultFragment(
      @NonNull CommentsForRouletteArrayList winners) {
    return new ActionGiveAwayFragmentToGiveAwayResultFragment(winners);
  }

  public static class ActionGiveAwayFragmentToGiveAwayResultFragment implements NavDirections {
    /**
     * Raw map from argument name to value; the "winners" key must match the key
     * GiveAwayResultFragmentArgs reads back, or the result screen throws for a missing argument.
     */
    private final HashMap arguments = new HashMap();

    private ActionGiveAwayFragmentToGiveAwayResultFragment(
        @NonNull CommentsForRouletteArrayList winners) {
      // The @NonNull annotation is not checked at runtime, so null is rejected here by hand; this
      // and setWinners are the only writers, so the map never holds null.
      if (winners == null) {
        throw new IllegalArgumentException("Argument \"winners\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("winners", winners);
    }

    /**
     * Replaces the list on an existing action and returns this so calls can be chained before
     * navigating.
     */
    @NonNull
    public ActionGiveAwayFragmentToGiveAwayResultFragment setWinners(
        @NonNull CommentsForRouletteArrayList winners) {
      if (winners == null) {
        throw new IllegalArgumentException("Argument \"winners\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("winners", winners);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("winners")) {
        CommentsForRouletteArrayList winners = (CommentsForRouletteArrayList) arguments.get("winners");
        // Chooses the Bundle method from the declared list type, not the runtime object,
        // preferring Parcelable over Serializable. The null test only routes a null value to
        // putParcelable.
        if (Parcelable.class.isAssignableFrom(CommentsForRouletteArrayList.class) || winners == null) {
          __result.putParcelable("winners", Parcelable.class.cast(winners));
        } else if (Serializable.class.isAssignableFrom(CommentsForRouletteArrayList.class)) {
          __result.putSerializable("winners", Serializable.class.cast(winners));
        } else {
          // A list type that is neither Parcelable nor Serializable fails here, when navigation
          // asks for arguments, not when the action is created.
          throw new UnsupportedOperationException(CommentsForRouletteArrayList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_giveAwayFragment_to_giveAwayResultFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CommentsForRouletteArrayList getWinners() {
      return (CommentsForRouletteArrayList) arguments.get("winners");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGiveAwayFragmentToGiveAwayResultFragment that = (ActionGiveAwayFragmentToGiveAwayResultFragment) object;
      // Compares key presence first, so an action missing the key never equals one that holds it,
      // whatever the values.
      if (arguments.containsKey("winners") != that.arguments.containsKey("winners")) {
        return false;
      }
      if (getWinners() != null ? !getWinners().equals(that.getWinners()) : that.getWinners() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hashes the same two things equals compares; for a list hash h and action ID a the result
      // is 31 * (31 + h) + a.
      result = 31 * result + (getWinners() != null ? getWinners().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGiveAwayFragmentToGiveAwayResultFragment(actionId=" + getActionId() + "){"
          + "winners=" + getWinners()
          + "}";
    }
  }
}
