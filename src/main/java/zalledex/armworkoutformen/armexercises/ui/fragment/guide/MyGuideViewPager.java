/*
 * A ViewPager whose swiping can be switched off: while scrollEnabled is false, both touch hooks
 * return false without running the ViewPager logic, so the pager neither takes gestures from its
 * children nor handles drags itself.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class MyGuideViewPager extends ViewPager {
    // When false, the pager ignores touch input and cannot be swiped
    public boolean scrollEnabled = true;

    public MyGuideViewPager(Context context) {
        super(context);
    }

    public MyGuideViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // androidx.viewpager.widget.ViewPager, android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return this.scrollEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    @Override // androidx.viewpager.widget.ViewPager, android.view.ViewGroup, android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return this.scrollEnabled && super.onTouchEvent(motionEvent);
    }

    /**
     * Has the same effect as assigning scrollEnabled directly; the change applies from the next
     * touch event.
     */
    public final void setScanScroll(boolean z) {
        this.scrollEnabled = z;
    }
}
