/*
 * When the animation it listens to ends, it makes the CalendarView's revealedView visible. The
 * view is fixed at construction, so each listener serves one calendar.
 */
package app.calendar2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.cytevex.widget.calendarview.CalendarView;

public class CalendarViewAnimListener extends AnimatorListenerAdapter {

    public final CalendarView view;

    public CalendarViewAnimListener(CalendarView view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.view.revealedView.setVisibility(View.VISIBLE);
    }
}
