/*
 * A time picker made of two NumberPickerView wheels, hours 0 to 23 and minutes 0 to 59, that
 * starts at the current time. initTime fills the ranges and values and registers this view as the
 * listener of both wheels; it then forwards each change to the optional valueChangeListener.
 * getTime reads the shown contents back and parses them into an HMData. setEnableTouch can block
 * all touch input, and child views are looked up once and then cached by id.
 */
package zalledex.armworkoutformen.armexercises.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;

import zalledex.armworkoutformen.armexercises.R;

import com.google.android.gms.internal.ads.ug_2;
import com.cytevex.widget.picker.NumberPickerView;

import androidx.core.content.res.ResourcesCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class FirstReminderPicker
        extends LinearLayout
        implements NumberPickerView.OnValueChangeListener {


    public View getChildView(@IdRes int id) {
        // A found view is cached by id. A lookup that finds nothing is not cached, so it is
        // retried on the next call.
        View view = childViews.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                childViews.put(id, view);
            }
        }
        return view;
    }

    public Map<Integer, View> childViews = new LinkedHashMap<>();


    public boolean enableTouch = true;

    public FirstReminderPicker(Context context) {
        // Mask 6 has both bits 2 and 4 set, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6);

    }

    public FirstReminderPicker(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and only forces defStyleAttr to 0.
        this(context, attrs, 0, 4);
    }

    // set bits of mask make the matching arguments fall back to their defaults
    public FirstReminderPicker(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
        super(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_first_reminder_picker, this);
        // Width -1 is match parent and height -2 is wrap content. The gravity of 1 set below
        // centers the children horizontally.
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        layoutParams.leftMargin = ug_2.k(context, getResources().getDimension(R.dimen.dp_15));
        layoutParams.rightMargin = ug_2.k(context, getResources().getDimension(R.dimen.dp_15));
        layoutParams.topMargin = ug_2.k(context, getResources().getDimension(R.dimen.dp_15));
        layoutParams.bottomMargin = ug_2.k(context, getResources().getDimension(R.dimen.dp_15));
        setLayoutParams(layoutParams);
        setGravity(1);

        ((NumberPickerView) getChildView(R.id.hourPicker)).setContentNormalTextTypeface(Typeface.create(ResourcesCompat.getFont(context, R.font.barlow_semi_condensed_regular), Typeface.BOLD));
        ((NumberPickerView) getChildView(R.id.hourPicker)).setContentSelectedTextTypeface(Typeface.create(ResourcesCompat.getFont(context, R.font.barlow_semi_condensed_regular), Typeface.BOLD));
        ((NumberPickerView) getChildView(R.id.minutePicker)).setContentNormalTextTypeface(Typeface.create(ResourcesCompat.getFont(context, R.font.barlow_semi_condensed_regular), Typeface.BOLD));
        ((NumberPickerView) getChildView(R.id.minutePicker)).setContentSelectedTextTypeface(Typeface.create(ResourcesCompat.getFont(context, R.font.barlow_semi_condensed_regular), Typeface.BOLD));


        //当前时间
        initTime(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));

    }

    public NumberPickerView.OnValueChangeListener valueChangeListener;

    public final NumberPickerView.OnValueChangeListener getValueChangeListener() {
        return this.valueChangeListener;
    }

    public final void setValueChangeListener(NumberPickerView.OnValueChangeListener listener) {
        this.valueChangeListener = listener;
    }


    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {

        // The listener is copied to a local first, so the null check and the call use the same
        // listener.
        NumberPickerView.OnValueChangeListener listener = this.valueChangeListener;
        if (listener != null) {
            listener.onValueChange(picker, oldVal, newVal);
        }

    }

    public final void initTime(int hour, int minute) {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, hour);
        instance.set(Calendar.MINUTE, minute);
        instance.set(Calendar.SECOND, 0);
        // HOUR gives 0 to 11, and adding 12 for PM turns it back into the hour of day, which is
        // the wheel index. Examples: 15 gives 3 and PM, so 15; 12 gives 0 and PM, so 12; 0 gives 0
        // and AM, so 0. The default lenient Calendar rolls out-of-range input, so hour 25 lands on
        // 1.
        int hourOfDay12h = instance.get(Calendar.HOUR);
        int minute2 = instance.get(Calendar.MINUTE);
        int ampm = instance.get(Calendar.AM_PM);
        if (ampm == Calendar.PM) {
            hourOfDay12h += 12;
        }

        NumberPickerView hourPicker = (NumberPickerView) getChildView(R.id.hourPicker);
        (hourPicker).setMinValue(0);
        (hourPicker).setMaxValue(23);
        (hourPicker).setValue(hourOfDay12h);

        // Registering this view on each wheel routes every change through onValueChange on to
        // valueChangeListener.
        hourPicker.setOnValueChangedListener(this);

        NumberPickerView minutePicker = (NumberPickerView) getChildView(R.id.minutePicker);
        (minutePicker).setMinValue(0);
        (minutePicker).setMaxValue(59);
        (minutePicker).setValue(minute2);

        minutePicker.setOnValueChangedListener(this);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While touch is disabled, every event is reported as handled without reaching the wheels,
        // so they cannot be scrolled.
        return this.enableTouch ? super.dispatchTouchEvent(ev) : true;
    }

    public final boolean getEnableTouch() {
        return this.enableTouch;
    }

    public final void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }

    public final HMData getTime() {
        try {
            // The wheels' current contents are joined as hour:minute and parsed with the HH:mm
            // pattern; for example, 07 and 30 give HMData(7, 30). A ParseException is rethrown
            // unchecked through sneakyThrow.
            String hourV = ((NumberPickerView) this.getChildView(R.id.hourPicker)).getContentByCurrValue();
            String minuteV = ((NumberPickerView) this.getChildView(R.id.minutePicker)).getContentByCurrValue();

            Calendar instance = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            instance.setTime(sdf.parse(hourV + ":" + minuteV));
            int nvHour = instance.get(Calendar.HOUR_OF_DAY);
            System.out.println(nvHour);
            int nvHourOfDay = instance.get(Calendar.HOUR_OF_DAY);
            int nvMinute = instance.get(Calendar.MINUTE);
            return new HMData(nvHourOfDay, nvMinute);
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception as it is, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception leaves without being
        // wrapped. The RuntimeException return type only lets callers write throw in front of the
        // call.
        throw (T) thrown;
    }

    /**
     * 画面的 时间数据
     */
    public static final class HMData {
        public int hour;
        public int minute;

        public HMData(int hour, int minute) {
            this.hour = hour;
            this.minute = minute;
        }


        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof HMData)) {
                return false;
            } else {
                HMData that = (HMData) other;
                if (this.hour != that.hour) {
                    return false;
                } else {
                    return this.minute == that.minute;
                }
            }
        }


        @Override
        public int hashCode() {
            // Uses the same two fields that equals compares, so equal values hash alike; 7:30
            // gives 31 * 7 + 30 = 247.
            int result = 31 * this.hour + this.minute;
            return result;
        }


        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("HMData(hour=");
            builder.append(this.hour);
            builder.append(", minute=");
            builder.append(this.minute);
            builder.append(")");
            return builder.toString();
        }
    }
}
