/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): a small
 * working replacement written from the app's callers. It holds the chart data and draws it plainly.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

/** Turns values into label text; subclasses override what they need. */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return new DecimalFormat("###,###,##0.#").format(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getBarLabel(BarEntry barEntry) {
        return getFormattedValue(barEntry.getY());
    }

    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }
}
