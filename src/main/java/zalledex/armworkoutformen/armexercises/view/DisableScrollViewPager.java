/*
 * A ViewPager whose own touch handling is switched off. With scrollDisabled fixed at true, both
 * touch methods return false, so it neither intercepts nor consumes touches, and swiping never
 * changes the page.
 */
package zalledex.armworkoutformen.armexercises.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 禁止滑动
 */
public final class DisableScrollViewPager
        extends ViewPager {


    public final boolean scrollDisabled = true;

    public DisableScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollDisabled ? false : super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollDisabled ? false : super.onTouchEvent(event);
    }

}
