package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.zaldadex.workout.health.UserWeightInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The legacy weight chart: one point a logged day (WeightHelper), in the weight unit of the
 * settings. refresh reloads it after a change and tells the listener, whose BMI follows the latest
 * weight. Mode 0, the only one the calendar page sets, is the weight line.
 */
public class WeightChartFragment extends Fragment {

    public interface Listener {
        void updateBmi();
    }

    private Listener listener;
    private int mode;
    private LineChart chart;

    public static WeightChartFragment newInstance() {
        return new WeightChartFragment();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        chart = new LineChart(inflater.getContext());
        chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadData();
        return chart;
    }

    public void refresh() {
        loadData();
        if (listener != null) {
            listener.updateBmi();
        }
    }

    private void loadData() {
        if (chart == null || getContext() == null) {
            return;
        }
        boolean kg = PrefUtils.getWeightUnit(getContext()) == 1;
        List<Entry> entries = new ArrayList<>();
        for (UserWeightInfo record : WeightHelper.getRecords(getContext())) {
            double weight = kg ? record.getWeight() * 0.45359237D : record.getWeight();
            entries.add(new Entry(entries.size(), (float) weight, record));
        }
        if (entries.isEmpty()) {
            chart.clear();
        } else {
            chart.setData(new LineData(new LineDataSet(entries, "")));
        }
        chart.invalidate();
    }
}
