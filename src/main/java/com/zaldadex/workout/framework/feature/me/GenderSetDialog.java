package com.zaldadex.workout.framework.feature.me;

import android.content.Context;

import zalledex.armworkoutformen.armexercises.R;

import app.listener.DialogClickListener4;
import app.listener.ViewClickListener2;
import app.me.PickerValueListener;
import com.cytevex.widget.picker.NumberPickerView;
import com.cytevex.widget.picker.WorkoutBottomSheetDialog;

/**
 * Bottom sheet picking the gender (1 male, 2 female). OK reports the picked gender to listener;
 * any other dismissal reports onCancel.
 */
public class GenderSetDialog extends WorkoutBottomSheetDialog {

    public static final int DEFAULT_CODE = 0;
    public static final int flags = 0;

    /** The picked gender: 1 male, 2 female. */
    public int gender;
    public GenderSelectCallback listener;
    /** Set by OK before it dismisses, so dismiss does not report onCancel. */
    public boolean selected;

    public interface GenderSelectCallback {
        void onGenderSelected(int gender);

        void onCancel();
    }

    public GenderSetDialog(Context context, int gender) {
        super(context);
        // An unset gender (0) opens at male.
        this.gender = gender == 2 ? 2 : 1;
        setContentView(getLayoutInflater().inflate(R.layout.layout_gender_set_picker, null));
        NumberPickerView genderPicker = (NumberPickerView) findViewById(R.id.genderPicker);
        genderPicker.updateDisplayedValues(new String[]{context.getString(R.string.male), context.getString(R.string.female)});
        genderPicker.setValue(this.gender == 2 ? 1 : 0);
        genderPicker.setOnValueChangedListener(new PickerValueListener(this, 0));
        findViewById(R.id.btnPositive).setOnClickListener(new ViewClickListener2(this, 4));
        findViewById(R.id.btnNegative).setOnClickListener(new DialogClickListener4(this, 2));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (!selected && listener != null) {
            listener.onCancel();
        }
    }
}
