/*
 * Load-more callback that forwards each request to the static
 * WorkoutHistoryFragment.reloadWorkouts with the fragment given at construction, the same as
 * WorkoutHistoryLoadMoreListener.
 */
package app.daily.recent;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class WorkoutHistoryLoadMoreFallbackListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final WorkoutHistoryFragment fragment;

    public WorkoutHistoryLoadMoreFallbackListener(WorkoutHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        WorkoutHistoryFragment.reloadWorkouts(this.fragment);
    }
}
