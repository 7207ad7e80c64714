package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;

import zalledex.armworkoutformen.armexercises.R;

/**
 * View binding of layout_weekly_workout_chart, written by hand over the layout: a the type switch,
 * b the week's total, c its label, d the week's dates, e the chart.
 */
public final class WeeklyChartBinding {
    public final View a;
    public final TextView b;
    public final TextView c;
    public final TextView d;
    public final BarChart e;

    private WeeklyChartBinding(View root) {
        this.a = root.findViewById(R.id.weekly_chart_switch);
        this.b = root.findViewById(R.id.weekly_chart_total);
        this.c = root.findViewById(R.id.weekly_chart_label);
        this.d = root.findViewById(R.id.weekly_chart_dates);
        this.e = root.findViewById(R.id.weekly_chart);
    }

    /** Inflates the layout into parent (a merge layout) and binds it. */
    public static WeeklyChartBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.layout_weekly_workout_chart, parent);
        return new WeeklyChartBinding(parent);
    }
}
