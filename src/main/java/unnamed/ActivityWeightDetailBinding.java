package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldadex.daily.view.IndicatorProgressView;
import com.zaldadex.daily.view.weightchart.WeightChartLayout;

import zalledex.armworkoutformen.armexercises.R;

/**
 * View binding of activity_weight_detail, written by hand over the layout.
 */
public final class ActivityWeightDetailBinding {
    private final LinearLayout rootView;
    public final IndicatorProgressView indicator;
    public final GoalLayout goalLayout;
    public final TextView goalButton;

    private ActivityWeightDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.indicator = rootView.findViewById(R.id.indicator);
        this.goalLayout = new GoalLayout(rootView.findViewById(R.id.goalLayout));
        this.goalButton = rootView.findViewById(R.id.goalButton);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWeightDetailBinding bind(View rootView) {
        return new ActivityWeightDetailBinding((LinearLayout) rootView);
    }

    /** The goal part of the layout: its hint and the weight chart. */
    public static final class GoalLayout {
        public final TextView hintView;
        public final WeightChartLayout chartView;

        GoalLayout(View rootView) {
            this.hintView = rootView.findViewById(R.id.hintView);
            this.chartView = rootView.findViewById(R.id.chartView);
        }
    }
}
