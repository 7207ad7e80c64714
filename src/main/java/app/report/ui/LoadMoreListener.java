/*
 * Serves the adapter's load-more request for two detail screens. Kind 0 asks the step detail
 * activity to load more weeks. Any other kind advances the calories activity's page counter and,
 * in that activity's lifecycle scope, launches WeekCaloriesLoader starting from the last week
 * already in its list.
 */
package app.report.ui;

import zalledex.armworkoutformen.armexercises.ui.activity.report.StepDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.daily.detail.calories.CaloriesDetailActivity;
import com.zaldadex.workout.data.model.WeekCaloriesInfo;

import java.util.List;

import kotlinx.coroutines.Dispatchers;

import calories.WeekCaloriesLoader;

import app.tts.AppUtils;

/**
 * onLoadMoreRequested expects a StepDetailActivity for kind 0 and a CaloriesDetailActivity
 * otherwise.
 */
public final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final int kind;
    public final Object owner;

    public LoadMoreListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener
    public void onLoadMoreRequested() {
        switch (this.kind) {
            case 0:
                StepDetailActivity stepDetailActivity = (StepDetailActivity) this.owner;
                int defaultIndex = StepDetailActivity.DEFAULT_INDEX;
                stepDetailActivity.loadMoreWeeks();
                break;
            default:
                final CaloriesDetailActivity caloriesDetailActivity = (CaloriesDetailActivity) this.owner;
                // The page counter is advanced even when the list is null and nothing gets loaded.
                caloriesDetailActivity.currentPage++;
                List<WeekCaloriesInfo> list = caloriesDetailActivity.weekCaloriesList;
                if (list != null) {
                    // The last entry is the starting point for the next batch; on an empty list,
                    // get(-1) throws IndexOutOfBoundsException, which is not caught here.
                    final WeekCaloriesInfo startWeekInfo = list.get(list.size() - 1);
                    // Runs the loader on Dispatchers.IO so the loading work stays off the main
                    // thread, and CoroutineStart.DEFAULT schedules it at once.
                    kotlinx.coroutines.BuildersKt.launch(AppUtils.getLifecycleScope(caloriesDetailActivity), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new WeekCaloriesLoader(startWeekInfo, caloriesDetailActivity, null));
                    break;
                }
                break;
        }
    }
}
