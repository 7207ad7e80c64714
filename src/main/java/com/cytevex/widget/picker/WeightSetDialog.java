package com.cytevex.widget.picker;

import android.content.Context;
import android.view.View;

import zalledex.armworkoutformen.armexercises.R;

import app.backup.AppContextHolder;
import app.debug.DebugDialogClickListener;
import app.dialog3.WeightPickCallback;
import app.dialog3.WeightPickerListener;
import app.listener.ActionClickListener;
import app.utils.MathUtils;

import kotlin.collections.ArraysKt;
import kotlin.ranges.IntRange;

import permission.guide.UnitConverter;

/**
 * Bottom sheet picking a weight: whole units, tenths and the unit (kg or lb). It opens at weight
 * (lb, as HealthPrefs keeps it) shown in unit; OK reports the picked weight in lb with the picked
 * unit to listener, any other dismissal reports onDismiss.
 */
public class WeightSetDialog extends WorkoutBottomSheetDialog {

    /** Whole kg the integer column spans when the caller gives no range. */
    public static final IntRange DEFAULT_RANGE = new IntRange(20, 230);

    /** The weight in lb. */
    public double weight;
    /** The weight unit: 1 kg, 0 lb. */
    public int unit;
    /** The weight in unit, as the pickers show it. */
    public double displayWeight;
    public final IntRange weightRange;
    public String[] integerValues;
    public String[] decimalValues;
    public String[] unitValues;
    public WeightPickCallback listener;
    /** Set by OK before it dismisses, so dismiss does not report onDismiss. */
    public boolean confirmed;

    public WeightSetDialog(Context context, double weight, int unit, IntRange weightRange) {
        super(context);
        this.weight = weight;
        this.unit = unit;
        this.weightRange = weightRange;
        setContentView(getLayoutInflater().inflate(getLayoutId(), null));
        initPickers();
    }

    /** As the four-argument form; bit 8 of mask leaves weightRange at DEFAULT_RANGE. */
    public WeightSetDialog(Context context, double weight, int unit, IntRange weightRange, int mask) {
        this(context, weight, unit, (mask & 8) != 0 ? DEFAULT_RANGE : weightRange);
    }

    public int getLayoutId() {
        return R.layout.layout_weight_set_picker;
    }

    private void initPickers() {
        displayWeight = UnitConverter.convertWeight(weight, unit);
        integerValues = AppContextHolder.buildValues(weightRange.getFirst(), weightRange.getLast(), UnitConverter.isKilogram(unit));
        decimalValues = WeightPickers.decimalLabels();
        unitValues = AppContextHolder.getUnitValues();

        NumberPickerView integerPicker = (NumberPickerView) findViewById(R.id.integerPicker);
        integerPicker.updateDisplayedValues(integerValues);
        NumberPickerView decimalPicker = (NumberPickerView) findViewById(R.id.decimalPicker);
        decimalPicker.updateDisplayedValues(decimalValues);
        WeightPickers.select(integerPicker, decimalPicker, integerValues, decimalValues,
                Integer.parseInt(MathUtils.getIntegerPart(displayWeight, 1)), displayWeight);

        NumberPickerView unitPicker = (NumberPickerView) findViewById(R.id.unitPicker);
        unitPicker.updateDisplayedValues(unitValues);
        unitPicker.setValue(Math.max(ArraysKt.indexOf(unitValues, UnitConverter.getUnitLabel(unit)), 0));
        unitPicker.setOnValueChangedListener(new WeightPickerListener(this));

        View btnPositive = findViewById(R.id.btnPositive);
        btnPositive.setOnClickListener(new DebugDialogClickListener(this, 2));
        View btnNegative = findViewById(R.id.btnNegative);
        btnNegative.setOnClickListener(new ActionClickListener(this, 5));
    }

    /** Reads the pickers, in the current unit, into weight (lb). */
    public void updateCurrentWeight() {
        String whole = integerValues[((NumberPickerView) findViewById(R.id.integerPicker)).getValue()];
        String tenths = decimalValues[((NumberPickerView) findViewById(R.id.decimalPicker)).getValue()];
        displayWeight = Double.parseDouble(whole + tenths);
        weight = UnitConverter.weightToLb(displayWeight, unit);
    }

    /** Takes the picked weight before OK reports it. */
    public void commitInput() {
        updateCurrentWeight();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (!confirmed && listener != null) {
            listener.onDismiss();
        }
    }
}
