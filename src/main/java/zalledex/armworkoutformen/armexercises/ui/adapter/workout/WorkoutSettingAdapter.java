/*
 * Shows an ordered list of workout ids as rows labelled with localized names and lets the user
 * reorder them by dragging each row's handle. The class is the RecyclerView adapter and also the
 * drag callback for the advrecyclerview drag manager. The `itemIds` list passed in is the single
 * shared state: binding reads it, `onMoveItem` reorders it in place, and `onItemDragFinished`
 * hands the same list object to `WorkoutOrderListener`. Stable ids come from the id values
 * themselves, so the drag manager can follow a row while it moves.
 */
package zalledex.armworkoutformen.armexercises.ui.adapter.workout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.util.List;

public final class WorkoutSettingAdapter extends RecyclerView.Adapter<WorkoutSettingAdapter.WorkoutSettingViewHolder> implements DraggableItemAdapter {

    /**
     * Told once per finished drag with the reordered list; may be null, in which case no one is
     * notified.
     */
    public final WorkoutOrderListener listener;

    /**
     * Backing list, owned jointly with the caller: it is stored by reference and mutated in place
     * by moves.
     */
    public final List<Long> itemIds;

    public final Context context;

    /**
     * Holds the name label and the handle area that `onCheckCanStartDrag` tests touches against.
     */
    public static final class WorkoutSettingViewHolder extends AbstractDraggableItemViewHolder {
        public final ConstraintLayout dragHandle;
        public final TextView nameView;

        public WorkoutSettingViewHolder(View v) {
            super(v);
            this.nameView = (TextView) v.findViewById(R.id.tv_workout_name);
            this.dragHandle = (ConstraintLayout) v.findViewById(R.id.ly_drag);
        }
    }

    public interface WorkoutOrderListener {
        void onOrderChanged(List<Long> itemIds);
    }

    public WorkoutSettingAdapter(Context context, List<Long> itemIDList, WorkoutSettingAdapter.WorkoutOrderListener listener) {
        this.context = context;
        this.itemIds = itemIDList;
        this.listener = listener;
        // Stable ids let the drag library map each row to its id while positions change; this
        // relies on `getItemId` returning the list value.
        setHasStableIds(true);
    }

    @Override
    public WorkoutSettingViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_workout_settings, parent, false);
        return new WorkoutSettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkoutSettingViewHolder holder, int position) {
        long id = itemIds.get(position);
        TextView name = holder.nameView;
        // The row's text is resolved from its id alone, so two rows with the same id would show
        // the same name.
        name.setText(context.getString(getNameResId(id)));
    }

    /**
     * Maps a workout id to a string resource through an if-chain; any id not matched keeps the
     * initial `R.string.arm`.
     */
    private int getNameResId(long id) {
        int nameId = R.string.arm;
        if (id == 200000L) {
            nameId = R.string.full_body;
        } else if (id == 200004L) {
            nameId = R.string.abs;
        } else if (id == 200001L) {
            nameId = R.string.arm;
        } else if (id == 200003L) {
            nameId = R.string.back_chest;
        } else if (id == 200005L) {
            nameId = R.string.leg;
        } else if (id == 200002L) {
            nameId = R.string.shoulder_singular;
        } else if (id == 200007L) {
            nameId = R.string.warm_up_stretch;
        } else if (id == 200006L) {
            nameId = R.string.lose_weight;
        }
        return nameId;
    }

    @Override
    public int getItemCount() {
        return itemIds.size();
    }

    @Override
    public long getItemId(int position) {
        // The id value itself is the stable id, so ids in the list are expected to be distinct.
        return itemIds.get(position);
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // A drop on the same position needs no change to the list.
        if (fromPosition != toPosition) {
            try {
                // Unboxed to `long` and reboxed on `remove`, so `remove(Object)` is chosen and the
                // first equal value is removed rather than an index; with distinct ids that is the
                // entry at `fromPosition`. Example: [a, b, c] moved 0→2 becomes [b, c] then [b, c,
                // a].
                long item = itemIds.get(fromPosition);
                itemIds.remove(item);
                itemIds.add(toPosition, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Every position accepts a drop.
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
        notifyDataSetChanged();
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position) {
        // The draggable range covers the whole list, from the first to the last position.
        return new ItemDraggableRange(0, itemIds.size() - 1);
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Rebinds all rows after the drop, then reports the final order; the listener gets the
        // live list, not a copy.
        notifyDataSetChanged();
        if (this.listener != null) {
            this.listener.onOrderChanged(itemIds);
        }
    }

    // A drag may only start when the touch point lies inside the drag handle.
    @Override
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int position, int x, int y) {
        View view = ((WorkoutSettingViewHolder) holder).dragHandle;
        float viewX = view.getTranslationX();
        // Translation is rounded by adding 0.5 and truncating, e.g. 3.6 becomes 4, so a handle
        // shifted by an animation is hit-tested where it is drawn.
        int offsetX = (int) (viewX + 0.5F);
        float viewY = view.getTranslationY();
        int offsetY = (int) (viewY + 0.5F);

        int left = offsetX + view.getLeft();
        int right = offsetX + view.getRight();
        int top = offsetY + view.getTop();
        int bottom = offsetY + view.getBottom();
        // Bounds are inclusive on all four edges, in the row's own coordinates.
        return x >= left && x <= right && y >= top && y <= bottom;
    }
}
