/*
 * Moves a view up by the display cutout's safe top inset when run. It reads the root view's window
 * insets and, if both a cutout and the target exist, subtracts the inset from the target's top
 * margin for ConstraintLayout, AppBarLayout or CollapsingToolbarLayout layout params. Any other
 * layout params type, a missing cutout or a root that is not attached leaves the margin unchanged.
 */
package app.core;

import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class TopMarginAdjuster implements Runnable {
    public final View rootView;
    public final View targetView;

    public TopMarginAdjuster(View rootView, View targetView) {
        this.rootView = rootView;
        this.targetView = targetView;
    }

    @Override
    public final void run() {
        View rootView = this.rootView;
        View targetView = this.targetView;
        WindowInsets rootWindowInsets = rootView.getRootWindowInsets();
        DisplayCutout displayCutout = rootWindowInsets != null ? rootWindowInsets.getDisplayCutout() : null;
        if (displayCutout != null && targetView != null) {
            int safeInsetTop = displayCutout.getSafeInsetTop();
            ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) layoutParams;
                // Each run subtracts again, so running twice subtracts the inset twice; e.g. a 120
                // px margin with an 80 px inset becomes 40, then -40.
                constraintParams.topMargin -= safeInsetTop;
                targetView.setLayoutParams(layoutParams);
                return;
            }
            if (layoutParams instanceof AppBarLayout.LayoutParams) {
                AppBarLayout.LayoutParams appBarParams = (AppBarLayout.LayoutParams) layoutParams;
                appBarParams.topMargin -= safeInsetTop;
                targetView.setLayoutParams(layoutParams);
                return;
            }
            if (layoutParams instanceof CollapsingToolbarLayout.LayoutParams) {
                CollapsingToolbarLayout.LayoutParams collapsingParams = (CollapsingToolbarLayout.LayoutParams) layoutParams;
                collapsingParams.topMargin -= safeInsetTop;
                // getLayoutParams returns the same params object just edited, so this reapplies
                // the changed margin the same way as the branches above.
                targetView.setLayoutParams(targetView.getLayoutParams());
            }
        }
    }
}
