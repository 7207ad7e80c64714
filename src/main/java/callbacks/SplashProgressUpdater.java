package callbacks;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.SplashActivity;

/**
 * Moves the splash progress bar along with a stage animator (its animated value is the
 * progress).
 */
public final class SplashProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SplashActivity activity;

    public SplashProgressUpdater(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ProgressBar bar = (ProgressBar) activity.findCachedViewById(R.id.cl_pb_splash);
        Object value = animation.getAnimatedValue();
        if (bar != null && value instanceof Integer) {
            bar.setProgress((Integer) value);
        }
    }
}
