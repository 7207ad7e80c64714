/*
 * Handles value changes from NumberPickerView for one of two dialogs. classId picks the dialog
 * type. The gender branch only stores a code. The height branch treats the new index as a unit
 * choice and recomputes the height in that unit. It then rebuilds both pickers' formatters, labels
 * and limits, and selects the labels that match the new value.
 */
package app.me;

import zalledex.armworkoutformen.armexercises.R;

import app.backup.AppContextHolder;
import app.callbacks.WorkoutRowMapper;
import app.data.access.NumberPickerFormatter;
import app.utils.MathUtils;
import kotlin.collections.ArraysKt;
import com.zaldadex.workout.framework.feature.me.GenderSetDialog;
import com.cytevex.widget.picker.HeightSetDialog;
import com.cytevex.widget.picker.NumberPickerView;
import com.cytevex.widget.picker.WorkoutBottomSheetDialog;
import permission.guide.UnitConverter;
import kotlin.ranges.IntRange;

public final class PickerValueListener implements NumberPickerView.OnValueChangeListener {
    /**
     * 0 casts dialog to GenderSetDialog and any other value casts it to HeightSetDialog, so a
     * mismatched pair throws ClassCastException.
     */
    public final int classId;
    public final Object dialog;

    public PickerValueListener(WorkoutBottomSheetDialog dialog, int i) {
        this.classId = i;
        this.dialog = dialog;
    }

    @Override
    public final void onValueChange(NumberPickerView numberPickerView, int i, int i2) {
        switch (this.classId) {
            case 0: {
                GenderSetDialog genderSetDialog = (GenderSetDialog) this.dialog;
                int i4 = GenderSetDialog.flags;

                // The first entry maps to 1, any other to 2
                genderSetDialog.gender = i2 == 0 ? 1 : 2;
                return;
            }
            default: {
                HeightSetDialog heightSetDialog = (HeightSetDialog) this.dialog;
                int i5 = HeightSetDialog.flags;

                heightSetDialog.updateValue();

                // The new picker index is used to index unitValues, so an index past its end
                // throws.
                String unitValue = heightSetDialog.unitValues[i2];
                // Only the exact string "cm" gives unit 0; every other entry gives 3.
                heightSetDialog.unit = "cm".equals(unitValue) ? 0 : 3;

                // currentValue is recomputed from the stored height for the new unit, not carried
                // over from the old one.
                heightSetDialog.currentValue = UnitConverter.defaultHeight(heightSetDialog.height, heightSetDialog.unit);
                // In imperial units a value below 12 is raised to 12, for example 9.5 becomes 12.
                if (UnitConverter.isImperial(heightSetDialog.unit)) {
                    double d = heightSetDialog.currentValue;
                    double minimum = 12;
                    if (d < minimum) {
                        heightSetDialog.currentValue = minimum;
                    }
                }

                // Imperial mode installs the two shared formatters, and metric mode removes them
                // by passing null.
                if (UnitConverter.isImperial(heightSetDialog.unit)) {
                    ((NumberPickerView) heightSetDialog.findViewById(R.id.integerPicker)).setFormatter(WorkoutRowMapper.DEFAULT_INSTANCE);
                    ((NumberPickerView) heightSetDialog.findViewById(R.id.decimalPicker)).setFormatter(NumberPickerFormatter.INSTANCE);
                } else {
                    ((NumberPickerView) heightSetDialog.findViewById(R.id.integerPicker)).setFormatter(null);
                    ((NumberPickerView) heightSetDialog.findViewById(R.id.decimalPicker)).setFormatter(null);
                }

                IntRange range = heightSetDialog.range;
                // The integer labels are rebuilt from the dialog's range with the metric flag, and
                // the decimal labels come from the metric or imperial set. Each picker's max index
                // becomes the last position of its new array, for example ten labels give 9.
                heightSetDialog.integerValues = AppContextHolder.buildIntegerValues(range.getFirst(), range.getLast(), UnitConverter.isMetric(heightSetDialog.unit));
                ((NumberPickerView) heightSetDialog.findViewById(R.id.integerPicker)).setDisplayedValues(heightSetDialog.integerValues);
                heightSetDialog.decimalValues = UnitConverter.isMetric(heightSetDialog.unit) ? AppContextHolder.metricDecimals() : AppContextHolder.imperialDecimals();
                ((NumberPickerView) heightSetDialog.findViewById(R.id.decimalPicker)).setDisplayedValues(heightSetDialog.decimalValues);

                ((NumberPickerView) heightSetDialog.findViewById(R.id.decimalPicker)).setMaxValue(heightSetDialog.decimalValues.length - 1);
                ((NumberPickerView) heightSetDialog.findViewById(R.id.integerPicker)).setMaxValue(heightSetDialog.integerValues.length - 1);

                // In metric mode the truncated value is looked up as text, for example 170.6 looks
                // up "170". A missing label falls back to index 0.
                if (UnitConverter.isMetric(heightSetDialog.unit)) {
                    int found = ArraysKt.indexOf(heightSetDialog.integerValues, String.valueOf((int) heightSetDialog.currentValue));
                    int index = found != -1 ? found : 0;

                    ((NumberPickerView) heightSetDialog.findViewById(R.id.integerPicker)).setValue(index);
                } else {
                    // In imperial mode the first part of splitValue, capped at 8, is looked up as
                    // text, so a first part of 9 selects "8". splitValue is computed twice here.
                    int found = ArraysKt.indexOf(heightSetDialog.integerValues,
                            String.valueOf(((Number) UnitConverter.splitValue(heightSetDialog.currentValue).first).intValue() <= 8
                                    ? ((Number) UnitConverter.splitValue(heightSetDialog.currentValue).first).intValue() : 8));

                    int index = found != -1 ? found : 0;
                    ((NumberPickerView) heightSetDialog.findViewById(R.id.integerPicker)).setValue(index);
                }

                if (UnitConverter.isMetric(heightSetDialog.unit)) {
                    // The metric decimal label to find comes from MathUtils.getDecimalPart of the
                    // current value.
                    int found = ArraysKt.indexOf(heightSetDialog.decimalValues, MathUtils.getDecimalPart(heightSetDialog.currentValue));

                    int index = found != -1 ? found : 0;
                    ((NumberPickerView) heightSetDialog.findViewById(R.id.decimalPicker)).setValue(index);
                } else {
                    // The imperial decimal label is the second part of splitValue, formatted by
                    // MathUtils.getIntegerPart with 0. If that label is absent, index 0 is
                    // selected.
                    Object second = UnitConverter.splitValue(heightSetDialog.currentValue).second;
                    int found = ArraysKt.indexOf(heightSetDialog.decimalValues, MathUtils.getIntegerPart(((Number) second).doubleValue(), 0));

                    int index = found != -1 ? found : 0;
                    ((NumberPickerView) heightSetDialog.findViewById(R.id.decimalPicker)).setValue(index);
                }
                return;
            }
        }
    }
}
