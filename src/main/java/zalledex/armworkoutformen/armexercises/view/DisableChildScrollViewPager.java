/*
 * Lets this ViewPager take horizontal swipes away from its children, so a nested scrolling child
 * cannot keep a page swipe. The touch point is saved on ACTION_DOWN (0) and compared on
 * ACTION_MOVE (2).
 */
package zalledex.armworkoutformen.armexercises.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * 禁止子viewpager 滑动
 */
public final class DisableChildScrollViewPager
        extends ViewPager {


    public float downX;
    public float downY;
    public int touchSlop;

    public DisableChildScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Integer action = ev != null ? ev.getAction() : null;
        if (action == null || action.intValue() != 0) {
            if (action == null || action.intValue() != 2) {
                super.onInterceptTouchEvent(ev);
            } else {
                float absX = Math.abs(ev.getX() - this.downX);
                float absY = Math.abs(ev.getY() - this.downY);
                // Intercepts only when the horizontal travel is past the paging touch slop and
                // larger than the vertical travel. For example, 40 px across and 10 px down with a
                // 16 px slop is taken by the pager.
                if (absX > (float) this.touchSlop && absX > absY) {
                    return true;
                }
            }
        } else {
            this.downX = ev.getX();
            this.downY = ev.getY();
        }

        boolean handle = false;
        // An exception from the base interception is printed and treated as no interception.
        try {
            handle = super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return handle;
    }
}
