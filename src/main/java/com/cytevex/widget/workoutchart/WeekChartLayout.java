/*
 * Base for the week charts. Field initializers, and XML attributes in the two-argument
 * constructor, set colours and flags. initView then inflates the layout from getChartLayoutRes,
 * pushes those values into the WorkoutChartView and starts it with empty data positioned at the
 * current day. setChartData later puts in a week of values and refreshes the week range, average
 * and year labels. Subclasses override getViewById with their own caches, because initView runs
 * from this constructor before their fields exist. getDayRatio supplies the ratio argument for
 * both chart calls.
 */
package com.cytevex.widget.workoutchart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.utils.MathUtils;

import com.google.android.gms.internal.ads.DateTimeUtils;
import com.cylalor.workouthelper.vo.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.prefs.PrefsUtils;

public class WeekChartLayout extends RelativeLayout {

    /**
     * Field initializers run before either constructor body, so these defaults are in place when
     * XML attributes are read and when initView runs.
     */
    public boolean autoFillData = true;
    public boolean supportDecimal;
    public boolean markerSupportDecimal;
    public boolean showMarker = true;
    public int emptyColor = Color.parseColor("#88FFD4B3");
    public int highLightColor = Color.parseColor("#FF7000");
    public int dataColor = Color.parseColor("#FFA000");
    public int shadowColor = Color.parseColor("#EEEEEE");
    public boolean showBottomIndicator = true;
    public boolean showShadow;
    public float mTargetValue;
    /**
     * Id-to-view cache for this class's getViewById; subclasses that override getViewById keep
     * separate maps.
     */
    public Map<Integer, View> cachedViews;

    /**
     * Returns 1 unless the value stored under key_is_new_user is positive and lies between
     * DateTimeUtils.startOfWeek(timestamp) and DateTimeUtils.endOfWeek(timestamp), both ends included. In that case it returns DateTimeUtils.dayOfWeekPosition of
     * the stored value.
     */
    public final float getDayRatio(long timestamp) {
        float ratio = 1f;
        long newUserTime = PrefsUtils.getLong(getContext(), R.string.key_is_new_user, 0L);
        if (newUserTime > 0) {
            long dayStart = DateTimeUtils.startOfWeek(timestamp);
            long dayEnd = DateTimeUtils.endOfWeek(timestamp);
            if (dayStart <= newUserTime && newUserTime <= dayEnd) {
                // The int position is widened to float on assignment.
                ratio = DateTimeUtils.dayOfWeekPosition(newUserTime);
            }
        }
        return ratio;
    }

    public void initView() {
        // getChartLayoutRes can be overridden and this runs from the constructor, so an override
        // must not depend on subclass fields, which are not yet assigned.
        View.inflate(getContext(), getChartLayoutRes(), this);
        ((WorkoutChartView) getViewById(zalledex.armworkoutformen.armexercises.R.id.workoutChartView)).setShowShadow(showShadow);
        ((WorkoutChartView) getViewById(zalledex.armworkoutformen.armexercises.R.id.workoutChartView)).setShowMarker(showMarker);
        ((WorkoutChartView) getViewById(zalledex.armworkoutformen.armexercises.R.id.workoutChartView)).setEmptyColor(emptyColor);
        ((WorkoutChartView) getViewById(zalledex.armworkoutformen.armexercises.R.id.workoutChartView)).setHighLightColor(highLightColor);
        ((WorkoutChartView) getViewById(zalledex.armworkoutformen.armexercises.R.id.workoutChartView)).setDataColor(dataColor);
        ((WorkoutChartView) getViewById(zalledex.armworkoutformen.armexercises.R.id.workoutChartView)).setShadowColor(shadowColor);
        ((WorkoutChartView) getViewById(zalledex.armworkoutformen.armexercises.R.id.workoutChartView)).setShowBottomIndicator(showBottomIndicator);
        ((WorkoutChartView) getViewById(zalledex.armworkoutformen.armexercises.R.id.workoutChartView)).setMarkerSupportDecimal(markerSupportDecimal);
        ((WorkoutChartView) getViewById(zalledex.armworkoutformen.armexercises.R.id.workoutChartView)).initChart();
        // The chart starts with empty data. The DateTimeUtils.dayOfWeekPosition result for the current time is passed as
        // both index arguments, together with the ratio for the current time.
        long currentTime = System.currentTimeMillis();
        // The index and the ratio are both taken from the same instant, so they describe the same
        // moment.
        int todayIndex = DateTimeUtils.dayOfWeekPosition(currentTime);
        float ratio = getDayRatio(currentTime);
        ((WorkoutChartView) getViewById(zalledex.armworkoutformen.armexercises.R.id.workoutChartView)).setEmptyData(ratio, todayIndex, todayIndex);
    }

    /**
     * startTime and endTime bound the week to show and yVals holds its values; the chart marker is
     * set to null before the new values are sent.
     */
    public final void setChartData(long startTime, long endTime, List<Float> yVals) {
        ((WorkoutChartView) getViewById(zalledex.armworkoutformen.armexercises.R.id.workoutChartView)).setChartMarker(null);
        // The ratio is taken from startTime, so it is 1 except for the week that contains the
        // stored key_is_new_user time.
        float ratio = getDayRatio(startTime);
        ((TextView) getViewById(zalledex.armworkoutformen.armexercises.R.id.tvWeekRange)).setText(DateTimeUtils.weekRangeLabel(startTime));
        long currentTime = System.currentTimeMillis();
        // Both ends are inclusive. When now falls inside the week, the DateTimeUtils.dayOfWeekPosition index for now is
        // passed to the chart; otherwise -1 and 7 are passed in its place.
        if (startTime <= currentTime && currentTime <= endTime) {
            // Example: if now falls in the week and dayOfWeekPosition returns 3, the chart gets
            // (yVals, 3, ratio, 3); for another week it gets (yVals, -1, ratio, 7).
            int todayIndex = DateTimeUtils.dayOfWeekPosition(currentTime);
            ((WorkoutChartView) getViewById(zalledex.armworkoutformen.armexercises.R.id.workoutChartView))
                    .setChartValues(yVals, (float) todayIndex, ratio, (float) todayIndex);
        } else {
            WorkoutChartView chartView = (WorkoutChartView) getViewById(zalledex.armworkoutformen.armexercises.R.id.workoutChartView);
            chartView.setChartValues(yVals, -1.0F, ratio, (float) 7);
        }

        // Read after setChartValues, so it reflects yVals.
        float averageValue = ((WorkoutChartView) getViewById(zalledex.armworkoutformen.armexercises.R.id.workoutChartView)).getAverageValue();
        // With supportDecimal set, the average is formatted to one decimal place, zero and values
        // below 1 included.
        if (this.supportDecimal) {
            ((TextView) this.getViewById(zalledex.armworkoutformen.armexercises.R.id.tvAverageValue))
                    .setText(MathUtils.formatFloatToPlaces(averageValue, 1));
        } else {
            // Without it, 0 shows "0", values of 1 or more are formatted with no decimals, and
            // anything else, such as 0.5 or a negative, shows "<1".
            boolean isZero = false;
            if (averageValue == 0.0F) {
                isZero = true;
            }

            if (isZero) {
                ((TextView) this.getViewById(
                        zalledex.armworkoutformen.armexercises.R.id.tvAverageValue)).setText("0");
            } else if (averageValue >= 1.0F) {
                ((TextView) this.getViewById(
                        zalledex.armworkoutformen.armexercises.R.id.tvAverageValue)).setText(MathUtils.formatFloatToPlaces(averageValue, 0));
            } else {
                ((TextView) this.getViewById(
                        zalledex.armworkoutformen.armexercises.R.id.tvAverageValue)).setText("<1");
            }
        }

        ((TextView) this.getViewById(zalledex.armworkoutformen.armexercises.R.id.tvYear)).setText(String.valueOf(DateTimeUtils.getYear(startTime)));
    }

    public final boolean getAutoFillData() {
        return this.autoFillData;
    }

    public final int getDataColor() {
        return this.dataColor;
    }

    public final int getEmptyColor() {
        return this.emptyColor;
    }

    public final int getHighLightColor() {
        return this.highLightColor;
    }

    public final boolean getMarkerSupportDecimal() {
        return this.markerSupportDecimal;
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

    public final boolean getSupportDecimal() {
        return this.supportDecimal;
    }

    public final float getTargetValue() {
        return this.mTargetValue;
    }

    /**
     * A cache hit returns the stored view; a miss calls findViewById and stores only a non-null
     * result, so an id that is not found returns null and is searched again on each call.
     */
    public View getViewById(int id) {
        Map<Integer, View> map = this.cachedViews;
        View findViewById = map.get(id);
        if (findViewById == null) {
            View view = findViewById(id);
            findViewById = view;
            if (view != null) {
                map.put(id, view);
                findViewById = view;
            }
        }

        return findViewById;
    }

    public final void setAutoFillData(boolean autoFillData) {
        this.autoFillData = autoFillData;
    }

    /**
     * Like the other colour and flag setters here, this only stores the value; the chart receives
     * it only in initView, so a later change needs initView to run again.
     */
    public final void setDataColor(int dataColor) {
        this.dataColor = dataColor;
    }

    public final void setEmptyColor(int emptyColor) {
        this.emptyColor = emptyColor;
    }

    public final void setHighLightColor(int highLightColor) {
        this.highLightColor = highLightColor;
    }

    public final void setMarkerSupportDecimal(boolean markerSupportDecimal) {
        this.markerSupportDecimal = markerSupportDecimal;
    }

    public final void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public final void setShowBottomIndicator(boolean showBottomIndicator) {
        this.showBottomIndicator = showBottomIndicator;
    }

    public final void setShowMarker(boolean showMarker) {
        this.showMarker = showMarker;
    }

    public final void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
    }

    public final void setSupportDecimal(boolean supportDecimal) {
        this.supportDecimal = supportDecimal;
    }

    /**
     * Forwards the target to the chart at once, unlike the plain setters.
     */
    public final void setTargetValue(float targetValue) {
        this.mTargetValue = targetValue;
        ((WorkoutChartView) this.getViewById(
                zalledex.armworkoutformen.armexercises.R.id.workoutChartView)).setTargetValue(targetValue);
    }

    public WeekChartLayout(android.content.Context context) {
        super(context);
        // Must exist before initView, because this class's own getViewById reads it.
        this.cachedViews = new LinkedHashMap<>();
        this.initView();
    }

    public WeekChartLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.cachedViews = new LinkedHashMap<>();
        // Without an AttributeSet, the field initializers stay in force.
        if (attributeSet != null) {
            // index is the position inside R.styleable.WeekChartLayout. Only the listed
            // positions are read; any other index is ignored.
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, zalledex.armworkoutformen.armexercises.R.styleable.WeekChartLayout);
            int count = typedArray.getIndexCount();

            int index;
            for (int i = 0; i < count; ++i) {
                index = typedArray.getIndex(i);
                if (index == 0) {
                    // The defaults given to getBoolean and getColor apply only when a present
                    // attribute has no value of that type; fields not set in XML keep their
                    // initializers.
                    this.autoFillData = typedArray.getBoolean(index, false);
                } else if (index == 12) {
                    this.showShadow = typedArray.getBoolean(index, false);
                } else if (index == 11) {
                    this.showMarker = typedArray.getBoolean(index, true);
                } else if (index == 5) {
                    this.emptyColor = typedArray.getColor(index, Color.parseColor("#FFD4B3"));
                } else if (index == 6) {
                    this.highLightColor = typedArray.getColor(index, Color.parseColor("#FF7000"));
                } else if (index == 4) {
                    this.dataColor = typedArray.getColor(index, Color.parseColor("#FFA000"));
                } else if (index == 9) {
                    this.shadowColor = typedArray.getColor(index, Color.parseColor("#EEEEEE"));
                } else if (index == 10) {
                    this.showBottomIndicator = typedArray.getBoolean(index, true);
                } else if (index == 13) {
                    this.supportDecimal = typedArray.getBoolean(index, false);
                } else if (index == 8) {
                    this.markerSupportDecimal = typedArray.getBoolean(index, false);
                }
            }

            // Recycled after the loop; typedArray must not be read after this.
            typedArray.recycle();
        }

        // Runs after attribute parsing, so initView pushes the XML values into the chart.
        this.initView();
    }

    /**
     * Called from initView during construction; a subclass may override it to inflate a different
     * layout.
     */
    public int getChartLayoutRes() {
        return zalledex.armworkoutformen.armexercises.R.layout.layout_week_chart;
    }
}
