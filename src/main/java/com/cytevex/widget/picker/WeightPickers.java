package com.cytevex.widget.picker;

import app.utils.MathUtils;

import kotlin.collections.ArraysKt;

/**
 * What the weight pickers share: the decimal labels and how a weight is put on the integer and
 * decimal wheels.
 */
final class WeightPickers {
    private WeightPickers() {
    }

    /** ".0" to ".9". */
    static String[] decimalLabels() {
        String[] values = new String[10];
        for (int i = 0; i < values.length; i++) {
            values[i] = "." + i;
        }
        return values;
    }

    /** Shows value, whose whole part is whole; a weight outside the list rests on its nearer end. */
    static void select(NumberPickerView integerPicker, NumberPickerView decimalPicker,
                       String[] integerValues, String[] decimalValues, int whole, double value) {
        if (whole > Integer.parseInt(integerValues[integerValues.length - 1])) {
            integerPicker.setValue(integerValues.length - 1);
            decimalPicker.setValue(decimalValues.length - 1);
        } else if (whole < Integer.parseInt(integerValues[0])) {
            integerPicker.setValue(0);
            decimalPicker.setValue(0);
        } else {
            integerPicker.setValue(ArraysKt.indexOf(integerValues, String.valueOf(whole)));
            decimalPicker.setValue(Math.max(ArraysKt.indexOf(decimalValues, MathUtils.getDecimalPart(value)), 0));
        }
    }
}
