/*
 * Wraps an MPAndroidChart BarChart, inflated from a layout, that shows one bar per day at x
 * positions 1 to 7. initChart inflates and configures the chart, forwards selections to an outside
 * listener, and starts with empty data for the current time's position. setChartValues or
 * setEmptyData then build a value data set and pass it to setChartData, which stacks it at index 1
 * above seven target-height background bars at index 0; both then set the average limit line and
 * highlight a bar. Styling fields come from XML attributes or setters and are copied into the
 * chart, data sets, renderer and marker only when those are built, so a setter takes effect on the
 * next build. Every chart access goes through findCachedView, which memoizes findViewById.
 */
package com.cytevex.widget.workoutchart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import zalledex.armworkoutformen.armexercises.R;


import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.gms.internal.ads.DateTimeUtils;
import com.google.android.gms.internal.ads.ug_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import barchart.ChartBarDataSet;
import barchart.CustomBarRenderer;

public final class WorkoutChartView extends FrameLayout {
    /**
     * Copied into the CustomBarRenderer only inside initChart, so a value set afterwards does not
     * reach the renderer already on the chart; the same holds for bottomTextColor.
     */
    public int bottomHighlightTextColor;
    public int bottomTextColor;
    /**
     * Copied to the marker's supportDecimal in setChartData, where true shows one decimal place
     * and false none.
     */
    public boolean markerSupportDecimal;
    /**
     * Memo of views by id for findCachedView; it only ever gains entries.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Last value passed to setCharAverageLine; 0 means no average line is drawn.
     */
    public float averageValue;
    /**
     * When an XML attribute sets this false, the attribute constructor skips initChart, and
     * initChart must then be called before setChartValues, setEmptyData or setCharAverageLine,
     * since each looks up the chart through findCachedView.
     */
    public boolean autoInflate = true;
    /**
     * Used as the line colour only when negative, which for an ARGB int means alpha of 0x80 or
     * more, e.g. 0xFF336699; the default 0 falls back to R.color.daily_chart_average_line_color.
     */
    public int averageLineColor;
    /**
     * Marker to reuse; when null, setChartData builds a new WorkoutMarkerView on each call without
     * storing it here.
     */
    public WorkoutMarkerView chartMarker;
    public int dataColor = Color.parseColor("#FFA000");
    public int emptyColor = Color.parseColor("#88FFD4B3");
    public int highlightColor = Color.parseColor("#FF7000");
    /**
     * Receives selections forwarded by the listener installed in initChart; it is read at each
     * selection, so it can be set or replaced at any time.
     */
    public OnChartValueSelectedListener onValueSelectedListener;
    /**
     * Read once, in initChart, for setDrawBarShadow.
     */
    public boolean showShadow;
    /**
     * Fill and highlight colour of the target bars and bar shadow colour of both data sets.
     */
    public int shadowColor;
    /**
     * Copied onto the value data set; setChartValues ignores it and uses false when currentX is
     * negative.
     */
    public boolean showBottomIndicator = true;
    /**
     * The marker is installed only when this is true and totalValue is above zero.
     */
    public boolean showMarker;
    /**
     * Height of all seven background bars built in setChartData; set it before setChartValues or
     * setEmptyData for it to show.
     */
    public float targetValue;
    /**
     * Sum of the seven values from the last setChartValues; setEmptyData leaves it as it was, so
     * its marker choice follows that earlier sum.
     */
    public float totalValue;
    /**
     * Handed to the marker in setChartData; WorkoutMarkerView applies the same
     * negative-means-use-it rule as averageLineColor.
     */
    public int markerColor;

    public WorkoutChartView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Set before the attributes are read so an XML value can override it.
        this.shadowColor = Color.parseColor("#EEEEEE");
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.WorkoutChartView);
            int indexCount = obtainStyledAttributes.getIndexCount();
            // Attribute indices follow the order of R.styleable.WorkoutChartView, so reordering
            // that array changes which field each index sets.
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == 12) {
                    this.showShadow = obtainStyledAttributes.getBoolean(index, false);
                } else if (index == 5) {
                    this.emptyColor = obtainStyledAttributes.getColor(index, Color.parseColor("#FFD4B3"));
                } else if (index == 6) {
                    this.highlightColor = obtainStyledAttributes.getColor(index, Color.parseColor("#FF7000"));
                } else if (index == 4) {
                    this.dataColor = obtainStyledAttributes.getColor(index, Color.parseColor("#FFA000"));
                } else if (index == 9) {
                    this.shadowColor = obtainStyledAttributes.getColor(index, Color.parseColor("#EEEEEE"));
                } else if (index == 7) {
                    this.markerColor = obtainStyledAttributes.getColor(index, 0);
                } else if (index == 1) {
                    this.averageLineColor = obtainStyledAttributes.getColor(index, 0);
                } else if (index == 3) {
                    this.bottomTextColor = obtainStyledAttributes.getColor(index, 0);
                } else if (index == 2) {
                    this.bottomHighlightTextColor = obtainStyledAttributes.getColor(index, 0);
                } else if (index == 11) {
                    this.showMarker = obtainStyledAttributes.getBoolean(index, false);
                } else if (index == 0) {
                    this.autoInflate = obtainStyledAttributes.getBoolean(index, true);
                } else if (index == 10) {
                    this.showBottomIndicator = obtainStyledAttributes.getBoolean(index, true);
                } else if (index == 8) {
                    this.markerSupportDecimal = obtainStyledAttributes.getBoolean(index, false);
                }
            }
            // TypedArray instances are pooled, so it is recycled once the loop is done and not
            // read afterwards.
            obtainStyledAttributes.recycle();
        }
        if (this.autoInflate) {
            initChart();
        }
    }

    /**
     * Code-built instances have no attributes, so autoInflate keeps its default true and the chart
     * is always inflated.
     */
    public WorkoutChartView(Context context) {
        super(context);
        this.shadowColor = Color.parseColor("#EEEEEE");
        initChart();
    }

    /**
     * Returns the cached view for id, or finds and caches it; a null result is not cached, so a
     * missing id is searched again on every call and null is returned.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(Integer.valueOf(id), view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Styles the given value set, puts it at index 1 above a fresh set of seven target bars at
     * index 0, and installs the pair on the chart, adding the marker first when it applies.
     */
    private final void setChartData(ChartBarDataSet chartBarDataSet) {
        float topOffset;
        // With a marker, 35 of extra top offset keeps room above the bars for it; a marker set on
        // an earlier call is not removed when this condition fails.
        if (this.showMarker && this.totalValue > 0.0f) {
            WorkoutMarkerView workoutMarkerView = this.chartMarker;
            if (workoutMarkerView == null) {
                workoutMarkerView = new WorkoutMarkerView(getContext());
            }
            workoutMarkerView.setChartView((BarChart) findCachedView(R.id.mBarChart));
            workoutMarkerView.setMarkerColor(this.markerColor);
            workoutMarkerView.supportDecimal = this.markerSupportDecimal;
            ((BarChart) findCachedView(R.id.mBarChart)).setMarker(workoutMarkerView);
            topOffset = 35.0f;
        } else {
            topOffset = 0.0f;
        }
        boolean showIndicator = chartBarDataSet.showBottomIndicator;
        BarChart barChart = (BarChart) findCachedView(R.id.mBarChart);
        barChart.setExtraLeftOffset(0.0f);
        barChart.setExtraTopOffset(topOffset);
        barChart.setExtraRightOffset(0.0f);
        // The bottom offset is fixed at 45 whether or not a marker is used.
        barChart.setExtraBottomOffset(45.0f);
        chartBarDataSet.setDrawValues(false);
        chartBarDataSet.setHighlightEnabled(true);
        chartBarDataSet.setColor(this.dataColor);
        chartBarDataSet.setHighLightColor(this.highlightColor);
        chartBarDataSet.setBarShadowColor(this.shadowColor);
        // emptyColor is a public field of ChartBarDataSet rather than a library setter, so it is
        // assigned directly on both sets.
        chartBarDataSet.emptyColor = this.emptyColor;
        chartBarDataSet.setValueFormatter(new WeekdayAxisFormatter());
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // Target bars use the same x positions 1 to 7 as the value entries, so every day gets a
        // background bar.
        for (int i = 1; i < 8; i++) {
            arrayList2.add(new BarEntry((float) i, this.targetValue));
        }
        // background bars drawn at the target value behind the data bars
        ChartBarDataSet chartBarDataSet2 = new ChartBarDataSet(arrayList2, "", true);
        chartBarDataSet2.setColor(this.shadowColor);
        chartBarDataSet2.setHighLightColor(this.shadowColor);
        chartBarDataSet2.setHighlightEnabled(false);
        chartBarDataSet2.setBarShadowColor(this.shadowColor);
        chartBarDataSet2.emptyColor = this.emptyColor;
        // This order is relied on elsewhere: WorkoutMarkerView reads index 0 as target bars and
        // index 1 for showCurrentHighlight, and setChartValues highlights index 1.
        arrayList.add(chartBarDataSet2);
        arrayList.add(chartBarDataSet);
        BarData barData = new BarData(arrayList);
        // Width 0.25 of the 1.0 spacing between x positions leaves gaps; since the sets are not
        // grouped, each value bar is drawn at the same x over its target bar.
        barData.setBarWidth(0.25f);
        // Turns values off on every set, including the target set that was not touched above.
        for (IDataSet dataSet : barData.getDataSets()) {
            dataSet.setDrawValues(false);
        }
        ((BarChart) findCachedView(R.id.mBarChart)).setData(barData);
    }

    /**
     * Inflates the layout into this view, configures the chart's interaction, renderer and axes,
     * then shows empty data for the current day's position; the other chart methods depend on this
     * having run.
     */
    public final void initChart() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_workout_chart_view, this);
        ((BarChart) findCachedView(R.id.mBarChart)).setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onNothingSelected() {
            }

            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                OnChartValueSelectedListener onValueSelectedListener = WorkoutChartView.this.getOnValueSelectedListener();
                if (onValueSelectedListener != null) {
                    onValueSelectedListener.onValueSelected(entry, highlight);
                }
            }
        });
        ((BarChart) findCachedView(R.id.mBarChart)).setPinchZoom(false);
        ((BarChart) findCachedView(R.id.mBarChart)).setScaleEnabled(false);
        ((BarChart) findCachedView(R.id.mBarChart)).setDescription(null);
        ((BarChart) findCachedView(R.id.mBarChart)).getLegend().setEnabled(false);
        // The renderer takes the bottom text colours now; setting them later has no effect unless
        // initChart runs again.
        CustomBarRenderer customBarRenderer = new CustomBarRenderer(getContext(), (BarChart) findCachedView(R.id.mBarChart), ((BarChart) findCachedView(R.id.mBarChart)).getAnimator(), ((BarChart) findCachedView(R.id.mBarChart)).getViewPortHandler());
        customBarRenderer.bottomTextColor = this.bottomTextColor;
        customBarRenderer.bottomHighlightTextColor = this.bottomHighlightTextColor;
        ((BarChart) findCachedView(R.id.mBarChart)).setRenderer(customBarRenderer);
        ((BarChart) findCachedView(R.id.mBarChart)).setDrawValueAboveBar(true);
        ((BarChart) findCachedView(R.id.mBarChart)).setDrawBarShadow(this.showShadow);
        ((BarChart) findCachedView(R.id.mBarChart)).setHighlightPerDragEnabled(false);
        ((BarChart) findCachedView(R.id.mBarChart)).setVisibleXRangeMaximum(7.0f);
        XAxis xAxis = ((BarChart) findCachedView(R.id.mBarChart)).getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x axis draws neither labels nor its axis line.
        xAxis.setDrawLabels(false);
        xAxis.setAxisLineColor(Color.parseColor("#ff000000"));
        xAxis.setGranularity(1.0f);
        xAxis.setDrawAxisLine(false);
        xAxis.setCenterAxisLabels(false);
        xAxis.setTypeface(Typeface.create("sans-serif", 0));
        ((BarChart) findCachedView(R.id.mBarChart)).getAxisRight().setEnabled(false);
        YAxis axisLeft = ((BarChart) findCachedView(R.id.mBarChart)).getAxisLeft();
        axisLeft.setEnabled(true);
        axisLeft.setDrawLabels(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.enableGridDashedLine(20.0f, 20.0f, 0.0f);
        axisLeft.setGridLineWidth(1.2f);
        axisLeft.setCenterAxisLabels(false);
        axisLeft.setLabelCount(5);
        axisLeft.setDrawGridLines(false);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Minimum 0 anchors bars to the baseline; the maximum is fixed by setEmptyData or reset by
        // setChartValues.
        axisLeft.setAxisMinimum(0.0f);
        // Start, end and current x all get the same position derived from the current time, so the
        // empty chart marks a single day.
        int dayIndex = DateTimeUtils.dayOfWeekPosition(System.currentTimeMillis());
        float dayX = (float) dayIndex;
        setEmptyData(dayX, dayX, dayIndex);
    }

    /**
     * yVals must hold at least seven values, read as index i - 1 for x = i; fewer raise
     * IndexOutOfBoundsException, a null element fails on unboxing, and extra values are ignored.
     */
    public final void setChartValues(List<Float> yVals, float currentX, float startX, float endX) {
        ArrayList arrayList = new ArrayList();
        float total = 0.0f;
        float maxX = 0.0f;
        float maxValue = 0.0f;
        for (int i = 1; i < 8; i++) {
            float value = yVals.get(i - 1).floatValue();
            total += value;
            float x = (float) i;
            arrayList.add(new BarEntry(x, value));
            // Strict comparison keeps the earliest day on ties, e.g. values 2, 5, 5 give maxX 2;
            // if no value is above 0, maxX stays 0.
            if (value > maxValue) {
                maxValue = value;
                maxX = x;
            }
        }
        // Stored before setChartData because that call uses totalValue to decide on the marker.
        this.totalValue = total;
        ChartBarDataSet chartBarDataSet = new ChartBarDataSet(arrayList, "");
        if (currentX >= 0.0f) {
            chartBarDataSet.showBottomIndicator = this.showBottomIndicator;
        } else {
            chartBarDataSet.showBottomIndicator = false;
            // This flag also sets the marker text size in WorkoutMarkerView.
            chartBarDataSet.showCurrentHighlight = false;
        }
        chartBarDataSet.startX = startX;
        chartBarDataSet.endX = endX;
        chartBarDataSet.currentX = currentX;
        ((BarChart) findCachedView(R.id.mBarChart)).getAxisLeft().resetAxisMaximum();
        setChartData(chartBarDataSet);
        // The total of all seven values is divided by the inclusive count of days from startX to
        // endX, e.g. total 30 with startX 1 and endX 3 gives 10; a total of 0 or less, or endX
        // below startX, gives 0, which leaves no line.
        if (total > 0.0f && endX >= startX) {
            setCharAverageLine(total / (endX - startX + 1));
        } else {
            setCharAverageLine(0.0f);
        }
        // A positive currentX is highlighted on the value set; for 0 or negative the tallest day
        // is highlighted instead.
        if (currentX > 0.0f) {
            ((BarChart) findCachedView(R.id.mBarChart)).highlightValue(currentX, 1);
        } else {
            ((BarChart) findCachedView(R.id.mBarChart)).highlightValue(maxX, 1);
        }
    }

    /**
     * Shows seven zero bars on a fixed 0 to 1 axis so the empty chart still has a scale, clears
     * the average line and highlights currentX; unlike setChartValues it highlights data set index
     * 0, the target bars.
     */
    public final void setEmptyData(float startX, float endX, int currentX) {
        ArrayList arrayList = new ArrayList();
        for (int i = 1; i < 8; i++) {
            arrayList.add(new BarEntry((float) i, 0.0f));
        }
        ChartBarDataSet chartBarDataSet = new ChartBarDataSet(arrayList, "");
        // Unlike setChartValues, the indicator is not turned off for a negative currentX here.
        chartBarDataSet.showBottomIndicator = this.showBottomIndicator;
        chartBarDataSet.startX = startX;
        chartBarDataSet.endX = endX;
        float highlightX = (float) currentX;
        chartBarDataSet.currentX = highlightX;
        ((BarChart) findCachedView(R.id.mBarChart)).getAxisLeft().setAxisMaximum(1.0f);
        setChartData(chartBarDataSet);
        setCharAverageLine(0.0f);
        ((BarChart) findCachedView(R.id.mBarChart)).highlightValue(highlightX, 0);
    }

    public final boolean getAutoInflate() {
        return this.autoInflate;
    }

    public final int getAverageLineColor() {
        return this.averageLineColor;
    }

    public final float getAverageValue() {
        return this.averageValue;
    }

    public final int getBottomHighlightTextColor() {
        return this.bottomHighlightTextColor;
    }

    public final int getBottomTextColor() {
        return this.bottomTextColor;
    }

    public final int getDataColor() {
        return this.dataColor;
    }

    public final int getEmptyColor() {
        return this.emptyColor;
    }

    public final int getHighLightColor() {
        return this.highlightColor;
    }

    public final int getMarkerColor() {
        return this.markerColor;
    }

    public final boolean getMarkerSupportDecimal() {
        return this.markerSupportDecimal;
    }

    public final OnChartValueSelectedListener getOnValueSelectedListener() {
        return this.onValueSelectedListener;
    }

    public final int getShadowColor() {
        return this.shadowColor;
    }

    public final boolean getShowBottomIndicator() {
        return this.showBottomIndicator;
    }

    public final boolean getShowMarker() {
        return this.showMarker;
    }

    public final boolean getShowShadow() {
        return this.showShadow;
    }

    public final float getTargetValue() {
        return this.targetValue;
    }

    /**
     * Sum set by the last setChartValues or setTotalValue.
     */
    public final float getTotalValue() {
        return this.totalValue;
    }

    public final void setAutoInflate(boolean autoInflate) {
        this.autoInflate = autoInflate;
    }

    public final void setAverageLineColor(int averageLineColor) {
        this.averageLineColor = averageLineColor;
    }

    public final void setAverageValue(float averageValue) {
        this.averageValue = averageValue;
    }

    public final void setBottomHighlightTextColor(int bottomHighlightTextColor) {
        this.bottomHighlightTextColor = bottomHighlightTextColor;
    }

    public final void setBottomTextColor(int bottomTextColor) {
        this.bottomTextColor = bottomTextColor;
    }

    /**
     * Stores average, then removes every limit line on the left axis so at most one average line
     * is shown; 0 stores the value and leaves no line.
     */
    public final void setCharAverageLine(float average) {
        this.averageValue = average;
        ((BarChart) findCachedView(R.id.mBarChart)).getAxisLeft().removeAllLimitLines();
        if (average == 0.0f) {
            return;
        }
        ((BarChart) findCachedView(R.id.mBarChart)).getAxisLeft().setDrawLimitLinesBehindData(true);
        LimitLine averageLimitLine = new LimitLine(average);
        averageLimitLine.disableDashedLine();
        int lineColor = this.averageLineColor;
        // Negative means a colour with alpha of 0x80 or more was set; 0 and positive ints use the
        // resource colour.
        if (lineColor < 0) {
            averageLimitLine.setLineColor(lineColor);
        } else {
            averageLimitLine.setLineColor(ContextCompat.getColor(getContext(), R.color.daily_chart_average_line_color));
        }
        averageLimitLine.setLineWidth(0.5f);
        // Dash and gap both use ug_2.k on 5.0f with phase 0; this runs after disableDashedLine
        // above, so the line ends up dashed.
        float dashLength = ug_2.k(getContext(), 5.0f);
        averageLimitLine.enableDashedLine(dashLength, ug_2.k(getContext(), 5.0f), 0.0f);
        ((BarChart) findCachedView(R.id.mBarChart)).getAxisLeft().addLimitLine(averageLimitLine);
    }

    public final void setChartMarker(WorkoutMarkerView workoutMarkerView) {
        // Takes effect at the next setChartData call.
        this.chartMarker = workoutMarkerView;
    }

    /**
     * Colours set here and in the other colour setters apply only to data built by later
     * setChartValues or setEmptyData calls.
     */
    public final void setDataColor(int dataColor) {
        this.dataColor = dataColor;
    }

    public final void setEmptyColor(int emptyColor) {
        this.emptyColor = emptyColor;
    }

    public final void setHighLightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public final void setMarkerColor(int markerColor) {
        this.markerColor = markerColor;
    }

    public final void setMarkerSupportDecimal(boolean markerSupportDecimal) {
        this.markerSupportDecimal = markerSupportDecimal;
    }

    public final void setOnValueSelectedListener(OnChartValueSelectedListener listener) {
        this.onValueSelectedListener = listener;
    }

    public final void setShadowColor(int shadowColor) {
        // Bars already on the chart keep the old colour until the next data call rebuilds them.
        this.shadowColor = shadowColor;
    }

    public final void setShowBottomIndicator(boolean showBottomIndicator) {
        this.showBottomIndicator = showBottomIndicator;
    }

    public final void setShowMarker(boolean showMarker) {
        // Takes effect on the next data call, and only when totalValue is above zero then.
        this.showMarker = showMarker;
    }

    public final void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
    }

    public final void setTargetValue(float targetValue) {
        // Applied when the next setChartValues or setEmptyData rebuilds the target bars.
        this.targetValue = targetValue;
    }

    public final void setTotalValue(float totalValue) {
        // Overwritten by the next setChartValues; setEmptyData leaves it unchanged.
        this.totalValue = totalValue;
    }
}
