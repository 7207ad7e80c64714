package sequence;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.util.List;

import zalledex.armworkoutformen.armexercises.R;

/**
 * The daily cards in their order (card ids: 1 weight, 2 workouts, 3 calories, 4 steps, 5 water),
 * one row each, dragged by the handle. A move reorders the given list itself and tells the
 * listener.
 */
public final class SequenceAdapter extends RecyclerView.Adapter<SequenceAdapter.SequenceViewHolder>
        implements DraggableItemAdapter<SequenceAdapter.SequenceViewHolder> {
    public final List<Integer> dataList;
    public final SequenceListener listener;

    public interface SequenceListener {
        void onSequenceChanged();
    }

    public static final class SequenceViewHolder extends AbstractDraggableItemViewHolder {
        public final TextView nameView;
        public final ImageView dragView;

        public SequenceViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tvCardName);
            this.dragView = view.findViewById(R.id.ivDrag);
        }
    }

    public SequenceAdapter(List<Integer> dataList, SequenceListener listener) {
        this.dataList = dataList;
        this.listener = listener;
        // Card ids are unique, so a row keeps its id when it moves.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public long getItemId(int position) {
        return this.dataList.get(position);
    }

    @Override
    public SequenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SequenceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_sequence, parent, false));
    }

    @Override
    public void onBindViewHolder(SequenceViewHolder holder, int position) {
        holder.nameView.setText(getCardName(this.dataList.get(position)));
    }

    public static int getCardName(int cardId) {
        switch (cardId) {
            case 1:
                return R.string.weight;
            case 2:
                return R.string.workouts;
            case 3:
                return R.string.calories;
            case 4:
                return R.string.steps;
            default:
                return R.string.water_tracker;
        }
    }

    /**
     * A drag starts only on the handle.
     */
    @Override
    public boolean onCheckCanStartDrag(SequenceViewHolder holder, int position, int x, int y) {
        View dragView = holder.dragView;
        int left = dragView.getLeft() + (int) (dragView.getTranslationX() + 0.5f);
        int top = dragView.getTop() + (int) (dragView.getTranslationY() + 0.5f);
        return x >= left && x <= left + dragView.getWidth() && y >= top && y <= top + dragView.getHeight();
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(SequenceViewHolder holder, int position) {
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        this.dataList.add(toPosition, this.dataList.remove(fromPosition));
        this.listener.onSequenceChanged();
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }
}
