/*
 * Navigation directions for the graph's global move-app action: actionGlobalMoveAppDialog wraps a
 * MoveApp in an ActionGlobalMoveAppDialog, and NavController reads its action id and its argument
 * Bundle to open the dialog.
 */
package com.of.tiktokgiveaway;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.of.tiktokgiveaway.data.entity.status.MoveApp;

/**
 * Global actions of before_give_away_nav_graph, reachable from every screen of the graph.
 */
public class BeforeGiveAwayNavGraphDirections {
  private BeforeGiveAwayNavGraphDirections() {
  }

  @NonNull
  public static ActionGlobalMoveAppDialog actionGlobalMoveAppDialog(@NonNull MoveApp data) {
    return new ActionGlobalMoveAppDialog(data);
  }

  /**
   * Opens the move-app dialog with its required "data" argument, the key MoveAppDialogArgs reads.
   */
  public static class ActionGlobalMoveAppDialog implements NavDirections {
    private final MoveApp data;

    private ActionGlobalMoveAppDialog(@NonNull MoveApp data) {
      // @NonNull is only an annotation, so a null passed from Java is rejected here at
      // construction rather than later in getArguments.
      if (data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
      this.data = data;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // A new Bundle is built on each call, holding the MoveApp as a Parcelable.
      __result.putParcelable("data", data);
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_global_moveAppDialog;
    }

    @NonNull
    public MoveApp getData() {
      return data;
    }
  }
}
