/*
 * Lets image children added to a media view size themselves to their aspect ratio.
 */
package app.admob.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class CoverImageHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public CoverImageHierarchyListener(AdmobNativeCardModel model) {
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // Only ImageView children change; adjustViewBounds makes them keep the drawable's
        // proportions within the given height.
        if (child instanceof ImageView) {
            ImageView imageView = (ImageView)child;
            imageView.setAdjustViewBounds(true);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {

    }
}
