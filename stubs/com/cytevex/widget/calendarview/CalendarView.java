// Stand-in for the month calendar widget library (com.haibin:calendarview, not served here), under
// the package the app's code names. It draws one month as a grid of days, with the days that have
// schemes marked, pages months by a horizontal swipe within the set range, and tells the month
// listener of each month shown.
package com.cytevex.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.calendar2.CalendarDate;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** The month grid; it is what the calendar shows. */
    public final View revealedView;

    private final Map<String, CalendarDate> schemeDates = new HashMap<>();
    private OnMonthChangeListener onMonthChangeListener;
    private int minYear = 1971;
    private int minMonth = 1;
    private int maxYear = 2055;
    private int maxMonth = 12;
    /** The month shown, months from year 0. */
    private int shownMonth;
    private final Paint weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, getResources().getDisplayMetrics());
        weekPaint.setTextAlign(Paint.Align.CENTER);
        weekPaint.setTextSize(12 * sp);
        weekPaint.setColor(Color.GRAY);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setTextSize(14 * sp);
        dayPaint.setColor(Color.BLACK);
        schemePaint.setColor(Color.rgb(30, 136, 229));
        Calendar today = Calendar.getInstance();
        shownMonth = today.get(Calendar.YEAR) * 12 + today.get(Calendar.MONTH);
        revealedView = new MonthView(context);
        addView(revealedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setWeekTypeface(Typeface typeface) {
        weekPaint.setTypeface(typeface);
        dayPaint.setTypeface(typeface);
        revealedView.invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    /** Marks the days of the map's values; the keys are not read. */
    public void setSchemeDate(Map<String, CalendarDate> dates) {
        schemeDates.clear();
        for (CalendarDate date : dates.values()) {
            schemeDates.put(date.toString(), date);
        }
        revealedView.invalidate();
    }

    public void clearSchemeDate() {
        schemeDates.clear();
        revealedView.invalidate();
    }

    /** The months that can be shown, months counted from 1; the days are not read. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        this.minYear = minYear;
        this.minMonth = minMonth;
        this.maxYear = maxYear;
        this.maxMonth = maxMonth;
        showMonth(shownMonth);
    }

    /** Shows the current month, or the nearest end of the range. */
    public void scrollToCurrent() {
        Calendar today = Calendar.getInstance();
        showMonth(today.get(Calendar.YEAR) * 12 + today.get(Calendar.MONTH));
        notifyMonth();
    }

    public int getCurYear() {
        return shownMonth / 12;
    }

    public int getCurMonth() {
        return shownMonth % 12 + 1;
    }

    /** Shows the next month, within the range; the stand-in does not animate. */
    public void scrollToNext(boolean smoothScroll) {
        if (showMonth(shownMonth + 1)) {
            notifyMonth();
        }
    }

    /** Shows the previous month, within the range; the stand-in does not animate. */
    public void scrollToPre(boolean smoothScroll) {
        if (showMonth(shownMonth - 1)) {
            notifyMonth();
        }
    }

    private boolean showMonth(int month) {
        int first = minYear * 12 + minMonth - 1;
        int last = maxYear * 12 + maxMonth - 1;
        int shown = Math.max(first, Math.min(month, Math.max(first, last)));
        boolean changed = shown != shownMonth;
        shownMonth = shown;
        revealedView.invalidate();
        return changed;
    }

    private void notifyMonth() {
        if (onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(getCurYear(), getCurMonth());
        }
    }

    private final class MonthView extends View {
        MonthView(Context context) {
            super(context);
        }

        private float rowHeight() {
            return dayPaint.getTextSize() * 2.6f;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, resolveSize((int) (rowHeight() * 7), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cell = getWidth() / 7f;
            float row = rowHeight();
            Calendar day = Calendar.getInstance();
            day.clear();
            day.set(getCurYear(), getCurMonth() - 1, 1);
            int firstWeekday = day.getFirstDayOfWeek();
            String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
            for (int i = 0; i < 7; i++) {
                int weekday = (firstWeekday - 1 + i) % 7 + 1;
                canvas.drawText(names[weekday], cell * (i + 0.5f), row * 0.6f, weekPaint);
            }
            int offset = (day.get(Calendar.DAY_OF_WEEK) - firstWeekday + 7) % 7;
            int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
            CalendarDate key = new CalendarDate();
            key.year = getCurYear();
            key.month = getCurMonth();
            for (int d = 1; d <= days; d++) {
                int index = offset + d - 1;
                float cx = cell * (index % 7 + 0.5f);
                float cy = row * (index / 7 + 1.5f);
                key.day = d;
                boolean marked = schemeDates.containsKey(key.toString());
                if (marked) {
                    canvas.drawCircle(cx, cy, Math.min(cell, row) * 0.4f, schemePaint);
                }
                dayPaint.setColor(marked ? Color.WHITE : Color.BLACK);
                canvas.drawText(String.valueOf(d), cx, cy - (dayPaint.descent() + dayPaint.ascent()) / 2f, dayPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!CalendarView.this.isEnabled()) {
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                return true;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                float dx = event.getX() - downX;
                if (Math.abs(dx) > getWidth() / 6f) {
                    if (dx < 0) {
                        scrollToNext(true);
                    } else {
                        scrollToPre(true);
                    }
                }
                return true;
            }
            return super.onTouchEvent(event);
        }
    }
}
