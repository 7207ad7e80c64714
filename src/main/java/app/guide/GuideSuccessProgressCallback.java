/*
 * Progress listener for the success screen. It ignores intermediate values and, on completion,
 * fades the progress layout to transparent over 500 ms. The end of that fade is passed to
 * GuideSuccessAnimationListener, which brings in the ready layout.
 */
package app.guide;

import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideSuccessActivity;

import progress.ProgressLayoutListener;

public final class GuideSuccessProgressCallback implements ProgressLayoutListener {
    public final NewUserGuideSuccessActivity activity;

    public GuideSuccessProgressCallback(NewUserGuideSuccessActivity newUserGuideSuccessActivity) {
        this.activity = newUserGuideSuccessActivity;
    }

    @Override
    public void onProgressChanged(int curProgress, int targetProgress) {
    }

    @Override
    public void onProgressCompleted() {
        // The listener is attached before start, so the end of this fade triggers the switch to
        // the ready layout.
        NewUserGuideSuccessActivity activity = this.activity;
        int i = NewUserGuideSuccessActivity.INITIAL_STATE;
        ((ConstraintLayout) activity.findViewCached(R.id.layoutProgress)).animate().alpha(0.0f).setDuration(500).setListener(new GuideSuccessAnimationListener(activity)).start();
    }
}
