/*
 * Week chart labelled in minutes. initView runs the base setup, then sets the average caption from
 * the min string, a "-" placeholder for the value, and the current week range and year. Views are
 * cached in cachedViews3, which is created lazily because initView runs during the superclass
 * constructor.
 */
package com.cytevex.widget.workoutchart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import com.google.android.gms.internal.ads.DateTimeUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WeekWorkoutChartLayout extends WeekChartLayout {

    /**
     * The constructors replace this map after super() returns, so views cached during construction
     * are looked up again once.
     */
    public Map<Integer, View> cachedViews3;

    public WeekWorkoutChartLayout(Context context) {
        super(context);
        this.cachedViews3 = new LinkedHashMap<>();
    }

    public WeekWorkoutChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.cachedViews3 = new LinkedHashMap<>();
    }

    @Override
    public View getViewById(int id) {
        // Created lazily: the superclass constructor already looks up views through this override
        if (this.cachedViews3 == null) {
            this.cachedViews3 = new LinkedHashMap<>();
        }
        Map<Integer, View> map = this.cachedViews3;
        View findViewById = map.get(id);
        if (findViewById == null && (findViewById = findViewById(id)) != null) {
            map.put(id, findViewById);
        }
        return findViewById;
    }

    @Override
    public void initView() {
        // The base initView inflates the layout, and the label lookups below rely on it.
        super.initView();
        ((TextView) getViewById(R.id.tvAverageText)).setText(getContext().getString(R.string.average_x, getContext().getString(R.string.min)));
        ((TextView) getViewById(R.id.tvAverageValue)).setText("-");
        long currentTimeMillis = System.currentTimeMillis();
        ((TextView) getViewById(R.id.tvWeekRange)).setText(DateTimeUtils.weekRangeLabel(currentTimeMillis));
        ((TextView) getViewById(R.id.tvYear)).setText(String.valueOf(DateTimeUtils.getYear(currentTimeMillis)));
    }
}
