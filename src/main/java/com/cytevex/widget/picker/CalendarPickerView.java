package com.cytevex.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Date picker of three wheels, year, month (1-12) and day, within the years set by setYearStart
 * and setYearEnd. Every change of the picked day goes to the OnDayPickedListener.
 */
public class CalendarPickerView extends LinearLayout implements NumberPickerView.OnValueChangeListener {

    public interface OnDayPickedListener {
        void onDayPicked(Day day);
    }

    /** A picked day, as a calendar at its start. */
    public static class Day {
        public final Calendar calendar;

        public Day(int year, int month, int dayOfMonth) {
            calendar = new GregorianCalendar(year, month - 1, dayOfMonth);
        }
    }

    public final NumberPickerView yearPicker;
    public final NumberPickerView monthPicker;
    public final NumberPickerView dayPicker;
    public int yearStart = 1900;
    public int yearEnd = Calendar.getInstance().get(Calendar.YEAR);
    public OnDayPickedListener onDayPickedListener;

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = addPicker(context);
        monthPicker = addPicker(context);
        dayPicker = addPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        updateYears();
        updateDays();
    }

    private NumberPickerView addPicker(Context context) {
        NumberPickerView picker = new NumberPickerView(context);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        picker.setOnValueChangedListener(this);
        return picker;
    }

    public void setYearStart(int yearStart) {
        this.yearStart = yearStart;
        updateYears();
    }

    public void setYearEnd(int yearEnd) {
        this.yearEnd = yearEnd;
        updateYears();
    }

    /** Picks the day; month counts from 1. A date outside the years or the month throws. */
    public void selectDate(int year, int month, int dayOfMonth) {
        if (year < yearStart || year > yearEnd || month < 1 || month > 12) {
            throw new IllegalArgumentException("date out of range: " + year + "-" + month + "-" + dayOfMonth);
        }
        yearPicker.setValue(year);
        monthPicker.setValue(month);
        updateDays();
        if (dayOfMonth < 1 || dayOfMonth > dayPicker.getMaxValue()) {
            throw new IllegalArgumentException("day out of range: " + dayOfMonth);
        }
        dayPicker.setValue(dayOfMonth);
    }

    public Day getSelectedDay() {
        return new Day(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
    }

    public void setOnDateChangedListener(OnDayPickedListener listener) {
        this.onDayPickedListener = listener;
    }

    private void updateYears() {
        yearPicker.setMaxValue(yearEnd);
        yearPicker.setMinValue(yearStart);
    }

    private void updateDays() {
        Calendar calendar = new GregorianCalendar(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        if (picker != dayPicker) {
            updateDays();
        }
        if (onDayPickedListener != null) {
            onDayPickedListener.onDayPicked(getSelectedDay());
        }
    }
}
