/*
 * Turns press-and-hold into repeated clicks. ACTION_DOWN fires the wrapped listener once right
 * away, then repeatRunnable fires it after initialDelay and every repeatInterval after that.
 * ACTION_UP or ACTION_CANCEL removes the pending callback to stop it. The Handler is bound to the
 * looper of the thread that builds the listener, and pressedView holds the pressed view from DOWN
 * until UP.
 */
package app.exerciseinfo;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class RepeatTouchListener implements View.OnTouchListener {
    public final View.OnClickListener clickListener;
    public Handler handler = new Handler();
    public int initialDelay;
    public final int repeatInterval;
    public View pressedView;

    // keeps firing the click while the view stays pressed
    public Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run posts the next one before firing. With the dialog's 400 and 100, a
            // one-second hold clicks at 0, 400, 500, 600, 700, 800, 900 and 1000 ms, which is 8
            // steps.
            handler.postDelayed(this, repeatInterval);
            clickListener.onClick(pressedView);
        }
    };

    public RepeatTouchListener(int initialDelay, int repeatInterval, View.OnClickListener clickListener) {
        if (initialDelay < 0 || repeatInterval < 0) {
            throw new IllegalArgumentException("negative interval");
        }
        this.initialDelay = initialDelay;
        this.repeatInterval = repeatInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeatRunnable);
                pressedView.setPressed(false);
                pressedView = null;
                return true;
            case MotionEvent.ACTION_DOWN:
                // Pending runs are cleared first, so a repeated DOWN cannot leave two repeat
                // chains going.
                handler.removeCallbacks(repeatRunnable);
                handler.postDelayed(repeatRunnable, initialDelay);
                pressedView = v;
                v.setPressed(true);
                clickListener.onClick(v);
                return true;
        }
        return false;
    }
}
