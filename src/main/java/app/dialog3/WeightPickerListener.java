/*
 * Responds to a change of the weight dialog's unit picker by converting the dialog's weight into
 * the new unit and rebuilding the integer picker for it. It works directly on the dialog's fields:
 * it sets unit, displayWeight and integerValues, and it reads weightRange, unitValues and
 * decimalValues. The converted weight is split into integer and decimal text. If that text falls
 * outside the picker entries, it is clamped to the first or last entries. Both pickers are then
 * moved to the matching entries.
 */
package app.dialog3;

import app.backup.AppContextHolder;
import kotlin.collections.ArraysKt;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;
import app.utils.MathUtils;

import zalledex.armworkoutformen.armexercises.R;

import com.cytevex.widget.picker.NumberPickerView;
import com.cytevex.widget.picker.WeightSetDialog;

import permission.guide.UnitConverter;

public final class WeightPickerListener implements NumberPickerView.OnValueChangeListener {

    /**
     * The dialog whose fields and pickers this listener drives; it is checked for null on every
     * change.
     */
    public final WeightSetDialog dialog;

    public WeightPickerListener(WeightSetDialog weightSetDialog) {
        this.dialog = weightSetDialog;
    }

    @Override
    public final void onValueChange(NumberPickerView picker, int oldValue, int newValue) {
        WeightSetDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Runs before dialog.weight is read for the conversion below.
        dialog.updateCurrentWeight();
        // newValue indexes the unit labels, and the chosen label is parsed into the unit code kept
        // on the dialog.
        String[] strArr = dialog.unitValues;
        // Null here means the lateinit field was never assigned, which throws
        // UninitializedPropertyAccessException instead of continuing.
        if (strArr == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unitValues");
            throw null;
        }
        int unit = dialog.unit = UnitConverter.parseUnit(strArr[newValue]);
        // The stored weight is converted for display only; dialog.weight itself is not changed
        // here.
        dialog.displayWeight = UnitConverter.convertWeight(dialog.weight, unit);
        IntRange valueRange = dialog.weightRange;
        // The integer entries are rebuilt over the same range, with the kilogram flag taken from
        // the new unit, so the list can differ in length between units.
        dialog.integerValues = AppContextHolder.buildValues(valueRange.getFirst(), valueRange.getLast(), UnitConverter.isKilogram(dialog.unit));
        NumberPickerView integerPicker = (NumberPickerView) dialog.findViewById(R.id.integerPicker);
        String[] integerValues = dialog.integerValues;
        if (integerValues == null) {
            Intrinsics.throwUninitializedPropertyAccessException("integerValues");
            throw null;
        }
        // The displayed values are replaced first and the maximum is set afterwards to the last
        // index. For example, 181 entries give a maximum of 180.
        integerPicker.updateDisplayedValues(integerValues);
        NumberPickerView integerPicker2 = (NumberPickerView) dialog.findViewById(R.id.integerPicker);
        integerValues = dialog.integerValues;
        if (integerValues == null) {
            Intrinsics.throwUninitializedPropertyAccessException("integerValues");
            throw null;
        }
        integerPicker2.setMaxValue(integerValues.length - 1);
        // Splits the display weight into integer text and decimal text, one for each picker.
        String formatIntegerPart = MathUtils.formatIntegerPart(dialog.displayWeight, 0, 1);
        String decimalPart = MathUtils.getDecimalPart(dialog.displayWeight);
        int parseInt = Integer.parseInt(formatIntegerPart);
        integerValues = dialog.integerValues;
        if (integerValues == null) {
            Intrinsics.throwUninitializedPropertyAccessException("integerValues");
            throw null;
        }
        // The bounds are compared as numbers, so every entry must parse as an integer or parseInt
        // throws. On an empty array, lastOrNull followed by checkNotNull throws.
        Object last = ArraysKt.lastOrNull(integerValues);
        Intrinsics.checkNotNull(last);
        String[] decimalValues;
        int integerPart;
        // Above the top entry, both pickers clamp to their last entries. For example, if the last
        // integer entry is 200 and the weight gives 250, the integer picker shows 200 and the
        // decimal picker shows its last entry.
        if (parseInt > Integer.parseInt((String) last)) {
            decimalValues = dialog.decimalValues;
            if (decimalValues == null) {
                Intrinsics.throwUninitializedPropertyAccessException("decimalValues");
                throw null;
            }
            Object lastDecimal = ArraysKt.lastOrNull(decimalValues);
            Intrinsics.checkNotNull(lastDecimal);
            decimalPart = (String) lastDecimal;
            integerValues = dialog.integerValues;
            if (integerValues == null) {
                Intrinsics.throwUninitializedPropertyAccessException("integerValues");
                throw null;
            }
            Object lastInteger = ArraysKt.lastOrNull(integerValues);
            Intrinsics.checkNotNull(lastInteger);
            integerPart = Integer.parseInt((String) lastInteger);
        } else {
            int parseInt2 = Integer.parseInt(formatIntegerPart);
            integerValues = dialog.integerValues;
            if (integerValues == null) {
                Intrinsics.throwUninitializedPropertyAccessException("integerValues");
                throw null;
            }
            Object first = ArraysKt.firstOrNull(integerValues);
            Intrinsics.checkNotNull(first);
            // Below the first integer entry, both pickers clamp to their first entries instead.
            if (parseInt2 < Integer.parseInt((String) first)) {
                decimalValues = dialog.decimalValues;
                if (decimalValues == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("decimalValues");
                    throw null;
                }
                Object firstDecimal = ArraysKt.firstOrNull(decimalValues);
                Intrinsics.checkNotNull(firstDecimal);
                decimalPart = (String) firstDecimal;
                integerValues = dialog.integerValues;
                if (integerValues == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("integerValues");
                    throw null;
                }
                Object firstInteger = ArraysKt.firstOrNull(integerValues);
                Intrinsics.checkNotNull(firstInteger);
                integerPart = Integer.parseInt((String) firstInteger);
            } else {
                // Within range, the parsed integer and the computed decimal text are used
                // unchanged.
                integerPart = Integer.parseInt(formatIntegerPart);
            }
        }
        NumberPickerView numberPickerView = (NumberPickerView) dialog.findViewById(R.id.integerPicker);
        integerValues = dialog.integerValues;
        if (integerValues == null) {
            Intrinsics.throwUninitializedPropertyAccessException("integerValues");
            throw null;
        }
        // The pickers are positioned by looking up the text in the entry arrays; indexOf returns
        // -1 when the text is not among them.
        numberPickerView.setValue(ArraysKt.indexOf(integerValues, String.valueOf(integerPart)));
        NumberPickerView numberPickerView2 = (NumberPickerView) dialog.findViewById(R.id.decimalPicker);
        decimalValues = dialog.decimalValues;
        if (decimalValues == null) {
            Intrinsics.throwUninitializedPropertyAccessException("decimalValues");
            throw null;
        }
        numberPickerView2.setValue(ArraysKt.indexOf(decimalValues, decimalPart));
    }
}
