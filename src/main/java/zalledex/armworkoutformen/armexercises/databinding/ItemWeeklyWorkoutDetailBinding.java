package zalledex.armworkoutformen.armexercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.report.WeeklyWorkoutChartView;

/**
 * View binding of item_weekly_workout_detail, written by hand over the layout.
 */
public final class ItemWeeklyWorkoutDetailBinding {
    private final LinearLayout rootView;
    public final TextView tvMonthTitle;
    public final WeeklyWorkoutChartView weekChart;

    private ItemWeeklyWorkoutDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tvMonthTitle = rootView.findViewById(R.id.tvMonthTitle);
        this.weekChart = rootView.findViewById(R.id.weekChart);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemWeeklyWorkoutDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_weekly_workout_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemWeeklyWorkoutDetailBinding bind(View rootView) {
        return new ItemWeeklyWorkoutDetailBinding((LinearLayout) rootView);
    }
}
