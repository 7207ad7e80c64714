/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): a small
 * working replacement written from the app's callers. It holds the chart data and draws it plainly.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mEntries;
    private String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected boolean mHighlightEnabled = true;
    protected boolean mDrawValues = true;
    protected boolean mVisible = true;
    protected ValueFormatter mValueFormatter;
    protected int mValueTextColor = Color.BLACK;
    protected float mValueTextSize = Utils.convertDpToPixel(17f);
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<T>() : entries;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getEntries() {
        return mEntries;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        T closest = null;
        for (T e : mEntries) {
            if (closest == null) {
                closest = e;
                continue;
            }
            float d = Math.abs(e.getX() - xValue);
            float best = Math.abs(closest.getX() - xValue);
            if (d < best || (d == best && !Float.isNaN(closestToY)
                    && Math.abs(e.getY() - closestToY) < Math.abs(closest.getY() - closestToY))) {
                closest = e;
            }
        }
        return closest;
    }

    @Override
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T e : mEntries) {
            min = Math.min(min, e.getX());
        }
        return min;
    }

    @Override
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mEntries) {
            max = Math.max(max, e.getX());
        }
        return max;
    }

    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : mEntries) {
            min = Math.min(min, e.getY());
        }
        return min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mEntries) {
            max = Math.max(max, e.getY());
        }
        return max;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public List<Integer> getColors() {
        return mColors;
    }

    @Override
    public int getColor() {
        return mColors.get(0);
    }

    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    @Override
    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    @Override
    public int getValueTextColor() {
        return mValueTextColor;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = Utils.convertDpToPixel(size);
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    @Override
    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}
