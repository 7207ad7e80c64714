package unnamed;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.zaldadex.daily.view.weightchart.WeightChartLayout;

import zalledex.armworkoutformen.armexercises.ui.MainViewModel;

/** The weight goal part of the weight detail screen; what it did beyond holding its parts is not known from its callers. */
public final class WeightGoalHelper {
    public final Activity activity;
    public final MainViewModel viewModel;
    public final WeightChartLayout chartView;

    public WeightGoalHelper(Activity activity, LifecycleOwner owner, MainViewModel viewModel, WeightChartLayout chartView) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.chartView = chartView;
    }
}
