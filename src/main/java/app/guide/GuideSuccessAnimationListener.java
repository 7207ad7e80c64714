/*
 * Runs when the success screen's progress fade-out ends. It logs the result-shown event, hides the
 * progress layout and fades the ready layout in over 500 ms. It then turns the start button on
 * with its start text and white colour.
 */
package app.guide;

import android.animation.Animator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideSuccessActivity;

import analytics.Analytics;

import progress.AnimationEndListener;

import kotlin.jvm.internal.Intrinsics;

public final class GuideSuccessAnimationListener extends AnimationEndListener {
    public final NewUserGuideSuccessActivity activity;

    public GuideSuccessAnimationListener(NewUserGuideSuccessActivity newUserGuideSuccessActivity) {
        this.activity = newUserGuideSuccessActivity;
    }

    @Override
    public void onEnd(Animator animator) {
        NewUserGuideSuccessActivity context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        // Logged once the fade ends, when the ready layout is about to appear.
        Analytics.logEvent(context, "guide_result_show", "");
        ((ConstraintLayout) this.activity.findViewCached(R.id.layoutProgress)).setVisibility(8);
        ((ConstraintLayout) this.activity.findViewCached(R.id.layoutReady)).setAlpha(0.0f);
        ((ConstraintLayout) this.activity.findViewCached(R.id.layoutReady)).setVisibility(0);
        ((ConstraintLayout) this.activity.findViewCached(R.id.layoutReady)).animate().alpha(1.0f).setDuration(500).start();
        ((TextView) this.activity.findViewCached(R.id.btnStart)).setText(R.string.start_now);
        ((TextView) this.activity.findViewCached(R.id.btnStart)).setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, R.color.white));
        ((TextView) this.activity.findViewCached(R.id.btnStart)).setEnabled(true);
    }
}
