/*
 * Reveals the sheet of AnimTypeSelectActivity. A mask view fades to full opacity over 300 ms while
 * the root layout is moved just below the screen, made visible, and slid up to y 0 over the same
 * 300 ms.
 */
package app.listener;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.AnimTypeSelectActivity;

import anim.MathUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SlideInRunnable implements Runnable {
    public final AnimTypeSelectActivity activity;

    public SlideInRunnable(AnimTypeSelectActivity animTypeSelectActivity) {
        this.activity = animTypeSelectActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AnimTypeSelectActivity animTypeSelectActivity = this.activity;
        int i = AnimTypeSelectActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(animTypeSelectActivity, "this$0");
        View findViewCached = animTypeSelectActivity.findViewCached(R.id.view_mask);
        findViewCached.animate().alpha(1.0f).setDuration(300L).start();
        ConstraintLayout constraintLayout = (ConstraintLayout) animTypeSelectActivity.findViewCached(R.id.ly_root);
        // Placing the root at the screen height before it becomes visible keeps it from showing at
        // its final spot for a frame; on a 2000-pixel-tall display it starts at y 2000.
        constraintLayout.setY(animTypeSelectActivity.getResources().getDisplayMetrics().heightPixels);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) animTypeSelectActivity.findViewCached(R.id.ly_root);
        // 0 is View.VISIBLE; the view is revealed only after it has been moved off screen.
        constraintLayout2.setVisibility(0);
        ConstraintLayout constraintLayout3 = (ConstraintLayout) animTypeSelectActivity.findViewCached(R.id.ly_root);
        MathUtils.slideInView(constraintLayout3, 0.0f, 300L);
    }
}
