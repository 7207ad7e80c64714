package com.cytevex.widget.picker;

import android.content.Context;

import zalledex.armworkoutformen.armexercises.R;

import app.backup.AppContextHolder;
import app.dialog3.GoalChangeListener;
import app.dialog3.GoalUnitPickerListener;
import app.ui.picker.WeightGoalBackClickListener;
import app.ui.picker.WeightGoalStepClickListener;
import app.ui.picker.WeightRecordClickListener;
import app.utils.MathUtils;

import kotlin.collections.ArraysKt;

import permission.guide.UnitConverter;

import range.ValueRange;

/**
 * Bottom sheet of two steps: the current weight, then the goal weight, each on whole-number,
 * tenths and unit (kg or lb) wheels. Weights are held in lb and shown in unit. Next
 * (WeightGoalStepClickListener) fills the goal step, Back (WeightGoalBackClickListener) returns,
 * Save (WeightRecordClickListener) reports both weights and the unit to goalChangeListener; any
 * other dismissal reports onReset.
 */
public class WeightGoalDialog extends WorkoutBottomSheetDialog {

    public static final int DEFAULT_FLAG = 0;

    /** Whole kg the wheels span when the caller gives no range. */
    public static final ValueRange DEFAULT_RANGE = new ValueRange(20, 230);

    /** The current weight in lb. */
    public double weight;
    /** The weight unit: 1 kg, 0 lb. */
    public int unit;
    /** The current weight in unit, as the step-1 wheels show it. */
    public double displayWeight;
    /** The goal weight in lb. */
    public double goalWeight;
    /** The goal weight in unit, as the step-2 wheels show it. */
    public double displayGoalWeight;
    public final ValueRange range;
    public String[] integerValues;
    public String[] integerValues2;
    public String[] decimalValues;
    public String[] unitValues;
    public GoalChangeListener goalChangeListener;
    /** Set by Save before it dismisses, so dismiss does not report onReset. */
    public boolean confirmed;

    public WeightGoalDialog(Context context, double weight, int unit, ValueRange range) {
        super(context);
        this.weight = weight;
        this.unit = unit;
        this.range = range;
        setContentView(getLayoutInflater().inflate(R.layout.layout_weight_goal_picker, null));
        initPickers();
    }

    /** As the four-argument form; bit 8 of mask leaves range at DEFAULT_RANGE. */
    public WeightGoalDialog(Context context, double weight, int unit, ValueRange range, int mask) {
        this(context, weight, unit, (mask & 8) != 0 ? DEFAULT_RANGE : range);
    }

    private void initPickers() {
        displayWeight = UnitConverter.convert(weight, unit);
        integerValues = AppContextHolder.buildIntegerValues(range.min, range.max, UnitConverter.isMetricUnit(unit));
        decimalValues = WeightPickers.decimalLabels();
        unitValues = AppContextHolder.getUnitValues();

        NumberPickerView integerPicker = (NumberPickerView) findViewById(R.id.integerPicker1);
        integerPicker.updateDisplayedValues(integerValues);
        NumberPickerView decimalPicker = (NumberPickerView) findViewById(R.id.decimalPicker1);
        decimalPicker.updateDisplayedValues(decimalValues);
        WeightPickers.select(integerPicker, decimalPicker, integerValues, decimalValues,
                Integer.parseInt(MathUtils.formatIntegerPart(displayWeight, 0, 1)), displayWeight);

        NumberPickerView unitPicker = (NumberPickerView) findViewById(R.id.unitPicker1);
        unitPicker.updateDisplayedValues(unitValues);
        unitPicker.setValue(Math.max(ArraysKt.indexOf(unitValues, UnitConverter.getUnitLabel(unit)), 0));
        unitPicker.setOnValueChangedListener(new GoalUnitPickerListener(this));

        findViewById(R.id.btnNext).setOnClickListener(new WeightGoalStepClickListener(this, 3));
        findViewById(R.id.btnBack).setOnClickListener(new WeightGoalBackClickListener(this, 3));
        findViewById(R.id.btnSave).setOnClickListener(new WeightRecordClickListener(this, 4));
    }

    /** Reads the step-1 wheels, in the current unit, into displayWeight and weight (lb). */
    public void readSelectedValues() {
        displayWeight = readWheels(R.id.integerPicker1, integerValues, R.id.decimalPicker1);
        weight = UnitConverter.weightToLb(displayWeight, unit);
    }

    /** Reads the step-2 wheels, in the current unit, into displayGoalWeight and goalWeight (lb). */
    public void applyGoalWeight() {
        displayGoalWeight = readWheels(R.id.integerPicker2, integerValues2, R.id.decimalPicker2);
        goalWeight = UnitConverter.weightToLb(displayGoalWeight, unit);
    }

    /** Takes the weights picked in the old unit before the unit wheel of step 1 changes it. */
    public void resetState() {
        readSelectedValues();
    }

    /** Takes both weights picked in the old unit before the unit wheel of step 2 changes it. */
    public void resetPickers() {
        readSelectedValues();
        applyGoalWeight();
    }

    private double readWheels(int integerId, String[] integers, int decimalId) {
        String whole = integers[((NumberPickerView) findViewById(integerId)).getValue()];
        String tenths = decimalValues[((NumberPickerView) findViewById(decimalId)).getValue()];
        return Double.parseDouble(whole + tenths);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (!confirmed && goalChangeListener != null) {
            goalChangeListener.onReset();
        }
    }
}
