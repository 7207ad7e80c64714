/*
 * OK-button handler of the delete confirmation. It removes the workout's rows from the fragment's
 * in-memory history list, then launches DeleteWorkoutCoroutine on the IO dispatcher to delete the
 * workout from storage. It redraws the list unless the detail activity reports items selectable,
 * rebuilds the header, and restores the row's opacity. The list is edited before the storage
 * delete finishes.
 */
package app.calendar;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldadex.daily.detail.workouts.WorkoutDataDetailActivity;
import com.zaldadex.workout.data.model.Workout;
import kotlinx.coroutines.Dispatchers;
import historyitems.HistoryItem;
import historyitems.WorkoutItem;
import kotlin.jvm.internal.Intrinsics;
import app.tts.AppUtils;

import java.util.List;

public final class DeleteWorkoutListener implements DialogInterface.OnClickListener {
	public final CalendarFragment fragment;
	public final View view;
	public final HistoryItem historyItem;
	public final int position;
	public final Workout workout;

	public DeleteWorkoutListener(CalendarFragment fragment, View view, HistoryItem historyItem, int position, Workout workout) {
		this.fragment = fragment;
		this.view = view;
		this.historyItem = historyItem;
		this.position = position;
		this.workout = workout;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CalendarFragment fragment = this.fragment;
		View view = this.view;
		HistoryItem item = this.historyItem;
		int position = this.position;
		Workout workout = this.workout;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		Intrinsics.checkNotNullParameter(view, "$view");
		Intrinsics.checkNotNullParameter(item, "$item");
		Intrinsics.checkNotNullParameter(workout, "$workout");
		List<HistoryItem> items = fragment.listItems;
		// When listItems is null, only the storage delete, the redraw and the header rebuild run.
		if(items != null) {
			if(((WorkoutItem)item).getItemType() == 3) {
				// For type-3 rows, position must be at least 1, since the row above is read.
				int previous = position - 1;
				// Drop the preceding header rows too when this was the only workout under them
				if(items.get(previous).getItemType() == 2) {
					// Indices shift after each remove. For position 5 this removes index 5, then
					// 4, then 3, which are the workout row and the two rows above it.
					items.remove(position);
					items.remove(previous);
					items.remove(position - 2);
				} else if(items.get(previous).getItemType() == 0) {
					items.remove(position);
					// When the row above is type 0, only this row goes, and the row above is
					// replaced by a new WorkoutItem for its workout built with true.
					WorkoutItem previousItem = (WorkoutItem)items.get(previous);
					items.set(previous, new WorkoutItem(previousItem.workout, true));
				}
			} else {
				// Rows of any type other than 3 are removed on their own.
				items.remove(position);
			}

			// If a single row remains after the removal, it is dropped too, so the list ends
			// empty.
			if(items.size() == 1) {
				items.clear();
			}
		}

		kotlinx.coroutines.BuildersKt.launch(AppUtils.getLifecycleScope(fragment), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteWorkoutCoroutine(workout, null));
		// The adapter is notified unless the host is a WorkoutDataDetailActivity that reports the
		// adapter's items selectable.
		if(fragment.getActivity() instanceof WorkoutDataDetailActivity ? !((WorkoutDataDetailActivity)fragment.getActivity()).isHistoryItemSelectable(fragment.historyAdapter) : true) {
			RecyclerView.Adapter adapter = fragment.historyAdapter;
			if(adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}

		// The header is rebuilt with true after the list change, whether or not the adapter was
		// notified.
		fragment.initHeaderView(fragment.headerView, true);
		view.setAlpha(1.0F);
	}
}
