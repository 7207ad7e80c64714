/*
 * Load-more callback that passes each adapter request to the static
 * WorkoutHistoryFragment.reloadWorkouts, together with the fragment stored at construction.
 */
package app.daily.recent;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class WorkoutHistoryLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final WorkoutHistoryFragment fragment;

    public WorkoutHistoryLoadMoreListener(WorkoutHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        WorkoutHistoryFragment.reloadWorkouts(this.fragment);
    }
}
