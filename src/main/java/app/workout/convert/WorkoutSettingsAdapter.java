/*
 * RecyclerView adapter that lists workout category ids by title and supports drag reordering. The
 * id list passed in is the backing store and is changed in place. q moves one id to a new index, n
 * and z refresh the whole list, and n also hands the list to the optional listener. x accepts a
 * touch only inside the drag handle, and w returns a range built from the first and last index.
 */
package app.workout.convert;

import ae.d_2;
import ae.i_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

import java.util.List;

public final class WorkoutSettingsAdapter extends RecyclerView.Adapter<WorkoutSettingsAdapter.WorkoutSettingsViewHolder> implements d_2<WorkoutSettingsAdapter.WorkoutSettingsViewHolder> {
    public final Context context;
    public final List<Long> itemIds;
    public final ItemIdsChangedListener listener;

    public interface ItemIdsChangedListener {
        void onItemIdsChanged(List<Long> list);
    }

    public WorkoutSettingsAdapter(Context context, List<Long> itemIDList, ItemIdsChangedListener listener) {
        this.context = context;
        this.itemIds = itemIDList;
        this.listener = listener;
        // getItemId returns the list values as stable ids, so the ids must be unique for
        // RecyclerView to track rows correctly.
        setHasStableIds(true);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public WorkoutSettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workout_settings, parent, false);
        return new WorkoutSettingsViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(WorkoutSettingsViewHolder holder, int position) {
        long itemId = this.itemIds.get(position).longValue();
        TextView textView = holder.nameView;
        Context context = this.context;
        // Maps the workout category id to its title
        int titleId = R.string.arm;
        if (itemId == 200000L) {
            titleId = R.string.full_body;
        } else if (itemId != 200001L) {
            if (itemId == 200002L) {
                titleId = R.string.shoulder_singular;
            } else if (itemId == 200003L) {
                titleId = R.string.back_chest;
            } else if (itemId == 200004L) {
                titleId = R.string.abs;
            } else if (itemId == 200005L) {
                titleId = R.string.leg;
            } else if (itemId == 200006L) {
                titleId = R.string.lose_weight;
            } else if (itemId == 200007L) {
                titleId = R.string.warm_up_stretch;
            }
        }
        textView.setText(context.getString(titleId));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.itemIds.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int position) {
        return this.itemIds.get(position).longValue();
    }

    @Override // ae.d_2
    public void n(int fromPosition, int toPosition, boolean result) {
        // Refreshes the whole list after a move, then passes the listener the live list itself.
        notifyDataSetChanged();
        ItemIdsChangedListener itemIdsChangedListener = this.listener;
        if (itemIdsChangedListener != null) {
            itemIdsChangedListener.onItemIdsChanged(this.itemIds);
        }
    }

    @Override // ae.d_2
    public void q(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        try {
            long longValue = this.itemIds.get(fromPosition).longValue();
            // Removal goes by value, not by index, so the first equal entry is taken; for example,
            // [A,B,C] with q(0,2) becomes [B,C] and then [B,C,A].
            this.itemIds.remove(Long.valueOf(longValue));
            this.itemIds.add(toPosition, Long.valueOf(longValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // ae.d_2
    public void z(int position) {
        notifyDataSetChanged();
    }

    @Override // ae.d_2
    public i_2 w(WorkoutSettingsViewHolder holder, int position) {
        // An empty list gives the range 0 to -1.
        return new i_2(0, this.itemIds.size() - 1);
    }

    @Override // ae.d_2
    public boolean x(WorkoutSettingsViewHolder holder, int position, int x, int y) {
        // Dragging may only start from the drag handle
        View view = holder.dragHandle;
        // Adding 0.5 before the int cast rounds a positive translation, so left 10 with
        // translationX 2.6 gives 13; the bounds are in the handle's parent coordinates and include
        // every edge.
        int translationX = (int) (view.getTranslationX() + 0.5F);
        int translationY = (int) (view.getTranslationY() + 0.5F);
        int left = view.getLeft() + translationX;
        int right = view.getRight() + translationX;
        int top = view.getTop() + translationY;
        int bottom = view.getBottom() + translationY;
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    public static final class WorkoutSettingsViewHolder extends be.a_2 {
        public final TextView nameView;
        public final ConstraintLayout dragHandle;

        public WorkoutSettingsViewHolder(View view) {
            super(view);
            // Views are looked up once per holder; both ids must exist in item_workout_settings,
            // or the fields end up null.
            nameView = (TextView) view.findViewById(R.id.tv_workout_name);
            dragHandle = (ConstraintLayout) view.findViewById(R.id.ly_drag);
        }
    }
}
