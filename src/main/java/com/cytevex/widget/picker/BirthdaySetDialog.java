package com.cytevex.widget.picker;

import android.content.Context;
import android.view.View;

import zalledex.armworkoutformen.armexercises.R;

import app.dialog3.TimeChangeListener;
import app.listener.ActionClickListener;
import app.listener.DialogClickListener2;

import kotlin.ranges.IntRange;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Bottom sheet picking a birthday on year, month and day wheels. It opens at time (0 means none
 * set: 1 January 1990); OK reports the picked day's start in milliseconds to listener, any other
 * dismissal reports onReset.
 */
public class BirthdaySetDialog extends WorkoutBottomSheetDialog implements CalendarPickerView.OnDayPickedListener {

    public static final int DEFAULT_VALUE = 0;

    /** The picked day, in milliseconds. */
    public long time;
    public final IntRange yearRange;
    public TimeChangeListener listener;
    /** Set by OK before it dismisses, so dismiss does not report onReset. */
    public boolean selected;

    public BirthdaySetDialog(Context context, long time, IntRange yearRange) {
        super(context);
        this.yearRange = yearRange;
        setContentView(getLayoutInflater().inflate(R.layout.layout_birthday_set_picker, null));

        Calendar day = Calendar.getInstance();
        if (time == 0) {
            day = new GregorianCalendar(1990, Calendar.JANUARY, 1);
        } else {
            day.setTimeInMillis(time);
        }
        // A birthday outside the years rests on the nearer end.
        int year = Math.max(Math.min(day.get(Calendar.YEAR), yearRange.getLast()), yearRange.getFirst());
        CalendarPickerView picker = (CalendarPickerView) findViewById(R.id.calendarPickerView);
        picker.setYearStart(yearRange.getFirst());
        picker.setYearEnd(yearRange.getLast());
        // A moved year may lack the day (29 February), so the day then stays within 28.
        int dayOfMonth = year == day.get(Calendar.YEAR) ? day.get(Calendar.DAY_OF_MONTH) : Math.min(day.get(Calendar.DAY_OF_MONTH), 28);
        picker.selectDate(year, day.get(Calendar.MONTH) + 1, dayOfMonth);
        this.time = picker.getSelectedDay().calendar.getTimeInMillis();
        picker.setOnDateChangedListener(this);

        View btnPositive = findViewById(R.id.btnPositive);
        btnPositive.setOnClickListener(new DialogClickListener2(this, 5));
        View btnNegative = findViewById(R.id.btnNegative);
        btnNegative.setOnClickListener(new ActionClickListener(this, 4));
    }

    /** As the three-argument form; bit 4 of mask makes yearRange 1900 to this year. */
    public BirthdaySetDialog(Context context, long time, IntRange yearRange, int mask) {
        this(context, time, (mask & 4) != 0 ? new IntRange(1900, Calendar.getInstance().get(Calendar.YEAR)) : yearRange);
    }

    @Override
    public void onDayPicked(CalendarPickerView.Day day) {
        time = day.calendar.getTimeInMillis();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (!selected && listener != null) {
            listener.onReset();
        }
    }
}
