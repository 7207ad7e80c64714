/*
 * A ScrollView that leaves mostly horizontal drags to its children and handles the rest as usual.
 */
package com.zaldadex.daily.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VScrollView extends ScrollView {

    public float downX, downY;

    public VScrollView(Context context) {
        super(context);
    }

    public VScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the start point fixed while the content scrolls
                // under it.
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getRawX() - downX;
                float moveY = ev.getRawY() - downY;

                // 横向滑动为主时不拦截，交给子 View 处理
                if (Math.abs(moveX) > Math.abs(moveY)) {
                    // A drag of 30px sideways and 10px down goes to the child; the reverse goes on
                    // to ScrollView's own check.
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
