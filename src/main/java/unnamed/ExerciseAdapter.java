package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.workouthelper.widget.ActionPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import app.config.AppConfig;
import app.exercise.ExerciseVo;
import zalledex.armworkoutformen.armexercises.R;

/**
 * The day's exercises of the legacy day screen: each row shows the exercise's animation, name and
 * time ("00:30" for a timed one, "x 12" for repeats). In edit mode each row shows its replace area.
 * A row's view holds its position as its tag. One row can be highlighted after a replace.
 */
public class ExerciseAdapter extends RecyclerView.Adapter<ExerciseAdapter.ItemHolder> {

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final View contentView;
        public final LinearLayout replaceArea;
        final ImageView imageView;
        final TextView nameView;
        final TextView timeView;
        ActionPlayer player;

        ItemHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.lw_item_content);
            replaceArea = itemView.findViewById(R.id.lw_item_replace);
            imageView = itemView.findViewById(R.id.lw_item_image);
            nameView = itemView.findViewById(R.id.lw_item_name);
            timeView = itemView.findViewById(R.id.lw_item_time);
        }
    }

    private final Context context;
    private final ArrayList<ItemHolder> holders = new ArrayList<>();
    private ArrayList<ExerciseItem> data;
    private boolean editMode;
    private int highlight = -1;
    private boolean paused;

    public ExerciseAdapter(Context context, ArrayList<ExerciseItem> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<ExerciseItem>() : data;
    }

    public void setData(ArrayList<ExerciseItem> data) {
        this.data = data == null ? new ArrayList<ExerciseItem>() : data;
        notifyDataSetChanged();
    }

    public ArrayList<ExerciseItem> getData() {
        return data;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** The row to highlight; -1 for none. */
    public void setHighlight(int position) {
        this.highlight = position;
    }

    /** Moves a row while it is dragged. */
    public void moveItem(int from, int to) {
        if (from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return;
        }
        Collections.swap(data, from, to);
        notifyItemMoved(from, to);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHolder holder = new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_lw_action_intro, parent, false));
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        ExerciseItem item = data.get(position);
        holder.itemView.setTag(position);
        holder.itemView.setBackgroundColor(position == highlight ? 0xFFFFF3E0 : 0xFFFFFFFF);
        holder.replaceArea.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (item == null) {
            return;
        }
        Map<Integer, ExerciseVo> exercises = AppConfig.getInstance().getExerciseData(context);
        ExerciseVo exercise = exercises == null ? null : exercises.get(item.id);
        holder.nameView.setText(exercise == null || exercise.name == null ? "" : exercise.name);
        holder.timeView.setText("s".equals(item.type)
                ? String.format(Locale.US, "%02d:%02d", item.count / 60, item.count % 60)
                : "x " + item.count);
        if (holder.player != null) {
            holder.player.stop(true);
        }
        holder.player = new ActionPlayer(context, holder.imageView, ExerciseLoader.loadWorkoutInfo(context, item.id));
        holder.player.start();
        holder.player.pause(paused);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** Plays the rows' animations again. */
    public void resume() {
        paused = false;
        for (ItemHolder holder : holders) {
            if (holder.player != null) {
                holder.player.pause(false);
            }
        }
    }

    /** Holds the rows' animations. */
    public void pause() {
        paused = true;
        for (ItemHolder holder : holders) {
            if (holder.player != null) {
                holder.player.pause(true);
            }
        }
    }

    /** Stops the rows' animations for good. */
    public void release() {
        for (ItemHolder holder : holders) {
            if (holder.player != null) {
                holder.player.stop(true);
            }
        }
        holders.clear();
    }
}
