/*
 * Builds a LineChart of stored body weights over an x axis with one position per day, and refits
 * it each time setChartData runs. The constructor inflates the layout, styles the chart, installs
 * custom renderers and formatters, then calls setChartData(0) once. setChartData reads records
 * from HealthDataManager and derives a date range from the month three months before the first
 * record to the start of the month three months after the last. It then builds one x position per
 * day, plots positive converted weights, sets the y range and a dashed average line, and finally
 * zooms and highlights. daysSinceRangeStart maps any time to its x index through formatDate,
 * parseDate and zoneOffsetOf, and findViewCached memoizes the view lookups used throughout.
 */
package com.zaldadex.daily.view.weightchart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import chartaxis.LabelEntry;
import app.dialog2.CalorieMarkerView;
import chartaxis.DoubleXLabelAxisRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import app.format.RoundedValueFormatter;
import app.format.XAxisValueFormatter;
import chartaxis.LeftYAxisRenderer;
import app.utils.MathUtils;

import zalledex.armworkoutformen.armexercises.R;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import com.github.mikephil.charting.utils.Utils;

import com.zaldadex.workout.health.UserWeightInfo;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.internal.ads.DateTimeUtils;
import com.google.android.gms.internal.ads.ug_2;
import com.cylalor.explore.module.ExploreUtils;

import androidx.core.content.res.ResourcesCompat;

import health.HealthDataManager;
import health.HealthPrefs;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.locale.LocaleConfig;

import permission.guide.UnitConverter;

public final class WeightChartLayout extends FrameLayout {
    /**
     * Draws the x axis labels; setChartData refills its labels list with one month label for each
     * first-of-month day.
     */
    public DoubleXLabelAxisRenderer mDoubleXLabelAxisRenderer;
    /**
     * Day labels indexed by x: blank at 0 and at the end, the two-digit day of month in between,
     * so index i matches x = i.
     */
    public List<String> mXVals;
    public Map<Integer, View> viewCache;
    /**
     * x of the latest plotted record, highlighted when no selection is given.
     */
    public float endX;
    /**
     * x of the selection passed to setChartData; it is only updated for positive selections and
     * also serves as the zoom center.
     */
    public int selectedX;
    /**
     * x of the earliest and of the latest plotted record, -1 when nothing is plotted.
     */
    public int firstEntryX = -1;
    public int lastEntryX = -1;
    /**
     * Extremes of the raw stored weights of plotted records, before unit conversion; minWeight
     * falls back to 0 when nothing is plotted.
     */
    public double maxWeight;
    public double minWeight = Double.MAX_VALUE;
    /**
     * Bounds of the charted date range, set by calcRangeStart and calcRangeEnd in setChartData.
     */
    public long rangeEndMillis;
    public long rangeStartMillis;

    public WeightChartLayout(Context context) {
        // Mask 6 drops both the attribute set and the style.
        this(context, null, 0, 6);
    }

    public WeightChartLayout(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the attribute set but uses style 0.
        this(context, attributeSet, 0, 4);
    }

    // bit 2 of defaultsMask selects the default attribute set, bit 4 the default style
    public WeightChartLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        this.viewCache = new LinkedHashMap<>();
        // The layout must be inflated before any findViewCached call, or the lookups below return
        // null and the calls on them throw.
        LayoutInflater.from(context).inflate(R.layout.layout_weight_chart, this);
        ((LineChart) findViewCached(R.id.mWeightChart)).getLegend().setEnabled(false);
        ((LineChart) findViewCached(R.id.mWeightChart)).setNoDataText("");
        ((LineChart) findViewCached(R.id.mWeightChart)).setDrawGridBackground(true);
        ((LineChart) findViewCached(R.id.mWeightChart)).setDoubleTapToZoomEnabled(false);
        ((LineChart) findViewCached(R.id.mWeightChart)).setGridBackgroundColor(0);
        ((LineChart) findViewCached(R.id.mWeightChart)).setScaleXEnabled(true);
        ((LineChart) findViewCached(R.id.mWeightChart)).setScaleYEnabled(false);
        ((LineChart) findViewCached(R.id.mWeightChart))
                .setRenderer(new LineChartRenderer((LineChart) findViewCached(R.id.mWeightChart),
                ((LineChart) findViewCached(R.id.mWeightChart)).getAnimator(),
                ((LineChart) findViewCached(R.id.mWeightChart)).getViewPortHandler()));
        ((LineChart) findViewCached(R.id.mWeightChart)).setDescription(null);
        ((LineChart) findViewCached(R.id.mWeightChart)).setMarker(new CalorieMarkerView(getContext(), R.layout.custom_marker_view));
        // Kept in a field because setChartData rewrites its label list on each refresh.
        this.mDoubleXLabelAxisRenderer = new DoubleXLabelAxisRenderer(((LineChart) findViewCached(R.id.mWeightChart)).getViewPortHandler(),
                ((LineChart) findViewCached(R.id.mWeightChart)).getXAxis(), ((LineChart) findViewCached(R.id.mWeightChart)).getTransformer(YAxis.AxisDependency.LEFT));
        ((LineChart) findViewCached(R.id.mWeightChart)).setXAxisRenderer(this.mDoubleXLabelAxisRenderer);
        ((LineChart) findViewCached(R.id.mWeightChart))
                .setRendererLeftYAxis(new LeftYAxisRenderer(((LineChart) findViewCached(R.id.mWeightChart)).getViewPortHandler(),
                ((LineChart) findViewCached(R.id.mWeightChart)).getAxisLeft(), ((LineChart) findViewCached(R.id.mWeightChart)).getTransformer(YAxis.AxisDependency.LEFT)));
        ((LineChart) findViewCached(R.id.mWeightChart)).getAxisLeft().setValueFormatter(new RoundedValueFormatter());
        ((LineChart) findViewCached(R.id.mWeightChart)).getXAxis().setValueFormatter(new XAxisValueFormatter(this));
        ((LineChart) findViewCached(R.id.mWeightChart)).getAxisRight().setEnabled(false);
        YAxis axisLeft = ((LineChart) findViewCached(R.id.mWeightChart)).getAxisLeft();
        axisLeft.setGridColor(ContextCompat.getColor(getContext(), R.color.weight_chart_axis_line_color));
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setGridLineWidth(1.0f);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // These bounds are placeholders: setChartData, called at the end of the constructor,
        // always sets new ones.
        axisLeft.setAxisMaximum(50.0f);
        axisLeft.setAxisMinimum(20.0f);
        axisLeft.setLabelCount(8);
        axisLeft.setXOffset(8.0f);
        axisLeft.setDrawZeroLine(true);
        axisLeft.setTypeface(ResourcesCompat.getFont(getContext(), R.font.lato_regular));
        axisLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.weight_chart_axis_text_color));
        axisLeft.setTextSize(12.0f);
        XAxis xAxis = ((LineChart) findViewCached(R.id.mWeightChart)).getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.weight_chart_axis_line_color));
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12.0f);
        xAxis.setTypeface(ResourcesCompat.getFont(getContext(), R.font.lato_regular));
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.weight_chart_axis_text_color));
        // Granularity 1 keeps axis labels on whole day indices.
        xAxis.setGranularity(1.0f);
        // Zero means no selection, so the first render highlights the latest record or centers on
        // today.
        setChartData(0L);
    }

    // days from the range start to the given day, counting the start day as 1
    public final int daysSinceRangeStart(long timeMillis) {
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, giving local midnight
        // of each day.
        long startDay = parseDate(formatDate(this.rangeStartMillis));
        long targetDay = parseDate(formatDate(DateTimeUtils.startOfDay(timeMillis)));
        // A daylight-saving change between the two days makes the midnight gap an hour short or
        // long, and adding the offset difference restores whole days. Example: start offset 0,
        // target offset 3600000 and a 23-hour gap of 82800000 give 86400000, so the result is 1 +
        // 1 = 2.
        long adjustedTargetDay = zoneOffsetOf(targetDay) - zoneOffsetOf(startDay) + targetDay;
        // Integer division truncates toward zero, so a partial day is dropped; times before the
        // start give zero or negative results.
        return new BigInteger(String.valueOf(adjustedTargetDay - startDay)).divide(new BigInteger("86400000")).intValue() + 1;
    }

    /**
     * Returns midnight on the first day of the month three months after the given time; fields 2,
     * 5, 11 and 12 are Calendar.MONTH, DAY_OF_MONTH, HOUR_OF_DAY and MINUTE. Example: a time on 15
     * January yields 1 April at 00:00, with fields 13 and 14 (SECOND, MILLISECOND) passed to
     * ExploreUtils.calendarTimeMillis with value 0.
     */
    public final long calcRangeEnd(long j) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(j);
        instance.add(2, 3);
        instance.set(5, 1);
        instance.set(11, 0);
        instance.set(12, 0);
        return ExploreUtils.calendarTimeMillis(instance, 13, 0, 14, 0);
    }

    /**
     * Moves back three months and to the first of that month, keeping the time of day. Example: 15
     * January at 09:30 yields 1 October of the previous year at 09:30; daysSinceRangeStart
     * discards the time part.
     */
    public final long calcRangeStart(long j) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(j);
        instance.add(2, -3);
        instance.set(5, instance.getActualMinimum(5));
        return instance.getTimeInMillis();
    }

    // daylight-saving offset in effect five minutes before the given time
    public final long zoneOffsetOf(long timeMillis) {
        // Field 16 is Calendar.DST_OFFSET, so zones without daylight saving give 0.
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeMillis - 300000);
        return instance.get(16);
    }

    public final String formatDate(long j) {
        // Locale.ENGLISH keeps the output in the same form that parseDate reads back.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = new Date();
        date.setTime(j);
        String format = simpleDateFormat.format(date);
        return format;
    }

    /**
     * On a parse failure the stack trace is printed and the current time is returned instead.
     */
    public final long parseDate(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = new Date();
        try {
            Date parse = simpleDateFormat.parse(str);
            date = parse;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * defaultSelection is a time: zero or negative means no selection, and a positive value
     * selects its day. When no selection is given, selectedX keeps its earlier value, which the
     * zoom calls below still pass as their center.
     */
    public final void setChartData(long defaultSelection) {
        ((LineChart) findViewCached(R.id.mWeightChart)).fitScreen();
        List<UserWeightInfo> loadWeights = HealthDataManager.INSTANCE.loadWeights();
        // With no records the range spans around today; otherwise the first and last records set
        // it, so the range covers every record only when loadWeights returns them in date order.
        if (loadWeights.size() == 0) {
            long currentTimeMillis = DateTimeUtils.startOfDay(System.currentTimeMillis());
            this.rangeStartMillis = calcRangeStart(currentTimeMillis);
            this.rangeEndMillis = calcRangeEnd(currentTimeMillis);
        } else {
            long minVal = loadWeights.get(0).getDate();
            long maxVal = loadWeights.get(loadWeights.size() - 1).getDate();
            this.rangeStartMillis = calcRangeStart(minVal);
            this.rangeEndMillis = calcRangeEnd(maxVal);
        }
        // i holds the sign of defaultSelection: -1, 0 or 1.
        int i = defaultSelection < 0L ? -1 : (defaultSelection == 0L ? 0 : 1);
        if (i > 0) {
            this.selectedX = daysSinceRangeStart(defaultSelection);
        }
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(this.rangeStartMillis);
        Calendar instance2 = Calendar.getInstance();
        instance2.setTimeInMillis(this.rangeEndMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd", LocaleConfig.locale);
        this.mXVals = new ArrayList<>();
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<Entry> arrayList2 = new ArrayList<>();
        // The range series starts with a point at x 0, matching the blank first label.
        arrayList2.add(new Entry(0.0f, 0.0f));
        this.mDoubleXLabelAxisRenderer.labels.clear();
        int dayCount = 0;
        // Walks day by day from range start to range end inclusive; after the increment, the new
        // entry's x equals the day's 1-based index.
        while (!instance.after(instance2)) {
            // the first day of a month gets a month label below the axis
            if (instance.get(5) == 1) {
                // dayCount + 1 is the x of the current day, matching daysSinceRangeStart.
                LabelEntry axisLabel = new LabelEntry(dayCount + 1);
                axisLabel.label = DateTimeUtils.shortMonthName(instance.getTimeInMillis());
                axisLabel.lineColor = ContextCompat.getColor(getContext(), R.color.weight_chart_axis_line_color);
                axisLabel.textColor = ContextCompat.getColor(getContext(), R.color.weight_chart_axis_text_color);
                this.mDoubleXLabelAxisRenderer.labels.add(axisLabel);
            }
            String format = simpleDateFormat.format(instance.getTime());
            this.mXVals.add(format);
            instance.add(5, 1);
            dayCount++;
            arrayList2.add(new Entry(dayCount, 0.0f));
        }
        // Blank labels at both ends pad the axis by one position each, and the extra range entry
        // covers the trailing blank. Example: a three-day range gives five labels and range
        // entries at x 0 to 4.
        this.mXVals.add(0, "");
        this.mXVals.add("");
        arrayList2.add(new Entry(dayCount + 1, 0.0f));
        arrayList.add(0, "");
        arrayList.add("");
        LineData chartData = new LineData();
        ArrayList<Entry> arrayList3 = new ArrayList<>();
        // Reset on each call so values from an earlier refresh do not survive when nothing is
        // plotted.
        this.firstEntryX = -1;
        this.lastEntryX = -1;
        this.maxWeight = 0.0d;
        this.minWeight = Double.MAX_VALUE;
        HealthDataManager companion = HealthDataManager.INSTANCE;
        HealthPrefs.getLastInputWeightValue2();
        List<UserWeightInfo> loadWeights2 = companion.loadWeights();
        double axisMaximum;
        double axisMinimum;
        if (!loadWeights2.isEmpty()) {
            int size = loadWeights2.size();
            double weightSum = 0.0d;
            double maxConverted = Double.MIN_VALUE;
            double minConverted = Double.MAX_VALUE;
            for (int i6 = 0; i6 < size; i6++) {
                UserWeightInfo mUserWeightInfo;
                try {
                    mUserWeightInfo = loadWeights2.get(i6);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                int daysSinceRangeStart2 = daysSinceRangeStart(mUserWeightInfo.getDate());
                double weight = mUserWeightInfo.getWeight();
                // Converted into the unit from HealthPrefs.getWeightUnit; the plotted y is this
                // value rounded to two places.
                double convert3 = UnitConverter.convert(weight, HealthPrefs.getWeightUnit());
                // The sum and the later divisor count only the plotted records.
                // Only positive weights become chart points.
                if (convert3 > 0.0d) {
                    weightSum += convert3;
                    if (this.firstEntryX == -1) {
                        this.firstEntryX = daysSinceRangeStart2;
                    }
                    float entryX = daysSinceRangeStart2;
                    arrayList3.add(new Entry(entryX, (float) MathUtils.roundToPlaces(convert3, 2)));
                    if (convert3 > maxConverted) {
                        maxConverted = convert3;
                    }
                    if (convert3 < minConverted) {
                        minConverted = convert3;
                    }
                    this.lastEntryX = daysSinceRangeStart2;
                    if (Double.compare(this.maxWeight, weight) < 0) {
                        this.maxWeight = weight;
                    }
                    if (Double.compare(weight, this.minWeight) < 0) {
                        this.minWeight = weight;
                    }
                    // endX, the x highlighted when nothing is selected, follows the latest
                    // plotted record.
                    this.endX = entryX;
                }
            }
            // Mean of the plotted converted weights, drawn below as the dashed limit line.
            float average = arrayList3.isEmpty() ? 0.0f : (float) (weightSum / arrayList3.size());
            ((LineChart) findViewCached(R.id.mWeightChart)).getAxisLeft().removeAllLimitLines();
            ((LineChart) findViewCached(R.id.mWeightChart)).getAxisLeft().setDrawLimitLinesBehindData(true);
            LimitLine limitLine = new LimitLine(average);
            limitLine.disableDashedLine();
            limitLine.setLineColor(ContextCompat.getColor(getContext(), R.color.weight_chart_average_line_color));
            limitLine.setLineWidth(1.0f);
            Context context = getContext();
            float dashLength = ug_2.k(context, 5.0f);
            Context context2 = getContext();
            float gapLength = ug_2.k(context2, 5.0f);
            limitLine.enableDashedLine(dashLength, gapLength, 0.0f);
            ((LineChart) findViewCached(R.id.mWeightChart)).getAxisLeft().addLimitLine(limitLine);
            // Whole-number bounds around the extremes; equal bounds are widened by half a unit
            // each way. Example: min and max of 70.00 give 69.5 to 70.5.
            double floor = Math.floor(MathUtils.roundToPlaces(minConverted, 2));
            double ceil = Math.ceil(MathUtils.roundToPlaces(maxConverted, 2));
            if (floor == ceil) {
                floor -= 0.5d;
                ceil += 0.5d;
            } else if (ceil - floor <= 0.5d) {
                if (!(minConverted - floor > ceil - maxConverted)) {
                    floor -= 0.5d;
                } else {
                    ceil += 0.5d;
                }
            }
            // A margin of 10% of the spread is added, then any bound within 0.1 of an extreme is
            // pushed out by 0.5. Example: min 70.0 and max 70.5 give floor 70, ceil 71 and margin
            // 0.05, so 69.95 and 71.05; 69.95 lies 0.05 from 70.0, so the minimum becomes 69.45.
            double margin = (maxConverted - minConverted) * 0.1d;
            axisMaximum = ceil + margin;
            axisMinimum = floor - margin;
            if (Double.compare(Math.abs(axisMinimum - minConverted), 0.1d) < 0) {
                axisMinimum -= 0.5d;
            }
            if (Double.compare(Math.abs(axisMaximum - maxConverted), 0.1d) < 0) {
                axisMaximum += 0.5d;
            }
            // Unit 0 clamps the range to 44 through 2200 and other units to 19 through 997.9; a
            // range that ends up inverted falls back to the full bounds.
            if (HealthPrefs.getWeightUnit() == 0) {
                if (axisMinimum <= 44.0d) {
                    axisMinimum = 44.0d;
                }
                if (axisMaximum >= 2200.0d) {
                    axisMaximum = 2200.0d;
                }
                if (axisMaximum < axisMinimum) {
                    axisMaximum = 2200.0d;
                    axisMinimum = 44.0d;
                }
            } else {
                if (axisMinimum <= 19.0d) {
                    axisMinimum = 19.0d;
                }
                if (axisMaximum >= 997.9d) {
                    axisMaximum = 997.9d;
                }
                if (axisMaximum < axisMinimum) {
                    axisMaximum = 997.9d;
                    axisMinimum = 19.0d;
                }
            }
        } else {
            // Without records, fixed default ranges are used, again chosen by the weight unit.
            if (HealthPrefs.getWeightUnit() == 0) {
                axisMaximum = 507.0d;
                axisMinimum = 66.0d;
            } else {
                axisMaximum = 230.0d;
                axisMinimum = 30.0d;
            }
        }
        // minWeight still at its sentinel means nothing was plotted, so it is reported as 0.
        if (Double.compare(this.minWeight, Double.MAX_VALUE) == 0) {
            this.minWeight = 0.0d;
        }
        ((LineChart) findViewCached(R.id.mWeightChart)).getAxisLeft().setAxisMaximum((float) axisMaximum);
        ((LineChart) findViewCached(R.id.mWeightChart)).getAxisLeft().setAxisMinimum((float) axisMinimum);
        LineDataSet lineDataSet = new LineDataSet(arrayList3, "");
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setColor(ContextCompat.getColor(getContext(), R.color.curve_line_color));
        lineDataSet.setLineWidth(2.0f);
        lineDataSet.setHighlightLineWidth(2.0f);
        lineDataSet.setDrawCircleHole(false);
        int curveColor = ContextCompat.getColor(getContext(), R.color.curve_line_color);
        lineDataSet.setCircleColor(curveColor);
        lineDataSet.setCircleRadius(1.5f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueTextSize(10.0f);
        // Circles are drawn only for zero or one point, since a single point has no line segment
        // to show it.
        if (arrayList3.size() > 1) {
            lineDataSet.setDrawCircles(false);
        } else {
            lineDataSet.setDrawCircles(true);
        }
        lineDataSet.setHighLightColor(ContextCompat.getColor(getContext(), R.color.curve_line_color));
        int rgb = Color.rgb(240, 238, 70);
        lineDataSet.setValueTextColor(rgb);
        lineDataSet.setDrawVerticalHighlightIndicator(false);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setValueTextColor(-16777216);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.weight_chart_fill_gradient));
        // one zero-valued entry per day keeps the whole date range on the x axis
        LineDataSet rangeDataSet = new LineDataSet(arrayList2, "");
        rangeDataSet.setColor(Color.RED);
        rangeDataSet.setHighlightEnabled(false);
        // The weight series must be added first, because everything below reads it as data set
        // index 0.
        chartData.addDataSet(lineDataSet);
        chartData.addDataSet(rangeDataSet);
        YAxis.AxisDependency leftSide = YAxis.AxisDependency.LEFT;
        try {
            ((LineChart) findViewCached(R.id.mWeightChart)).clear();
            ((LineChart) findViewCached(R.id.mWeightChart)).setData(chartData);
            // v0 is the number of plotted weights.
            int v0 = ((LineChart) findViewCached(R.id.mWeightChart)).getLineData().getDataSetByIndex(0).getEntryCount();
            // Zoom scales the full x range: about 8 positions stay visible for zero or one point,
            // and about 30 for 15 or more.
            if (v0 <= 1) {
                LineChart lineChart = (LineChart) findViewCached(R.id.mWeightChart);
                lineChart.zoom(this.mXVals.size() / 8.0f, 1.0f, this.selectedX, 0.0f);
            } else if (v0 < 15) {
                Entry firstEntry = ((ILineDataSet) ((LineChart) findViewCached(R.id.mWeightChart)).getLineData().getDataSetByIndex(0)).getEntryForIndex(0);
                Entry lastEntry = ((ILineDataSet) ((LineChart) findViewCached(R.id.mWeightChart)).getLineData().getDataSetByIndex(0)).getEntryForIndex(v0 - 1);
                LineChart lineChart2 = (LineChart) findViewCached(R.id.mWeightChart);
                // For 2 to 14 points the zoom fits first to last plus one blank position on each
                // side. Example: 200 labels with points at x 10 and 16 zoom by 200 / 8 = 25,
                // showing about 8 positions.
                lineChart2.zoom(this.mXVals.size() / (lastEntry.getX() - firstEntry.getX() + 2.0f), 1.0f, this.selectedX, 0.0f);
            } else {
                LineChart lineChart3 = (LineChart) findViewCached(R.id.mWeightChart);
                lineChart3.zoom(this.mXVals.size() / 30.0f, 1.0f, this.selectedX, 0.0f);
            }
            // A positive selection that falls inside the range is centered and highlighted in data
            // set 0; for 2 to 14 points the view instead starts one position left of the first
            // point, so all points stay in view.
            if (i > 0 && this.selectedX > 0) {
                if (2 <= v0 && v0 < 15) {
                    Entry firstEntry = ((ILineDataSet) ((LineChart) findViewCached(R.id.mWeightChart)).getLineData().getDataSetByIndex(0)).getEntryForIndex(0);
                    ((LineChart) findViewCached(R.id.mWeightChart)).moveViewToX(firstEntry.getX() - 1);
                } else {
                    ((LineChart) findViewCached(R.id.mWeightChart)).centerViewTo(this.selectedX, 0.0f, leftSide);
                }
                ((LineChart) findViewCached(R.id.mWeightChart)).highlightValue(this.selectedX, 0);
            } else if (this.lastEntryX != -1) {
                // Without a selection the latest plotted record is brought into view and endX is
                // highlighted, using the same rule for 2 to 14 points.
                if (2 <= v0 && v0 < 15) {
                    Entry firstEntry = ((ILineDataSet) ((LineChart) findViewCached(R.id.mWeightChart)).getLineData().getDataSetByIndex(0)).getEntryForIndex(0);
                    ((LineChart) findViewCached(R.id.mWeightChart)).moveViewToX(firstEntry.getX() - 1);
                } else {
                    ((LineChart) findViewCached(R.id.mWeightChart)).centerViewTo(this.lastEntryX, 0.0f, leftSide);
                }
                ((LineChart) findViewCached(R.id.mWeightChart)).highlightValue(this.endX, 0);
            } else {
                // With nothing plotted the view centers on today's x, which can lie outside the
                // range when records exist but none is positive.
                int today = daysSinceRangeStart(System.currentTimeMillis());
                ((LineChart) findViewCached(R.id.mWeightChart)).centerViewTo(today, 0.0f, leftSide);
            }
        } catch (Exception e3) {
            // Failures while setting data or moving the view are printed and otherwise ignored,
            // leaving the axis settings above in place.
            e3.printStackTrace();
        }
    }

    /**
     * Looks a view up by id once and keeps it in viewCache; a missing view is not cached, so later
     * calls search again.
     */
    public View findViewCached(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }
}
