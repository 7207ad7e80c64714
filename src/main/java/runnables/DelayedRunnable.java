package runnables;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.SplashActivity;

/**
 * The splash screen's posted steps. kind 0 shows the progress bar once it is laid out; any other
 * kind starts the root view's animation, which onDestroy cancels.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((ContentLoadingProgressBar) target).show();
            return;
        }
        View root = ((SplashActivity) target).findCachedViewById(R.id.ly_root);
        if (root != null) {
            root.animate().alpha(1f).setDuration(500L).start();
        }
    }
}
