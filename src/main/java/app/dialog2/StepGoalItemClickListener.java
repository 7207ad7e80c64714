/*
 * Handles a tap on a step-goal list item: it records the tapped position and that goal's count on
 * the dialog, then redraws the list so the selection shows.
 */
package app.dialog2;

import android.view.View;

import zalledex.armworkoutformen.armexercises.view.StepGoalDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class StepGoalItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final StepGoalDialog dialog;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.selectedPosition = position;
        // If the lookup fails, the error is printed and selectedCount keeps its old value, while
        // selectedPosition has already been updated.
        try {
            dialog.selectedCount = dialog.goalList.get(position).count;
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    public StepGoalItemClickListener(StepGoalDialog dialog) {
        this.dialog = dialog;
    }
}
