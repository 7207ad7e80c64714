/*
 * Animation listener that accepts a CalendarLayout but keeps no reference to it; its end callback
 * only defers to the adapter default.
 */
package app.calendar2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cytevex.widget.calendarview.CalendarLayout;

public class CalendarLayoutAnimListener extends AnimatorListenerAdapter {

    public CalendarLayoutAnimListener(CalendarLayout layout) {
        super();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
