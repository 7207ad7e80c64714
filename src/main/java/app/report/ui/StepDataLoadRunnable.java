/*
 * Applies a loaded list of weeks to the step detail screen. It enables load-more only when at
 * least five weeks arrive, gives the list to the adapter and refreshes the empty view. It then
 * copies the adapter's data into the activity's week list. Exceptions are printed and ignored.
 */
package app.report.ui;

import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.report.StepDetailActivity;

import com.zaldadex.workout.data.model.WeekWorkoutsInfo;

import java.util.List;

public final class StepDataLoadRunnable implements Runnable {
    public final StepDetailActivity activity;
    public final List dataList;

    public StepDataLoadRunnable(List list, StepDetailActivity stepDetailActivity) {
        this.dataList = list;
        this.activity = stepDetailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List<WeekWorkoutsInfo> dataList = this.dataList;
        StepDetailActivity activity = this.activity;
        int defaultIndex = StepDetailActivity.DEFAULT_INDEX;
        try {
            // With 4 weeks this block is skipped and load-more is not enabled here; with 5, a kind
            // 0 LoadMoreListener is registered on the recycler view.
            if (dataList.size() >= 5) {
                activity.getAdapter().setEnableLoadMore(true);
                activity.getAdapter().setOnLoadMoreListener(new LoadMoreListener(activity, 0), (RecyclerView) activity.findViewById(R.id.recyclerView));
            }
            // setNewData replaces the adapter's contents instead of appending to them.
            activity.getAdapter().setNewData(dataList);
            activity.updateEmptyView();
            // The week list is cleared and then refilled from the adapter's data, so it matches
            // the adapter instead of growing with each load.
            activity.getWeekList().clear();
            List<WeekWorkoutsInfo> weekList = activity.getWeekList();
            List<WeekWorkoutsInfo> data = activity.getAdapter().getData();
            weekList.addAll(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
