package com.pelronix.tips.utils;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touches a view from code.
 */
public class ViewAnimUtil {

    /** A tap (down, then up) at x, y in the view's own coordinates. */
    public static void simulateClick(View view, float x, float y) {
        long downTime = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(downTime, downTime + 100, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
