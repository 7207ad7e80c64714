/*
 * Handles a change on a HeightPickerView's unit picker. It maps the chosen label to a unit code,
 * converts the current height, reshapes the integer and decimal pickers for centimetres or for
 * feet and inches, and then moves both pickers to the converted height. The state it reads and
 * writes lives in fields of the HeightPickerView, which this listener sets directly. Order
 * matters: the label arrays are rebuilt and pushed to the pickers before any position in them is
 * selected.
 */
package app.dialog2;

import android.content.Context;
import android.view.ViewGroup;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.view.HeightPickerView;

import app.backup.AppContextHolder;
import app.dialog.PickerHelper;
import app.utils.MathUtils;
import com.google.android.gms.internal.ads.ug_2;
import com.cytevex.widget.picker.NumberPickerView;
import kotlin.ranges.IntRange;
import permission.guide.UnitConverter;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class HeightUnitChangeListener implements NumberPickerView.OnValueChangeListener {
    public final HeightPickerView heightPicker;

    public HeightUnitChangeListener(HeightPickerView heightPicker) {
        this.heightPicker = heightPicker;
    }

    @Override
    public final void onValueChange(NumberPickerView view, int oldVal, int newVal) {
        HeightPickerView heightPicker = this.heightPicker;
        int i = HeightPickerView.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(heightPicker, "this$0");
        // The result is discarded; the call runs before curHeight is read below.
        heightPicker.getCurHeightData();
        String[] units = heightPicker.unitValues;
        if (units == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unitValues");
            throw null;
        }
        // newVal indexes the unit labels, so the unit picker's positions must line up with
        // unitValues.
        String u = units[newVal];
        Intrinsics.checkNotNullParameter(u, "<this>");
        // Only the exact label "cm" gives code 0; every other label gives 3.
        heightPicker.curUnit = Intrinsics.areEqual(u, "cm") ? 0 : 3;
        heightPicker.heightCm = UnitConverter.convertHeight(heightPicker.curHeight, heightPicker.curUnit);

        // In the feet unit the height is kept at 12 or more
        if (UnitConverter.isFeetUnit(heightPicker.curUnit) && heightPicker.heightCm < 12) {
            heightPicker.heightCm = 12;
        }

        if (UnitConverter.isFeetUnit(heightPicker.curUnit)) {
            // In feet mode the decimal picker is shown (visibility 0) with the SDK formatter, and
            // the integer picker gets IndexMapper plus a width from ug_2.k with 80.0f. In
            // centimetre mode ug_2.k gets 100.0f, the decimal picker is hidden (visibility 8), and
            // both formatters are cleared.
            NumberPickerView p = (NumberPickerView) heightPicker.getChildView(R.id.integerPicker);
            ViewGroup.LayoutParams layoutParams = p.getLayoutParams();
            Context context = heightPicker.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            layoutParams.width = ug_2.k(context, 80.0f);
            ((NumberPickerView) heightPicker.getChildView(R.id.integerPicker)).setFormatter(IndexMapper.INSTANCE);
            NumberPickerView p2 = (NumberPickerView) heightPicker.getChildView(R.id.decimalPicker);
            p2.setVisibility(0);
            p2.setFormatter(PickerHelper.SDK_FORMATTER);
        } else {
            NumberPickerView p = (NumberPickerView) heightPicker.getChildView(R.id.integerPicker);
            ViewGroup.LayoutParams layoutParams = p.getLayoutParams();
            Context context = heightPicker.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            layoutParams.width = ug_2.k(context, 100.0f);
            ((NumberPickerView) heightPicker.getChildView(R.id.integerPicker)).setFormatter(null);
            NumberPickerView p3 = (NumberPickerView) heightPicker.getChildView(R.id.decimalPicker);
            p3.setVisibility(8);
            p3.setFormatter(null);
        }

        // The integer labels are rebuilt over heightRange with a centimetre flag, and the decimal
        // labels switch between the metric and imperial sets; both reach the pickers before any
        // selection.
        IntRange range = heightPicker.heightRange;
        heightPicker.integerValues = AppContextHolder.buildIntegerValues(range.getFirst(), range.getLast(), UnitConverter.isCentimeter(heightPicker.curUnit));
        ((NumberPickerView) heightPicker.getChildView(R.id.integerPicker)).updateDisplayedValues(heightPicker.integerValues);

        heightPicker.decimalValues = UnitConverter.isCentimeter(heightPicker.curUnit) ? AppContextHolder.getMetricDecimals() : AppContextHolder.getImperialDecimals();
        ((NumberPickerView) heightPicker.getChildView(R.id.decimalPicker)).updateDisplayedValues(heightPicker.decimalValues);

        if (UnitConverter.isCentimeter(heightPicker.curUnit)) {
            // The rounded centimetre value is clamped to heightRange; for example, a range of
            // 100..220 turns 230 into 220 and 90 into 100.
            int roundedHeight = (int) MathUtils.roundToPlaces(heightPicker.heightCm, 0);
            IntRange range2 = heightPicker.heightRange;
            if (roundedHeight > range2.getLast()) roundedHeight = range2.getLast();
            if (roundedHeight < range2.getFirst()) roundedHeight = range2.getFirst();

            NumberPickerView integerPicker = (NumberPickerView) heightPicker.getChildView(R.id.integerPicker);
            String[] vals = heightPicker.integerValues;
            if (vals == null) {
                Intrinsics.throwUninitializedPropertyAccessException("integerValues");
                throw null;
            }
            // indexOf returns -1 when the label is absent, and max turns that into position 0; min
            // keeps the index within the array.
            int index = Math.max(ArraysKt.indexOf(vals, String.valueOf(roundedHeight)), 0);
            integerPicker.setValue(Math.min(index, vals.length - 1));
        } else {
            NumberPickerView integerPicker = (NumberPickerView) heightPicker.getChildView(R.id.integerPicker);
            String[] vals = heightPicker.integerValues;
            if (vals == null) {
                Intrinsics.throwUninitializedPropertyAccessException("integerValues");
                throw null;
            }
            // In feet mode the integer picker selects the label for the feet part of
            // splitFeetInches.
            int index = Math.max(ArraysKt.indexOf(vals, String.valueOf(((Number) UnitConverter.splitFeetInches(heightPicker.heightCm).getFirst()).intValue())), 0);
            integerPicker.setValue(Math.min(index, vals.length - 1));
        }

        NumberPickerView decimalPicker = (NumberPickerView) heightPicker.getChildView(R.id.decimalPicker);
        if (UnitConverter.isCentimeter(heightPicker.curUnit)) {
            // Centimetre mode sets the decimal picker's value to 0.
            decimalPicker.setValue(0);
        } else {
            String[] vals = heightPicker.decimalValues;
            if (vals == null) {
                Intrinsics.throwUninitializedPropertyAccessException("decimalValues");
                throw null;
            }
            Object secondValue = UnitConverter.splitFeetInches(heightPicker.heightCm).getSecond();
            Intrinsics.checkNotNull(secondValue);
            // Inches are rounded to whole numbers and capped at 11, so 11.6 becomes 12 and then
            // 11. The picker is then set to that label's position in decimalValues.
            int inches = (int) MathUtils.roundToPlaces(((Number) secondValue).doubleValue(), 0);
            if (inches >= 11) inches = 11;
            decimalPicker.setValue(ArraysKt.indexOf(vals, String.valueOf(inches)));
        }
    }
}
