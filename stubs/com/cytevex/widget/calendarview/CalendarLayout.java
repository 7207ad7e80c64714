// Stand-in for the month calendar library's expanding container (not served here; see
// CalendarView): a plain vertical layout. Only its type is named, by the library's animation
// listener (app.calendar2.CalendarLayoutAnimListener).
package com.cytevex.widget.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
