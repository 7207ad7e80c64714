/*
 * Dispatches a click by action code to one of several owners, cast from the stored target. Action
 * 0 selects the biceps part (100001). Action 1 opens either a weight goal dialog or the fragment's
 * height dialog, depending on an unlock flag. Action 2 applies pending step goal settings, closes
 * the shared dialog and reports false. The default moves a WeightGoalDialog from step one to step
 * two: it reads the step-one pickers, derives a default goal weight from the current weight, then
 * fills the step-two integer, decimal and unit pickers to show that goal.
 */
package app.ui.picker;

import android.app.AlertDialog;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import zalledex.armworkoutformen.armexercises.R;

import app.backup.AppContextHolder;
import app.calendar.DailyDataFragment;
import app.calendar.WaterSaveCallback;
import app.dialog2.StepGoalState;
import app.utils.MathUtils;
import app.dialog3.GoalWeightPickerListener;

import com.zaldadex.daily.data.DailySp;
import com.cytevex.widget.picker.NumberPickerView;
import com.cytevex.widget.picker.WeightGoalDialog;

import health.HealthPrefs;

import permission.guide.UnitConverter;

import kotlin.collections.ArraysKt;

public final class WeightGoalStepClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public WeightGoalStepClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // action selects which owner's click handling runs for target
        switch (this.action) {
            case 0:
                ((BodyPartGuideFragment) this.target).selectPart(100001L);
                return;
            case 1:
                int i = DailyDataFragment.INITIAL_STATE;
                // While getHasUnlockWeight2 is false, the goal dialog opens with
                // WaterSaveCallback; once it is true, showHeightDialog(false) runs instead.
                if (!DailySp.instance.getHasUnlockWeight2()) {
                    WeightGoalDialog weightGoalDialog = new WeightGoalDialog(((DailyDataFragment) this.target).getMActivity(), ((DailyDataFragment) this.target).getWeight2(), HealthPrefs.getWeightUnit(), null, 8);
                    weightGoalDialog.goalChangeListener = new WaterSaveCallback((DailyDataFragment) this.target);
                    weightGoalDialog.show();
                } else {
                    ((DailyDataFragment) this.target).showHeightDialog(false);
                }
                return;
            case 2:
                StepGoalState.Companion.getClass();
                // Pending settings are applied before the dismissal, so they are stored even when
                // the dialog reference is null.
                StepGoalState.Companion.applyPendingSettings();
                AlertDialog alertDialog = StepGoalState.dialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                ((StepGoalState.BooleanCallback) this.target).onResult(false);
                return;
            default:
                int i2 = WeightGoalDialog.DEFAULT_FLAG;
                ((LinearLayout) ((WeightGoalDialog) this.target).findViewById(R.id.layoutStep1)).setVisibility(8);
                ((LinearLayout) ((WeightGoalDialog) this.target).findViewById(R.id.layoutStep1)).startAnimation(AnimationUtils.loadAnimation(((WeightGoalDialog) this.target).getContext(), R.anim.slide_out_from_left));
                ((LinearLayout) ((WeightGoalDialog) this.target).findViewById(R.id.layoutStep2)).setVisibility(0);
                ((LinearLayout) ((WeightGoalDialog) this.target).findViewById(R.id.layoutStep2)).startAnimation(AnimationUtils.loadAnimation(((WeightGoalDialog) this.target).getContext(), R.anim.slide_in_from_right));
                ((WeightGoalDialog) this.target).readSelectedValues();
                WeightGoalDialog weightGoalDialog2 = (WeightGoalDialog) this.target;
                // Called after readSelectedValues, since this conversion and the goal below read
                // the dialog's weight and unit fields.
                weightGoalDialog2.displayWeight = UnitConverter.convert(weightGoalDialog2.weight, weightGoalDialog2.unit);
                WeightGoalDialog weightGoalDialog3 = (WeightGoalDialog) this.target;
                WeightGoalDialog weightGoalDialog4 = (WeightGoalDialog) this.target;
                // Both branches give the goal in pounds, because 11.0231… is 5 × 2.2046…. A metric
                // 80 gives (80 − 5) × 2.2046 ≈ 165.3, and an imperial 176 gives 176 − 11.02 ≈
                // 165.0.
                double d2;
                // Default goal: 5 kg below the current weight
                if (UnitConverter.isMetricUnit(weightGoalDialog4.unit)) {
                    double d = weightGoalDialog4.displayWeight;
                    d2 = (d - 5.0d) * 2.2046226218487757d;
                } else {
                    double d3 = weightGoalDialog4.displayWeight;
                    d2 = d3 - 11.023113109243878d;
                }
                weightGoalDialog3.goalWeight = d2;
                WeightGoalDialog weightGoalDialog5 = (WeightGoalDialog) this.target;
                // The goal is converted back to the dialog's unit so the step-two pickers show it
                // in that unit.
                weightGoalDialog5.displayGoalWeight = UnitConverter.convert(weightGoalDialog5.goalWeight, weightGoalDialog5.unit);
                // The integer choices run from range.min to range.max, formatted for the current
                // unit system. The array is stored on the dialog so the picker calls below share
                // it.
                String[] createDisplayValues = AppContextHolder.createDisplayValues(((WeightGoalDialog) this.target).range.min, ((WeightGoalDialog) this.target).range.max, UnitConverter.isMetricUnit(((WeightGoalDialog) this.target).unit));
                WeightGoalDialog weightGoalDialog6 = (WeightGoalDialog) this.target;
                weightGoalDialog6.integerValues2 = createDisplayValues;
                String[] displayedValues = ((NumberPickerView) weightGoalDialog6.findViewById(R.id.integerPicker2)).getDisplayedValues();
                // A picker with null or empty displayed values gets setDisplayedValues, and one
                // already filled gets updateDisplayedValues. The pickers then get the range 0 to
                // length − 1 and the index of the goal's integer part, which is clamped to 0 when
                // indexOf finds no match. After that come a 0–9 decimal picker, a two-entry unit
                // picker set to the current unit label, and a GoalWeightPickerListener for unit
                // changes.
                if (displayedValues != null ? displayedValues.length == 0 : true) {
                    ((NumberPickerView) ((WeightGoalDialog) this.target).findViewById(R.id.integerPicker2)).setDisplayedValues(((WeightGoalDialog) this.target).integerValues2);
                } else {
                    ((NumberPickerView) ((WeightGoalDialog) this.target).findViewById(R.id.integerPicker2)).updateDisplayedValues(((WeightGoalDialog) this.target).integerValues2);
                }
                ((NumberPickerView) ((WeightGoalDialog) this.target).findViewById(R.id.integerPicker2)).setMaxValue(((WeightGoalDialog) this.target).integerValues2.length - 1);
                ((NumberPickerView) ((WeightGoalDialog) this.target).findViewById(R.id.integerPicker2)).setMinValue(0);
                ((NumberPickerView) ((WeightGoalDialog) this.target).findViewById(R.id.integerPicker2)).setValue(Math.max(ArraysKt.indexOf(((WeightGoalDialog) this.target).integerValues2, MathUtils.formatIntegerPart(((WeightGoalDialog) this.target).displayGoalWeight, 0, 1)), 0));
                ((NumberPickerView) ((WeightGoalDialog) this.target).findViewById(R.id.decimalPicker2)).setDisplayedValues(((WeightGoalDialog) this.target).decimalValues);
                ((NumberPickerView) ((WeightGoalDialog) this.target).findViewById(R.id.decimalPicker2)).setMaxValue(9);
                ((NumberPickerView) ((WeightGoalDialog) this.target).findViewById(R.id.decimalPicker2)).setMinValue(0);
                ((NumberPickerView) ((WeightGoalDialog) this.target).findViewById(R.id.decimalPicker2)).setValue(ArraysKt.indexOf(((WeightGoalDialog) this.target).decimalValues, MathUtils.getDecimalPart(((WeightGoalDialog) this.target).displayGoalWeight)));
                ((NumberPickerView) ((WeightGoalDialog) this.target).findViewById(R.id.unitPicker2)).setDisplayedValues(((WeightGoalDialog) this.target).unitValues);
                ((NumberPickerView) ((WeightGoalDialog) this.target).findViewById(R.id.unitPicker2)).setMaxValue(1);
                ((NumberPickerView) ((WeightGoalDialog) this.target).findViewById(R.id.unitPicker2)).setMinValue(0);
                ((NumberPickerView) ((WeightGoalDialog) this.target).findViewById(R.id.unitPicker2)).setValue(ArraysKt.indexOf(((WeightGoalDialog) this.target).unitValues, UnitConverter.getUnitLabel(((WeightGoalDialog) this.target).unit)));
                ((NumberPickerView) ((WeightGoalDialog) this.target).findViewById(R.id.unitPicker2)).setOnValueChangedListener(new GoalWeightPickerListener((WeightGoalDialog) this.target));
                return;
        }
    }
}
