/*
 * Handles the delete pop-up for a history row. On confirm it opens a second alert asking whether
 * to remove the record, wiring OK to DeleteWorkoutListener and Cancel to AlphaResetListener. On
 * dismiss it sets the row's opacity back to 1.
 */
package app.calendar;

import android.view.View;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.daily.view.DeletePop;
import com.zaldadex.workout.data.model.Workout;
import com.cytevex.widget.CustomAlertDialog;
import historyitems.HistoryItem;
import historyitems.WorkoutItem;

import java.util.Objects;

public final class DeleteConfirmCallback implements DeletePop.DeleteCallback {
	public final CalendarFragment fragment;
	public final HistoryItem item;
	public final int position;
	public final View view;

	public DeleteConfirmCallback(CalendarFragment fragment, HistoryItem item, int position, View view) {
		this.fragment = fragment;
		this.item = item;
		this.position = position;
		this.view = view;
	}

	@Override
	public void onConfirm() {
		CalendarFragment fragment = this.fragment;
		HistoryItem item = this.item;
		int position = this.position;
		View view = this.view;
		Objects.requireNonNull(fragment);
		// The item is cast to WorkoutItem outside the try, so confirming on any other HistoryItem
		// type throws ClassCastException before a dialog is built.
		Workout workout = ((WorkoutItem)item).workout;
		// Failures while building or showing the alert are only printed, and the row keeps its
		// current alpha.
		try {
			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(fragment.getContext());
			builder.setTitle(R.string.sure_to_remove_record);
			builder.setMessage(R.string.sure_to_remove_record_des);
			builder.setPositiveButton(R.string.action_ok, new DeleteWorkoutListener(fragment, view, item, position, workout));
			builder.setNegativeButton(R.string.action_cancel, new AlphaResetListener(view));
			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDismiss() {
		this.view.setAlpha(1.0F);
	}
}
