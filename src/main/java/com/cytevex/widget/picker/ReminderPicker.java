/*
 * Builds a 12-hour reminder time picker from three NumberPickerView wheels (hour, minute, AM/PM),
 * inflated from a layout and set to the current time. The constructor inflates the layout, styles
 * the wheels through findCachedView, then calls setupPicker on each. That registers this view as
 * each wheel's change listener, so onValueChange passes every wheel change to one optional
 * external listener. getTime reads the wheels' text back and turns it into a 24-hour HourMinute.
 * dispatchTouchEvent checks enableTouch to block touch input to the wheels.
 */
package com.cytevex.widget.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import zalledex.armworkoutformen.armexercises.R;

import com.google.android.gms.internal.ads.DensityUtils;


import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderPicker extends LinearLayout implements NumberPickerView.OnValueChangeListener {
    /**
     * Lookup cache for findCachedView, keyed by view id; only views that were found are stored.
     */
    public Map<Integer, View> cachedViews;
    /**
     * When false, dispatchTouchEvent swallows every touch so the wheels cannot be scrolled.
     */
    public boolean enableTouch;
    public NumberPickerView.OnValueChangeListener valueChangeListener;

    /**
     * Time in 24-hour form, as returned by getTime; two instances are equal when both hour and
     * minute match.
     */
    public static final class HourMinute {
        public int hour;
        public int minute;

        public HourMinute(int hour, int minute) {
            this.hour = hour;
            this.minute = minute;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HourMinute)) {
                return false;
            }
            HourMinute hourMinute = (HourMinute) obj;
            if (this.hour == hourMinute.hour && this.minute == hourMinute.minute) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: 19:30 hashes to 19*31+30 = 619.
            return (this.hour * 31) + this.minute;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("HMData(hour=");
            builder.append(this.hour);
            builder.append(", minute=");
            return builder.append(this.minute).append(')').toString();
        }
    }

    public ReminderPicker(Context context) {
        // Mask 6 sets bits 2 and 4, so the attribute set becomes null and the style attribute 0.
        this(context, (AttributeSet) null, 0, 6);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public ReminderPicker(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set but forces the style attribute to 0.
        this(context, attributeSet, 0, 4);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Searches the view hierarchy only on a cache miss; a missing view returns null and is not
     * cached, so later calls search again.
     */
    public View findCachedView(int viewId) {
        Map<Integer, View> map = this.cachedViews;
        View view = map.get(Integer.valueOf(viewId));
        if (view == null) {
            View findViewById = findViewById(viewId);
            if (findViewById != null) {
                map.put(Integer.valueOf(viewId), findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void onValueChange(NumberPickerView numberPickerView, int oldValue, int newValue) {
        // Each wheel reports here because setupPicker registers this view; the change is passed on
        // unchanged, or dropped when no listener is set.
        NumberPickerView.OnValueChangeListener listener = this.valueChangeListener;
        if (listener != null) {
            listener.onValueChange(numberPickerView, oldValue, newValue);
        }
    }

    public final boolean getEnableTouch() {
        return this.enableTouch;
    }

    public final ReminderPicker.HourMinute getTime() {
        // Reads each wheel's current content as text; the three pieces are joined into a string
        // such as 7:30 PM for parsing.
        String contentByCurrValue = ((NumberPickerView) findCachedView(R.id.hourPicker)).getContentByCurrValue();
        String contentByCurrValue2 = ((NumberPickerView) findCachedView(R.id.minutePicker)).getContentByCurrValue();
        String contentByCurrValue3 = ((NumberPickerView) findCachedView(R.id.amPicker)).getContentByCurrValue();
        Calendar instance = Calendar.getInstance();
        try {
            // The English locale makes the AM/PM markers match whatever the device language is.
            // Example: 7:30 PM parses to a time whose HOUR_OF_DAY is 19 and MINUTE is 30.
            instance.setTime(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).parse(contentByCurrValue + ':' + contentByCurrValue2 + ' ' + contentByCurrValue3));
            // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE.
            return new ReminderPicker.HourMinute(instance.get(11), instance.get(12));
        } catch (Exception e) {
            // Parsing failed; set the 12-hour fields directly instead
            Intrinsics.checkNotNullExpressionValue(contentByCurrValue, "h");
            // Field 10 is the 12-hour HOUR; a non-numeric hour or minute makes parseInt throw
            // NumberFormatException out of this method.
            instance.set(10, Integer.parseInt(contentByCurrValue));
            Intrinsics.checkNotNullExpressionValue(contentByCurrValue2, "m");
            instance.set(12, Integer.parseInt(contentByCurrValue2));
            instance.set(13, 0);
            // Field 9 is AM_PM; any text other than exactly AM counts as PM. Example: hour 7 with
            // PM makes the calendar report HOUR_OF_DAY 19.
            if (Intrinsics.areEqual(contentByCurrValue3, "AM")) {
                instance.set(9, 0);
            } else {
                instance.set(9, 1);
            }
            return new ReminderPicker.HourMinute(instance.get(11), instance.get(12));
        }
    }

    public final NumberPickerView.OnValueChangeListener getValueChangeListener() {
        return this.valueChangeListener;
    }

    public final void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }

    public final void setValueChangeListener(NumberPickerView.OnValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    public final void setupPicker(NumberPickerView numberPickerView, int minValue, int maxValue, int value) {
        numberPickerView.setMinValue(minValue);
        numberPickerView.setMaxValue(maxValue);
        numberPickerView.setValue(value);
        // Registering this view makes each configured wheel report to onValueChange.
        numberPickerView.setOnValueChangedListener(this);
    }

    /**
     * Bit 2 of {@code defaultsMask} replaces the attribute set with null,
     * bit 4 replaces the style attribute with 0.
     */
    public ReminderPicker(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        // The arguments are masked inline because the super constructor runs before any field of
        // this class is set.
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        this.enableTouch = true;
        // Must exist before the first findCachedView call below.
        this.cachedViews = new LinkedHashMap();
        // Attaches the layout's children directly to this LinearLayout, so the wheel ids can be
        // found with findViewById.
        LayoutInflater.from(context).inflate(R.layout.layout_reminder_picker, this);
        // MATCH_PARENT width and WRAP_CONTENT height, with a 15 dp margin on every side.
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        layoutParams.leftMargin = DensityUtils.dpToPx(context, 15.0f);
        layoutParams.rightMargin = DensityUtils.dpToPx(context, 15.0f);
        layoutParams.topMargin = DensityUtils.dpToPx(context, 15.0f);
        layoutParams.bottomMargin = DensityUtils.dpToPx(context, 15.0f);
        setLayoutParams(layoutParams);
        // Gravity value 1 is CENTER_HORIZONTAL.
        setGravity(1);
        // Each wheel below gets the regular font in NORMAL style (0) for unselected items and in
        // BOLD style (1) for the selected one.
        Context context2 = context;
        ((NumberPickerView) findCachedView(R.id.hourPicker)).setContentNormalTextTypeface(Typeface.create(ResourcesCompat.getFont(context2, R.font.lato_regular), 0));
        ((NumberPickerView) findCachedView(R.id.hourPicker)).setContentSelectedTextTypeface(Typeface.create(ResourcesCompat.getFont(context2, R.font.lato_regular), 1));
        ((NumberPickerView) findCachedView(R.id.minutePicker)).setContentNormalTextTypeface(Typeface.create(ResourcesCompat.getFont(context2, R.font.lato_regular), 0));
        ((NumberPickerView) findCachedView(R.id.minutePicker)).setContentSelectedTextTypeface(Typeface.create(ResourcesCompat.getFont(context2, R.font.lato_regular), 1));
        ((NumberPickerView) findCachedView(R.id.amPicker)).setContentNormalTextTypeface(Typeface.create(ResourcesCompat.getFont(context2, R.font.lato_regular), 0));
        ((NumberPickerView) findCachedView(R.id.amPicker)).setContentSelectedTextTypeface(Typeface.create(ResourcesCompat.getFont(context2, R.font.lato_regular), 1));
        // The current hour and minute are copied into a fresh calendar with seconds zeroed, then
        // read back as 12-hour fields.
        int currentHour = Calendar.getInstance().get(11);
        int currentMinute = Calendar.getInstance().get(12);
        Calendar instance = Calendar.getInstance();
        instance.set(11, currentHour);
        instance.set(12, currentMinute);
        instance.set(13, 0);
        // HOUR runs from 0 to 11, so midnight and noon both read as 0.
        int hour12 = instance.get(10);
        int minute = instance.get(12);
        int amPm = instance.get(9);
        // Maps AM_PM to the wheel's index: 0 for AM, 1 for PM.
        if (amPm == 0) {
            amPm = 0;
        } else {
            amPm = 1;
        }
        // Example: at 00:15, HOUR is 0 and becomes 12, which gives hour index 11, minute 15 and
        // am/pm 0; at 13:05 the indices are 0, 5 and 1.
        if (hour12 == 0) {
            hour12 = 12;
        }
        // The hour picker holds 1..12 at indices 0..11
        int hourIndex = hour12 - 1;
        NumberPickerView numberPickerView = (NumberPickerView) findCachedView(R.id.hourPicker);
        Intrinsics.checkNotNullExpressionValue(numberPickerView, "hourPicker");
        setupPicker(numberPickerView, 0, 11, hourIndex);
        NumberPickerView numberPickerView2 = (NumberPickerView) findCachedView(R.id.minutePicker);
        Intrinsics.checkNotNullExpressionValue(numberPickerView2, "minutePicker");
        // The minute index equals the minute itself, from 0 to 59.
        setupPicker(numberPickerView2, 0, 59, minute);
        NumberPickerView numberPickerView3 = (NumberPickerView) findCachedView(R.id.amPicker);
        Intrinsics.checkNotNullExpressionValue(numberPickerView3, "amPicker");
        setupPicker(numberPickerView3, 0, 1, amPm);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Returning true without dispatching marks the event handled, so no child receives it.
        if (this.enableTouch) {
            return super.dispatchTouchEvent(motionEvent);
        }
        return true;
    }
}
