package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes on one click of a quick series: a click within 500 ms of the last
 * one handed on is dropped, so a double tap opens a page once.
 */
public abstract class SafeClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500L;
    private long lastClickTime = -MIN_INTERVAL;

    public abstract void onSafeClick(View view);

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSafeClick(view);
    }
}
