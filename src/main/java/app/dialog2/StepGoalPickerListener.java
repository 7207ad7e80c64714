/*
 * Copies the number shown at a picker's newly selected position into the dialog's stepGoal field
 * whenever the picker value changes.
 */
package app.dialog2;

import zalledex.armworkoutformen.armexercises.view.StepGoalDialog;

import com.cytevex.widget.picker.NumberPickerView;

import kotlin.jvm.internal.Intrinsics;

public final class StepGoalPickerListener implements NumberPickerView.OnValueChangeListener {


    public final NumberPickerView picker;


    public final StepGoalDialog dialog;


    public StepGoalPickerListener(NumberPickerView numberPickerView, StepGoalDialog stepGoalDialog) {
        this.picker = numberPickerView;
        this.dialog = stepGoalDialog;
    }

    @Override
    public final void onValueChange(NumberPickerView view, int oldValue, int newValue) {
        NumberPickerView pickerView = this.picker;
        StepGoalDialog stepGoalDialog = this.dialog;
        int defaultValue = StepGoalDialog.DEFAULT_VALUE;

        Intrinsics.checkNotNullParameter(stepGoalDialog, "this$0");

        // newValue indexes the displayed labels outside the try block, so an out-of-range index
        // propagates to the caller instead of being caught.
        String text = pickerView.getDisplayedValues()[newValue];

        try {

            // A null label fails this Kotlin check inside the try, so it is logged like a parse
            // failure.
            Intrinsics.checkNotNullExpressionValue(text, "setText");

            // A label of 5000 sets stepGoal to 5000. Text such as 5,000 fails parseInt, is logged,
            // and leaves the previous goal in place.
            stepGoalDialog.stepGoal = Integer.parseInt(text);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
