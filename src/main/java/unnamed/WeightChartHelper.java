package unnamed;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.zaldadex.daily.view.weightchart.WeightChartLayout;

import zalledex.armworkoutformen.armexercises.ui.MainViewModel;

/** Draws the stored weights on the chart each time the view model's weight state changes. */
public final class WeightChartHelper {
    public final WeightChartLayout chartView;
    /** Whether the chart animates; read by nothing here. */
    public boolean animate = true;

    public WeightChartHelper(Activity activity, LifecycleOwner owner, MainViewModel viewModel, WeightChartLayout chartView) {
        this.chartView = chartView;
        viewModel.getLocationStateView().observe(owner, location -> chartView.setChartData(0L));
    }
}
