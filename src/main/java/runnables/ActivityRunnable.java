package runnables;

import android.app.Activity;
import android.view.View;

/**
 * Posted by the splash screen shortly after start-up: kind 2 adds full screen
 * (View.SYSTEM_UI_FLAG_FULLSCREEN) to the flags again, which the window may drop once it is shown.
 */
public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2 && !activity.isFinishing()) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 4);
        }
    }
}
