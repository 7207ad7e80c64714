package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;

import java.util.Calendar;
import java.util.List;

import app.model.WorkoutRecord;
import zalledex.armworkoutformen.armexercises.R;

/**
 * The legacy history list: the top header shows how many workouts are stored, a week title the
 * week's first and last day, a workout row its end time and length.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {
    private final Context context;
    private final List<HistoryItem> items;

    public HistoryAdapter(Context context, List<HistoryItem> items) {
        this.context = context;
        this.items = items;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView durationView;

        Holder(View view) {
            super(view);
            titleView = view.findViewById(R.id.lw_history_title);
            durationView = view.findViewById(R.id.lw_history_duration);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == HistoryItem.TYPE_WORKOUT ? R.layout.lw_history_workout : R.layout.lw_history_title;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HistoryItem item = items.get(position);
        if (item.getType() == HistoryItem.TYPE_TOP) {
            long count = WorkoutDaoUtils.getAllWorkoutCount();
            holder.titleView.setText(count + " " + context.getString(count <= 1 ? R.string.ms : R.string.mt));
        } else if (item instanceof HistoryHeaderItem) {
            long weekStart = ((HistoryHeaderItem) item).getWeekStart();
            // formatDateRange takes an end at midnight as exclusive: the next Sunday's start ends the title on Saturday
            Calendar weekEnd = Calendar.getInstance();
            weekEnd.setTimeInMillis(weekStart);
            weekEnd.add(Calendar.DAY_OF_MONTH, 7);
            holder.titleView.setText(DateUtils.formatDateRange(context, weekStart, weekEnd.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH));
        } else {
            WorkoutRecord record = item.getRecord();
            holder.titleView.setText(DateFormat.getMediumDateFormat(context).format(record.temp4) + " "
                    + DateFormat.getTimeFormat(context).format(record.temp4));
            holder.durationView.setText(TimeUtils.formatDuration(record.during));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
