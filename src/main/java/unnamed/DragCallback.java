package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Moves the day's exercises up and down by drag in edit mode. Drags are started by the screen
 * (long press on a row), not by the helper.
 */
public class DragCallback {

    /** Told when a drag ends; the screen then takes the adapter's new order. */
    public interface Listener {
        void openAppSettings();
    }

    private final ExerciseAdapter adapter;

    public DragCallback(ExerciseAdapter adapter) {
        this.adapter = adapter;
    }

    public ItemTouchHelper.Callback buildCallback(final Listener listener) {
        return new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                return makeMovementFlags(adapter.isEditMode() ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                if (listener != null) {
                    listener.openAppSettings();
                }
            }
        };
    }
}
