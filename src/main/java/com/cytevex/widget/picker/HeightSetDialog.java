package com.cytevex.widget.picker;

import android.content.Context;
import android.view.View;

import zalledex.armworkoutformen.armexercises.R;

import app.backup.AppContextHolder;
import app.callbacks.WorkoutRowMapper;
import app.data.access.NumberPickerFormatter;
import app.dialog3.WeightChangeListener;
import app.listener.DialogClickListener4;
import app.listener.ViewClickListener2;
import app.me.PickerValueListener;
import app.utils.MathUtils;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.ranges.IntRange;

import permission.guide.UnitConverter;

/**
 * Bottom sheet picking a height: whole cm and tenths, or feet and inches, and the unit. It opens
 * at height (cm) shown in unit; OK reports the picked height in cm with the picked unit to
 * listener, any other dismissal reports onReset.
 */
public class HeightSetDialog extends WorkoutBottomSheetDialog {

    public static final int DEFAULT_VALUE = 0;
    public static final int flags = 0;
    public static final int initFlag = 0;

    /** Whole cm the pickers span when the caller gives no range. */
    public static final IntRange DEFAULT_RANGE = new IntRange(30, 271);

    /** The height in cm. */
    public double height;
    /** The height unit: 0 cm, 3 ft and in. */
    public int unit;
    /** The height in unit (inches for ft and in), as the pickers show it. */
    public double currentValue;
    public final IntRange range;
    public String[] integerValues;
    public String[] decimalValues;
    public final String[] unitValues = {UnitConverter.getUnitIndex(0), UnitConverter.getUnitIndex(3)};
    public WeightChangeListener listener;
    /** Set by OK before it dismisses, so dismiss does not report onReset. */
    public boolean confirmed;

    public HeightSetDialog(Context context, double height, int unit, int theme, IntRange range) {
        super(context, theme);
        this.height = height;
        this.unit = unit;
        this.range = range;
        setContentView(getLayoutInflater().inflate(R.layout.layout_height_set_picker, null));
        initPickers();
    }

    /** As the five-argument form; bits 8 and 16 of mask leave theme at 0 and range at DEFAULT_RANGE. */
    public HeightSetDialog(Context context, double height, int unit, int theme, IntRange range, int mask) {
        this(context, height, unit, (mask & 8) != 0 ? 0 : theme, (mask & 16) != 0 ? DEFAULT_RANGE : range);
    }

    private void initPickers() {
        currentValue = UnitConverter.convertHeight(height, unit);
        // Feet start at 1 ft.
        if (UnitConverter.isFeetUnit(unit) && currentValue < 12) {
            currentValue = 12;
        }
        NumberPickerView integerPicker = (NumberPickerView) findViewById(R.id.integerPicker);
        NumberPickerView decimalPicker = (NumberPickerView) findViewById(R.id.decimalPicker);
        integerValues = AppContextHolder.buildIntegerValues(range.getFirst(), range.getLast(), UnitConverter.isCentimeter(unit));
        decimalValues = UnitConverter.isCentimeter(unit) ? AppContextHolder.getMetricDecimals() : AppContextHolder.getImperialDecimals();
        integerPicker.setFormatter(UnitConverter.isFeetUnit(unit) ? WorkoutRowMapper.DEFAULT_INSTANCE : null);
        decimalPicker.setFormatter(UnitConverter.isFeetUnit(unit) ? NumberPickerFormatter.INSTANCE : null);
        integerPicker.updateDisplayedValues(integerValues);
        decimalPicker.updateDisplayedValues(decimalValues);
        // A height outside the lists falls back to their first entries.
        if (UnitConverter.isCentimeter(unit)) {
            integerPicker.setValue(Math.max(ArraysKt.indexOf(integerValues, MathUtils.getIntegerPart(currentValue, 1)), 0));
            decimalPicker.setValue(Math.max(ArraysKt.indexOf(decimalValues, MathUtils.getDecimalPart(currentValue)), 0));
        } else {
            Pair<Integer, Double> feetInches = UnitConverter.splitFeetInches(currentValue);
            integerPicker.setValue(Math.max(ArraysKt.indexOf(integerValues, String.valueOf(Math.min(feetInches.getFirst(), 8))), 0));
            decimalPicker.setValue(Math.max(ArraysKt.indexOf(decimalValues, MathUtils.getIntegerPart(feetInches.getSecond(), 0)), 0));
        }

        NumberPickerView unitPicker = (NumberPickerView) findViewById(R.id.unitPicker);
        unitPicker.updateDisplayedValues(unitValues);
        unitPicker.setValue(Math.max(ArraysKt.indexOf(unitValues, UnitConverter.getUnitIndex(unit)), 0));
        unitPicker.setOnValueChangedListener(new PickerValueListener(this, 1));

        View btnPositive = findViewById(R.id.btnPositive);
        btnPositive.setOnClickListener(new ViewClickListener2(this, 6));
        View btnNegative = findViewById(R.id.btnNegative);
        btnNegative.setOnClickListener(new DialogClickListener4(this, 3));
    }

    /** Reads the pickers, in the current unit, into currentValue and height (cm). */
    public void updateValue() {
        int whole = Integer.parseInt(integerValues[((NumberPickerView) findViewById(R.id.integerPicker)).getValue()]);
        int part = Integer.parseInt(decimalValues[((NumberPickerView) findViewById(R.id.decimalPicker)).getValue()].replace(".", ""));
        if (UnitConverter.isFeetUnit(unit)) {
            currentValue = whole * 12 + part;
            height = UnitConverter.feetInchToCm(whole, part);
        } else {
            currentValue = whole + part / 10.0;
            height = currentValue;
        }
    }

    /** Takes the picked height before OK reports it. */
    public void confirm() {
        updateValue();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (!confirmed && listener != null) {
            listener.onReset();
        }
    }
}
