/*
 * Keeps the workout edit adapter informed of a drag in progress. onItemDragStart records the
 * dragged position in the adapter's dragPosition. onItemDragEnd resets it to -1, updates the
 * screen's buttons and schedules a full list refresh. Moves in between need no handling.
 */
package app.listener;

import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutEditActivity;

import com.chad.library.adapter.base.listener.OnItemDragListener;

public final class DragListener implements OnItemDragListener {
    public final MyWorkoutEditActivity activity;

    public DragListener(MyWorkoutEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
        MyWorkoutEditActivity activity = this.activity;

        activity.updateButtonVisibility();

        // -1 marks that no row is being dragged.
        this.activity.getAdapter().dragPosition = -1;

        RecyclerView recyclerView = (RecyclerView) this.activity.getCachedView(R.id.recycler_view);
        if (recyclerView != null) {
            // Posting defers notifyDataSetChanged to a later message on the view's thread instead
            // of running it inside the drag callback. If the recycler view cannot be found, the
            // refresh is skipped.
            recyclerView.post(new DelayedRunnable(this.activity, 0));
        }
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int from, RecyclerView.ViewHolder viewHolder2, int to) {
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
        // The start position is what the adapter holds until the drag ends, even as the row moves.
        this.activity.getAdapter().dragPosition = position;
    }
}
