/*
 * Positive-button handler of the delete confirmation. It removes the chosen workout's rows from
 * the fragment's history list, launches the database delete, refreshes the list and header,
 * restores the row's opacity and logs an analytics event. The list is edited on the calling thread
 * before the IO coroutine is launched, so the list changes without waiting for the delete.
 */
package app.daily.recent;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldadex.daily.detail.workouts.WorkoutDataDetailActivity;
import com.zaldadex.workout.data.model.Workout;

import java.util.List;

import kotlinx.coroutines.Dispatchers;

import historyitems.HistoryItem;
import historyitems.WorkoutItem;

import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;

public final class WorkoutDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final WorkoutHistoryFragment fragment;
    public final View view;
    public final HistoryItem item;
    public final int position;
    public final Workout workout;

    public WorkoutDeleteConfirmListener(WorkoutHistoryFragment fragment, View view, HistoryItem item, int position, Workout workout) {
        this.fragment = fragment;
        this.view = view;
        this.item = item;
        this.position = position;
        this.workout = workout;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WorkoutHistoryFragment fragment = this.fragment;
        View view = this.view;
        HistoryItem item = this.item;
        int position = this.position;
        Workout workout = this.workout;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(workout, "$workout");
        List<HistoryItem> dataList = fragment.getDataList();
        // Type 3 rows get cleanup decided by the row directly above them; any other type removes
        // only the row at position.
        if (((WorkoutItem) item).getItemType() == 3) {
            int currIndex = position - 1;

            // When the row above is type 2, three rows go: position, then position-1, then
            // position-2. Removing from the highest index down keeps the lower indices valid; e.g.
            // position 5 removes indices 5, 4 and 3. Position must be at least 2 here, or the
            // third removal is out of range.
            if (dataList.get(currIndex).getItemType() == 2) {
                dataList.remove(position);
                dataList.remove(currIndex);
                dataList.remove(position - 2);
            } else if (dataList.get(currIndex).getItemType() == 0) {
                dataList.remove(position);
                WorkoutItem workoutItem = (WorkoutItem) dataList.get(currIndex);
                dataList.set(currIndex, new WorkoutItem(workoutItem.workout, true));
            }
        } else {
            dataList.remove(position);
        }

        // A list reduced to one row is cleared completely; e.g. four rows minus three leaves one,
        // which ends empty.
        if (dataList.size() == 1) {
            dataList.clear();
        }
        // The delete runs in the fragment's lifecycle scope on the IO dispatcher, so it is tied to
        // the fragment's lifecycle and runs off the main thread.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteWorkoutAction(workout, null));
        // Inside WorkoutDataDetailActivity, the adapter is refreshed only when
        // isHistoryItemSelectable returns false for it; in any other host it is refreshed whenever
        // it is non-null.
        if (fragment.b1() instanceof WorkoutDataDetailActivity) {
            if (!((WorkoutDataDetailActivity) fragment.b1()).isHistoryItemSelectable(fragment.historyAdapter)) {
                RecyclerView.Adapter adapter = fragment.historyAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            RecyclerView.Adapter adapter = fragment.historyAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // The header is rebuilt from headerView with true after the list has been changed.
        fragment.initHeaderView(fragment.headerView, true);
        // Restores the row's full opacity, as the dialog's cancel button and the popup's dismiss
        // also do.
        view.setAlpha(1.0f);
        Analytics.logEvent(fragment.getActivity(), "count_workout_his_delete", "");
    }
}
