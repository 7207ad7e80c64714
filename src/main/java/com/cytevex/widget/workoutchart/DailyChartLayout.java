/*
 * Hosts a daily chart built from an inflated layout. The constructors read XML attributes into
 * fields, and initView inflates the layout, hands those fields to the WorkoutChartView and calls
 * initChart. setChartData then feeds values to the chart and writes the average and today labels.
 * Child views are reached through getViewById, which keeps found views in cachedViews. The chart
 * receives the flags and colour only in initView, so they must be set before it runs. Touches are
 * intercepted here, so child views do not receive them.
 */
package com.cytevex.widget.workoutchart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

public class DailyChartLayout extends RelativeLayout {

    public boolean autoFillData;
    public int shadowColor;
    public boolean showShadow;
    public boolean showMarker;
    /**
     * Copy of the target last passed to setTargetValue; the chart keeps its own copy, set in the
     * same call.
     */
    public float mTargetValue;
    /**
     * Id-to-view cache filled lazily by getViewById; both constructors create it before initView,
     * which looks views up through it.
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
                // The int day position is widened to float on assignment.
                ratio = DateTimeUtils.dayOfWeekPosition(newUserTime);
            }
        }
        return ratio;
    }

    public DailyChartLayout(Context context) {
        super(context);
        cachedViews = new LinkedHashMap<>();
        autoFillData = true;
        // Default shadow colour, kept when XML gives none; it is set before initView so the chart
        // receives it.
        shadowColor = Color.parseColor("#EEEEEE");
        initView();
    }

    public DailyChartLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        cachedViews = new LinkedHashMap<>();
        autoFillData = true;
        shadowColor = Color.parseColor("#EEEEEE");
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, zalledex.armworkoutformen.armexercises.R.styleable.DailyChartLayout);
            int indexCount = obtainStyledAttributes.getIndexCount();
            // Only attributes present in XML are visited. index is the position inside
            // R.styleable.DailyChartLayout, so reordering that array changes which field each
            // branch fills.
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == 0) {
                    // The defaults passed to getBoolean and getColor matter only when a present
                    // attribute has no usable value; attributes absent from XML keep the field
                    // values set above.
                    autoFillData = obtainStyledAttributes.getBoolean(index, true);
                } else if (index == 3) {
                    showShadow = obtainStyledAttributes.getBoolean(index, false);
                } else if (index == 2) {
                    showMarker = obtainStyledAttributes.getBoolean(index, false);
                } else if (index == 1) {
                    shadowColor = obtainStyledAttributes.getColor(index, Color.parseColor("#EEEEEE"));
                }
            }
            // The TypedArray is recycled once every attribute is read and must not be used after
            // this.
            obtainStyledAttributes.recycle();
        }
        // Runs after attribute parsing so the chart gets the XML values for shadow, marker and
        // colour.
        initView();
    }

    public void initView() {
        // Inflates layout_daily_chart with this as the parent, so the chart and label lookups
        // below can find their views.
        LayoutInflater.from(getContext()).inflate(zalledex.armworkoutformen.armexercises.R.layout.layout_daily_chart, this);
        ((WorkoutChartView) getViewById(zalledex.armworkoutformen.armexercises.R.id.workoutChartView)).setShowShadow(showShadow);
        ((WorkoutChartView) getViewById(zalledex.armworkoutformen.armexercises.R.id.workoutChartView)).setShowMarker(showMarker);
        ((WorkoutChartView) getViewById(zalledex.armworkoutformen.armexercises.R.id.workoutChartView)).setShadowColor(shadowColor);
        ((WorkoutChartView) getViewById(zalledex.armworkoutformen.armexercises.R.id.workoutChartView)).initChart();
    }

    /**
     * Sends the whole list to the chart, with defaultVisualEntryCount as both index arguments and
     * rangeStartValue between them. defaultVisualEntryCount must lie between 1 and list.size(),
     * because entry defaultVisualEntryCount - 1 is read as today's value; with a count of 7 and a
     * 7-item list, item 6 fills tvTodayValue.
     */
    public final void setChartData(List<Float> list, int defaultVisualEntryCount, float rangeStartValue) {
        ((WorkoutChartView) getViewById(zalledex.armworkoutformen.armexercises.R.id.workoutChartView)).setChartValues(list, (float) defaultVisualEntryCount, rangeStartValue, (float) defaultVisualEntryCount);
        // Read after setChartValues, so it reflects the list just passed. A value of 0 shows "0",
        // values of 1 or more are formatted with no decimal places, and anything else, such as 0.4
        // or a negative, shows "<1".
        float averageValue = ((WorkoutChartView) getViewById(zalledex.armworkoutformen.armexercises.R.id.workoutChartView)).getAverageValue();
        boolean isZero = true;
        if (averageValue == 0.0f) {
            ((TextView) getViewById(zalledex.armworkoutformen.armexercises.R.id.tvAverageValue)).setText("0");
        } else if (averageValue >= 1.0f) {
            ((TextView) getViewById(zalledex.armworkoutformen.armexercises.R.id.tvAverageValue)).setText(MathUtils.formatFloatToPlaces(averageValue, 0));
        } else {
            ((TextView) getViewById(zalledex.armworkoutformen.armexercises.R.id.tvAverageValue)).setText("<1");
        }
        // The last counted entry is treated as today and goes through the same three-way
        // formatting as the average.
        float floatValue = ((Number) list.get(defaultVisualEntryCount - 1)).floatValue();
        if (floatValue != 0.0f) {
            isZero = false;
        }
        if (isZero) {
            ((TextView) getViewById(zalledex.armworkoutformen.armexercises.R.id.tvTodayValue)).setText("0");
        } else if (floatValue >= 1.0f) {
            ((TextView) getViewById(zalledex.armworkoutformen.armexercises.R.id.tvTodayValue)).setText(MathUtils.formatFloatToPlaces(floatValue, 0));
        } else {
            ((TextView) getViewById(zalledex.armworkoutformen.armexercises.R.id.tvTodayValue)).setText("<1");
        }
    }

    public final boolean getAutoFillData() {
        return this.autoFillData;
    }

    public final int getShadowColor() {
        return this.shadowColor;
    }

    public final boolean getShowMarker() {
        return this.showMarker;
    }

    public final boolean getShowShadow() {
        return this.showShadow;
    }

    public final float getTargetValue() {
        return this.mTargetValue;
    }

    /**
     * Returns the cached view for the id, or else calls findViewById and caches a non-null result;
     * an id that is not found returns null and is searched again on the next call.
     */
    public View getViewById(int id) {
        Map<Integer, View> map = this.cachedViews;
        View findViewById = map.get(Integer.valueOf(id));
        if (findViewById == null && (findViewById = findViewById(id)) != null) {
            map.put(Integer.valueOf(id), findViewById);
        }
        return findViewById;
    }

    public final void setAutoFillData(boolean autoFillData) {
        this.autoFillData = autoFillData;
    }

    /**
     * This setter and the two after it only store the value; the chart received these in initView,
     * so a later change reaches it only if initView runs again.
     */
    public final void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public final void setShowMarker(boolean showMarker) {
        this.showMarker = showMarker;
    }

    public final void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
    }

    /**
     * Unlike the flag setters, this forwards the value to the chart at once.
     */
    public final void setTargetValue(float targetValue) {
        this.mTargetValue = targetValue;
        ((WorkoutChartView) getViewById(zalledex.armworkoutformen.armexercises.R.id.workoutChartView)).setTargetValue(targetValue);
    }

    /**
     * Returning true intercepts every touch event, so events go to this layout's onTouchEvent and
     * the chart and labels inside do not receive them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return true;
    }
}
