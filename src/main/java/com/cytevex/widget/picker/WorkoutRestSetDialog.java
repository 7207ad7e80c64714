package com.cytevex.widget.picker;

import android.content.Context;

import zalledex.armworkoutformen.armexercises.R;

import app.dialog3.RestPickCallback;
import app.dialog3.RestPickerListener;
import app.listener.ButtonClickListener;
import app.listener.DialogClickListener;

/**
 * Bottom sheet picking the seconds added to each rest: -10, -5, 0, +5 or +10, shown with the labels
 * of R.array.workout_rest_set_display. OK hands the pick to callback; any other dismissal reports
 * onDismiss.
 */
public class WorkoutRestSetDialog extends WorkoutBottomSheetDialog {

    public static final int DEFAULT_VALUE = 0;

    /** The extra rest seconds picked; starts at the value the dialog opens with. */
    public int selectedValue;
    public RestPickCallback callback;
    /** Set by OK before it dismisses, so dismiss does not report onDismiss. */
    public boolean confirmed;

    public WorkoutRestSetDialog(Context context, int restTime) {
        super(context);
        this.selectedValue = restTime;
        setContentView(getLayoutInflater().inflate(R.layout.dialog_workout_rest_set, null));

        String[] labels = context.getResources().getStringArray(R.array.workout_rest_set_display);
        NumberPickerView restPicker = (NumberPickerView) findViewById(R.id.restPicker);
        restPicker.setDisplayedValues(labels);
        restPicker.setMinValue(0);
        restPicker.setMaxValue(labels.length - 1);
        // Positions 0..4 stand for -10, -5, 0, +5, +10; any other value opens on 0.
        int position = restTime % 5 == 0 && restTime >= -10 && restTime <= 10 ? (restTime + 10) / 5 : 2;
        restPicker.setValue(position);
        restPicker.setOnValueChangedListener(new RestPickerListener(this));

        findViewById(R.id.btnPositive).setOnClickListener(new DialogClickListener(this, 2));
        findViewById(R.id.btnNegative).setOnClickListener(new ButtonClickListener(this, 5));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (!confirmed && callback != null) {
            callback.onDismiss();
        }
    }
}
