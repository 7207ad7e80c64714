/*
 * Turns the picker's new position into a signed step and stores it in dialog.selectedValue,
 * overwriting the value on every change. Any position outside 0..4 gives 0; for example, 7 gives
 * 0.
 */
package app.dialog3;

import kotlin.jvm.internal.Intrinsics;

import com.cytevex.widget.picker.NumberPickerView;
import com.cytevex.widget.picker.WorkoutRestSetDialog;

public final class RestPickerListener implements NumberPickerView.OnValueChangeListener {

    public final WorkoutRestSetDialog dialog;

    public RestPickerListener(WorkoutRestSetDialog workoutRestSetDialog) {
        this.dialog = workoutRestSetDialog;
    }

    @Override
    public final void onValueChange(NumberPickerView picker, int oldValue, int newValue) {
        WorkoutRestSetDialog dialog = this.dialog;
        // Throws if the dialog passed to the constructor was null, before any field is written.
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // picker positions 0..4 map to -10, -5, 0, +5, +10
        dialog.selectedValue = newValue != 0 ? newValue != 1 ? newValue != 2 ? newValue != 3 ? newValue != 4 ? 0 : 10 : 5 : 0 : -5 : -10;
    }
}
