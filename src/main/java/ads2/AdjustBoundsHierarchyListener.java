/*
 * Makes every ImageView added as a direct child of the watched ViewGroup adjust its bounds to keep
 * its drawable's aspect ratio; removals change nothing.
 */
package ads2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class AdjustBoundsHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ((ImageView) child).setAdjustViewBounds(true);
        }
    }

    public void onChildViewRemoved(View parent, View child) {
        // Nothing to undo when a child is removed.
    }
}
