/*
 * Handles a change on a WeightPickerView's unit picker. The label at the new position is parsed
 * into a unit code, the current weight is converted for that unit, the integer labels are rebuilt
 * over weightRange, and the integer picker moves to the converted weight. The state lives in
 * fields of the WeightPickerView, which this listener sets directly. The labels are pushed to the
 * picker before a position in them is chosen.
 */
package app.dialog2;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.view.WeightPickerView;

import app.backup.AppContextHolder;
import app.utils.MathUtils;
import com.cytevex.widget.picker.NumberPickerView;
import kotlin.ranges.IntRange;
import permission.guide.UnitConverter;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class WeightUnitChangeListener implements NumberPickerView.OnValueChangeListener {
    public final WeightPickerView weightPicker;

    public WeightUnitChangeListener(WeightPickerView weightPicker) {
        this.weightPicker = weightPicker;
    }

    @Override
    public final void onValueChange(NumberPickerView view, int oldVal, int newVal) {
        WeightPickerView weightPicker = this.weightPicker;
        int i = WeightPickerView.DEFAULT_UNIT;
        Intrinsics.checkNotNullParameter(weightPicker, "this$0");
        // The result is discarded; the call runs before curWeight is read below.
        weightPicker.getCurWeightData();
        String[] units = weightPicker.unitValues;
        if (units == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unitValues");
            throw null;
        }
        weightPicker.curUnit = UnitConverter.parseUnit(units[newVal]);
        weightPicker.convertedWeight = UnitConverter.convertWeightFromLb(weightPicker.curWeight, weightPicker.curUnit);
        IntRange range = weightPicker.weightRange;
        // The last argument tells buildValues whether the new unit is kilograms.
        weightPicker.integerValues = AppContextHolder.buildValues(range.getFirst(), range.getLast(), UnitConverter.isKilogram(weightPicker.curUnit));

        NumberPickerView curPicker = (NumberPickerView) weightPicker.findCachedView(R.id.integerPicker);
        String[] vals = weightPicker.integerValues;
        if (vals == null) {
            Intrinsics.throwUninitializedPropertyAccessException("integerValues");
            throw null;
        } else {
            curPicker.updateDisplayedValues(vals);
            // The converted weight is rounded to a whole number and clamped to the first and last
            // labels, parsed as integers; for example, labels "20".."300" turn 312.4 into 300. The
            // labels must parse as integers for these comparisons.
            int targetWeight = (int) MathUtils.roundToPlaces(weightPicker.convertedWeight, 0);
            if (targetWeight > Integer.parseInt(ArraysKt.last(weightPicker.integerValues))) {
                targetWeight = Integer.parseInt(ArraysKt.last(weightPicker.integerValues));
            } else if (targetWeight < Integer.parseInt(ArraysKt.first(weightPicker.integerValues))) {
                targetWeight = Integer.parseInt(ArraysKt.first(weightPicker.integerValues));
            }

            NumberPickerView integerPicker = (NumberPickerView) weightPicker.findCachedView(R.id.integerPicker);
            String[] vals2 = weightPicker.integerValues;
            if (vals2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("integerValues");
                throw null;
            } else {
                // An absent label gives -1 from indexOf, and max turns that into position 0; min
                // keeps the index within the array.
                int index = Math.max(ArraysKt.indexOf(vals2, String.valueOf(targetWeight)), 0);
                integerPicker.setValue(Math.min(index, vals2.length - 1));
            }
        }
    }
}
