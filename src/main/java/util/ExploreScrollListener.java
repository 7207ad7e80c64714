package util;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports the items of a module's list that are in view once a scroll comes to rest.
 */
public class ExploreScrollListener extends RecyclerView.OnScrollListener {

    private final int moduleId;

    public ExploreScrollListener(Activity activity, int moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (int position = Math.max(first, 0); position <= last; position++) {
            ExploreLogger.reportItem(moduleId, position, -1L, -1L);
        }
    }
}
