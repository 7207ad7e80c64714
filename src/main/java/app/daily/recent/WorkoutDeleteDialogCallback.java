/*
 * Delete-popup callback for one history row. Dismissing the popup restores the row view's opacity,
 * and confirming opens a confirmation dialog. The dialog's OK button passes the fragment, row
 * view, item, position and workout to WorkoutDeleteConfirmListener, and its cancel button only
 * restores opacity through ViewAlphaResetListener.
 */
package app.daily.recent;

import android.view.View;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.daily.view.DeletePop;
import com.zaldadex.workout.data.model.Workout;
import com.cytevex.widget.CustomAlertDialog;

import java.util.Objects;

import historyitems.HistoryItem;
import historyitems.WorkoutItem;

public final class WorkoutDeleteDialogCallback implements DeletePop.DeleteCallback {

    public final WorkoutHistoryFragment fragment;
    public final HistoryItem item;
    public final int position;
    public final View view;

    public WorkoutDeleteDialogCallback(WorkoutHistoryFragment fragment, HistoryItem item, int position, View view) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onDismiss() {
        view.setAlpha(1.0f);
    }

    @Override
    public void onConfirm() {
        WorkoutHistoryFragment fragment = this.fragment;
        HistoryItem item = this.item;
        int position = this.position;
        View view = this.view;

        // Throws NullPointerException early when no fragment was supplied.
        Objects.requireNonNull(fragment);

        Object selectedItem = item;
        // The item must be a WorkoutItem; any other HistoryItem makes this cast throw before any
        // dialog is built.
        Workout workout = ((WorkoutItem) selectedItem).workout;

        // Any exception while building or showing the dialog is printed and swallowed, so no
        // dialog appears and the row's opacity is left as it was.
        try {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(fragment.getContext());
            builder.setTitle(R.string.sure_to_remove_record);
            builder.setMessage(R.string.sure_to_remove_record_des);
            builder.setPositiveButton(R.string.action_ok, new WorkoutDeleteConfirmListener(fragment, view, item, position, workout));
            builder.setNegativeButton(R.string.action_cancel, new ViewAlphaResetListener(view));
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
