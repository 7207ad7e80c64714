/*
 * Smoothly scrolls the host's day list to the position given at construction. It does nothing when
 * the list or its layout manager is missing, and any exception is printed rather than rethrown.
 */
package app.level;

import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

public final class ScrollToPositionTask implements Runnable {
    public final IndexTypePagesFragment host;
    public final int position;

    public ScrollToPositionTask(IndexTypePagesFragment indexTypePagesFragment, int position) {
        this.host = indexTypePagesFragment;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        IndexTypePagesFragment host = this.host;
        try {
            RecyclerView recyclerView = (RecyclerView) host.findCachedView(R.id.rv_day_list);
            if (recyclerView != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // The layout manager drives the scroll, and the state argument is passed as
                    // null.
                    layoutManager.smoothScrollToPosition((RecyclerView) host.findCachedView(R.id.rv_day_list), null, this.position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
