package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import com.zaldadex.workout.health.UserWeightInfo;
import zalledex.armworkoutformen.armexercises.R;

/**
 * The weight records of the debug screen, one row each: weight, date and last change. The empty
 * record that the screen puts first stands for the column titles.
 */
public final class WeightRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<UserWeightInfo> records;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);

    public WeightRecordAdapter(List<UserWeightInfo> records) {
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_debug_weight_record, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserWeightInfo record = records.get(position);
        TextView weight = holder.itemView.findViewById(R.id.tvWeight);
        TextView date = holder.itemView.findViewById(R.id.tvDate);
        TextView modified = holder.itemView.findViewById(R.id.tvModifyTime);
        if (record.getDate() == 0L) {
            weight.setText("weight");
            date.setText("date");
            modified.setText("modified");
        } else {
            weight.setText(String.valueOf(record.getWeight()));
            date.setText(format.format(record.getDate()));
            modified.setText(format.format(record.getModifyTime()));
        }
    }
}
