/*
 * A ViewPager that claims horizontal drags starting inside its WorkoutCalendarView while page 1 is
 * shown, so those drags move the pager instead of reaching the calendar. onInterceptTouchEvent
 * records the raw down position, compares later move positions with it against the touch slop, and
 * otherwise defers to ViewPager. Both touch handlers catch IllegalArgumentException from the
 * ViewPager base, print it and return false.
 */
package com.zaldadex.daily.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.zaldadex.daily.detail.workouts.calendar.WorkoutCalendarView;

import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class WorkoutsViewPager extends ViewPager {

    /**
     * Looked up on first use; the first result, even null, is kept for the pager's lifetime.
     */
    public final Lazy calendarViewLazy = LazyKt.lazy(new CalendarViewFinder(this));

    /**
     * Raw screen position of the last down event that landed inside the calendar.
     */
    public float downX;
    public float downY;
    public final Rect drawingRect = new Rect();
    public final int[] locationOnScreen = new int[2];
    public final Lazy touchSlopLazy = LazyKt.lazy(new TouchSlopReader(this));

    public WorkoutsViewPager(Context context) {
        super(context);
        new LinkedHashMap<>();
    }

    public WorkoutsViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new LinkedHashMap<>();
    }

    private final WorkoutCalendarView getCalendarView() {
        return (WorkoutCalendarView) this.calendarViewLazy.getValue();
    }

    private final int getMTouchSlop() {
        return ((Number) this.touchSlopLazy.getValue()).intValue();
    }

    @Override  // androidx.viewpager.widget.ViewPager
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        try {
            int touchX = (int) motionEvent.getRawX();
            int touchY = (int) motionEvent.getRawY();
            WorkoutCalendarView calendarView = getCalendarView();
            // Only page index 1 gets this handling; other pages use plain ViewPager behavior.
            if (calendarView != null && getCurrentItem() == 1) {
                calendarView.getDrawingRect(this.drawingRect);
                calendarView.getLocationOnScreen(this.locationOnScreen);
                boolean insideCalendar;
                // A calendar reporting screen x 0 is treated as outside, so its drags are not
                // claimed.
                if (this.locationOnScreen[0] == 0) {
                    insideCalendar = false;
                } else {
                    // move the local drawing rect to screen coordinates
                    this.drawingRect.offset(this.locationOnScreen[0], this.locationOnScreen[1]);
                    // Raw event coordinates are screen based, which matches the offset rect.
                    insideCalendar = this.drawingRect.contains(touchX, touchY);
                }
                if (insideCalendar) {
                    int actionAsInt = motionEvent.getAction();
                    // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; getAction keeps pointer-index
                    // bits, so secondary-pointer events match neither and fall through.
                    if (actionAsInt != 0) {
                        if (actionAsInt == 2) {
                            float rawX = motionEvent.getRawX();
                            float rawY = motionEvent.getRawY();
                            float downX = rawX - this.downX;
                            float downY = rawY - this.downY;
                            // Claims the gesture only when the drag is more horizontal than
                            // vertical and longer than the slop. Example: down at (100, 500) and
                            // move to (130, 510) give 30 against 10, which is claimed when the
                            // slop is below 30.
                            if (Math.abs(downX) > Math.abs(downY) && Math.abs(downX) > getMTouchSlop()) {
                                return true;
                            }
                        }
                    } else {
                        this.downX = motionEvent.getRawX();
                        this.downY = motionEvent.getRawY();
                    }
                }
            }
            return super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override  // androidx.viewpager.widget.ViewPager
    public boolean onTouchEvent(MotionEvent event) {
        boolean dispatchTouchEvent;
        try {
            dispatchTouchEvent = super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            dispatchTouchEvent = false;
        }
        return dispatchTouchEvent;
    }
}
