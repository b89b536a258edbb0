/*
 * Defines the navigation actions available from the history list. One builds a NavDirections that
 * carries a non-null history item id to the detail screen; the other forwards to the graph-level
 * action that opens the move-app dialog. The action object keeps its argument in a private map,
 * exposes it as a fresh Bundle through getArguments and reports a fixed action id. The navigation
 * library reads these two values together to perform the move.
 */
package com.of.tiktokgiveaway.ui.history;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.of.tiktokgiveaway.BeforeGiveAwayNavGraphDirections;
import com.of.tiktokgiveaway.R;
import com.of.tiktokgiveaway.data.entity.status.MoveApp;

import java.util.HashMap;

public class HistoryFragmentDirections {
    private HistoryFragmentDirections() {
    }

    /**
     * Delegates to BeforeGiveAwayNavGraphDirections, so the global move-app dialog action can also
     * be reached through this class; the returned object is the graph-level action type.
     */
    @NonNull
    public static BeforeGiveAwayNavGraphDirections.ActionGlobalMoveAppDialog actionGlobalMoveAppDialog(
        @NonNull MoveApp data) {
        return BeforeGiveAwayNavGraphDirections.actionGlobalMoveAppDialog(data);
    }

    @NonNull
    public static ActionHistoryFragmentToHistoryDetailFragment actionHistoryFragmentToHistoryDetailFragment(
        @NonNull String historyItemId) {
        return new ActionHistoryFragmentToHistoryDetailFragment(historyItemId);
    }

    public static class ActionHistoryFragmentToHistoryDetailFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionHistoryFragmentToHistoryDetailFragment(@NonNull String historyItemId) {
            if (historyItemId == null) {
                throw new IllegalArgumentException("Argument \"historyItemId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("historyItemId", historyItemId);
        }

        @NonNull
        public ActionHistoryFragmentToHistoryDetailFragment setHistoryItemId(
            @NonNull String historyItemId) {
            if (historyItemId == null) {
                throw new IllegalArgumentException("Argument \"historyItemId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("historyItemId", historyItemId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("historyItemId")) {
                String historyItemId = (String) arguments.get("historyItemId");
                __result.putString("historyItemId", historyItemId);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_historyFragment_to_historyDetailFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getHistoryItemId() {
            return (String) arguments.get("historyItemId");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionHistoryFragmentToHistoryDetailFragment that = (ActionHistoryFragmentToHistoryDetailFragment) object;
            if (arguments.containsKey("historyItemId") != that.arguments.containsKey("historyItemId")) {
                return false;
            }
            if (getHistoryItemId() != null ? !getHistoryItemId().equals(that.getHistoryItemId()) : that.getHistoryItemId() != null) {
                return false;
            }
            // The action id is compared as well, which keeps equals consistent with hashCode,
            // since hashCode also mixes in getActionId.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // For id "a" (hash 97) the result is 31 * (31 + 97) + actionId = 3968 + actionId.
            result = 31 * result + (getHistoryItemId() != null ? getHistoryItemId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionHistoryFragmentToHistoryDetailFragment(actionId=" + getActionId() + "){"
                + "historyItemId=" + getHistoryItemId()
                + "}";
        }
    }
}
