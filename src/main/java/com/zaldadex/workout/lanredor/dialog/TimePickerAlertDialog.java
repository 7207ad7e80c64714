/*
 * Shows a themed time-picker dialog preset to a given hour and minute and reports the chosen time
 * to an OnTimeSetListener when OK is pressed. show builds a new AlertDialog around the inflated
 * layout, tints the dividers of the NumberPickers inside the TimePicker, and follows the device's
 * 12- or 24-hour setting. Cancel, back and dismiss do nothing.
 */
package com.zaldadex.workout.lanredor.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import zalledex.armworkoutformen.armexercises.R;

import java.lang.reflect.Field;

public class TimePickerAlertDialog extends ThemedAlertDialog {
    public Context context;
    public OnTimeSetListener listener;

    /**
     * Initial values for the picker; they are never updated, and the chosen time goes only to the
     * listener.
     */
    public int hour;
    public int minute;
    /**
     * Empty means the dialog has no title; setting it before show adds one.
     */
    public String title = "";
    public TimePicker timePicker;

    public interface OnTimeSetListener {
        void onTimeSet(int hour, int minute);
    }

    public TimePickerAlertDialog(Context context, int hour, int minute, OnTimeSetListener listener) {
        super(context);
        this.context = context;
        this.hour = hour;
        this.minute = minute;
        this.listener = listener;
    }

    // Recolors the picker's divider through its private field.
    public static void setDividerColor(NumberPicker picker, int color) {
        // Only fields declared by the picker's runtime class are searched; if none is named
        // mSelectionDivider, nothing changes, and a failed set is ignored, so the default divider
        // stays.
        for (Field pf : picker.getClass().getDeclaredFields()) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(color));
                } catch (IllegalAccessException | IllegalArgumentException | Resources.NotFoundException e) {
                }
            }
        }
    }

    @TargetApi(11)
    public static void tintNumberPickers(ViewGroup parent, int color) {
        // The parent may itself be a picker; otherwise the tree is walked recursively and every
        // NumberPicker found at any depth is tinted.
        if (parent instanceof NumberPicker) {
            setDividerColor((NumberPicker) parent, color);
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            if (childView instanceof NumberPicker) {
                setDividerColor((NumberPicker) childView, color);
            } else if (childView instanceof ViewGroup) {
                tintNumberPickers((ViewGroup) childView, color);
            }
        }
    }

    public void buildDialog() {
        View timePickerView = LayoutInflater.from(this.context).inflate(R.layout.wt_drink_setting_dialog_time_picker, null);

        this.timePicker = (TimePicker) timePickerView.findViewById(R.id.timePicker);
        tintNumberPickers(timePicker, context.getResources().getColor(R.color.black_18));
        timePicker.setDescendantFocusability(393216);
        // Follows the system 12/24-hour preference; for example, a device set to 24-hour shows
        // hours 0 to 23 with no AM/PM.
        boolean is24Hour = DateFormat.is24HourFormat(context);
        timePicker.setIs24HourView(is24Hour);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);

        // As in ModeAlertDialog, the dialog shown is a new one created by this builder, not this
        // instance.
        Builder builder = new ThemedAlertDialog.Builder(this.context);
        if (!title.equals("")) {
            builder.setTitle(title);
        }
        builder.setView(timePickerView);
        builder.setPositiveButton(context.getString(R.string.wt_ok).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The picker is read at click time, so the listener gets what the user scrolled
                // to, for example 7 and 30 for 07:30; a null listener means the choice is dropped.
                if (listener != null)
                    listener.onTimeSet(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
            }
        });
        builder.setNegativeButton(context.getString(R.string.wt_cancel).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        builder.create().show();
    }

    @Override
    public void show() {
        // Build errors are printed and swallowed, so a failure shows nothing instead of crashing.
        try {
            buildDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
