/*
 * Extends the week chart with calories. setCaloriesData turns a WeekCaloriesInfo into per-day
 * workout, step and total lists, then charts the totals through the inherited setChartData. A
 * selection listener installed in initView shows the three values for the tapped day in the bottom
 * panel. setCaloriesData writes the three lists and showBottomCal, and the listener reads them
 * when a value is selected. setCaloriesInfo charts workout calories only and leaves those lists as
 * they were. Views come from a second cache because initView runs inside the superclass
 * constructor.
 */
package com.cytevex.widget.workoutchart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;

import com.github.mikephil.charting.data.Entry;

import kotlin.collections.CollectionsKt;

import com.github.mikephil.charting.highlight.Highlight;

import app.utils.MathUtils;

import com.zaldadex.workout.data.model.WeekCaloriesInfo;
import com.zaldadex.workout.data.model.WeekWorkoutsInfo;
import com.zaldadex.workout.data.model.WorkoutsInfo;
import com.google.android.gms.internal.ads.DateTimeUtils;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import java.util.Collections;

public final class WeekCaloriesChartLayout extends WeekChartLayout {

    /**
     * The constructors replace this map after super() returns, so views cached during construction
     * are looked up again once.
     */
    public Map<Integer, View> cachedViews2;
    /**
     * Each list holds seven zeros until setCaloriesData replaces it; these initializers run only
     * after the superclass constructor, including its initView call, has returned.
     */
    public List<Float> workoutCalories = CollectionsKt.mutableListOf(new Float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
    public List<Float> stepCalories = CollectionsKt.mutableListOf(new Float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
    public List<Float> totalCalories = CollectionsKt.mutableListOf(new Float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
    /**
     * Still false when the superclass constructor runs initView, so the bottom panel starts
     * hidden.
     */
    public boolean showBottomCal;

    public WeekCaloriesChartLayout(Context context) {
        super(context);
        this.cachedViews2 = new LinkedHashMap<>();
    }

    public WeekCaloriesChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.cachedViews2 = new LinkedHashMap<>();
    }

    @Override
    public View getViewById(int id) {
        // Created lazily: the superclass constructor already looks up views through this override
        if (this.cachedViews2 == null) {
            this.cachedViews2 = new LinkedHashMap<>();
        }
        Map<Integer, View> map = this.cachedViews2;
        View findViewById = map.get(id);
        if (findViewById == null && (findViewById = findViewById(id)) != null) {
            map.put(id, findViewById);
        }
        return findViewById;
    }

    @Override
    public void initView() {
        // super.initView inflates the layout first, and the lookups below need those views.
        super.initView();
        ((TextView) getViewById(R.id.tvAverageText)).setText(getContext().getString(R.string.average_x, getContext().getString(R.string.calories)));
        ((TextView) getViewById(R.id.tvAverageValue)).setText("-");
        long currentTimeMillis = System.currentTimeMillis();
        ((TextView) getViewById(R.id.tvWeekRange)).setText(DateTimeUtils.weekRangeLabel(currentTimeMillis));
        ((TextView) getViewById(R.id.tvYear)).setText(String.valueOf(DateTimeUtils.getYear(currentTimeMillis)));
        if (this.showBottomCal) {
            ((ConstraintLayout) getViewById(R.id.layoutBottomCal)).setVisibility(View.VISIBLE);
        } else {
            ((ConstraintLayout) getViewById(R.id.layoutBottomCal)).setVisibility(View.GONE);
        }
        ((WorkoutChartView) getViewById(R.id.workoutChartView)).setOnValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onNothingSelected() {
            }

            @Override
            public void onValueSelected(Entry chartEntry, Highlight highlight) {
                // A null entry is ignored and leaves the panel as it is.
                if (chartEntry == null) {
                    return;
                }

                // The panel shows only when showBottomCal is set and totalCalories has a positive
                // maximum; an all-zero week, for example, hides it.
                if (WeekCaloriesChartLayout.this.showBottomCal && (WeekCaloriesChartLayout.this.totalCalories.isEmpty() ^ true) && !(Collections.max(WeekCaloriesChartLayout.this.totalCalories) <= 0.0F)) {
                    ((ConstraintLayout) WeekCaloriesChartLayout.this.getViewById(R.id.layoutBottomCal)).setVisibility(View.VISIBLE);
                    // Chart x is used as a 1-based day: an x of 3 reads index 2 of each list, so x
                    // must lie between 1 and the list size.
                    float value = ((Number) WeekCaloriesChartLayout.this.totalCalories.get((int) chartEntry.getX() - 1)).floatValue();
                    boolean isZero = false;
                    String text;
                    // A value of 0 gives "0", values below 1 give "<1", and others are formatted
                    // with no decimals; the calories string is appended after a space.
                    if (value == 0.0F) {
                        isZero = true;
                    }

                    if (isZero) {
                        text = "0";
                    } else if (value < 1.0F) {
                        text = "<1";
                    } else {
                        text = MathUtils.formatFloatToPlaces(value, 0);
                    }

                    ((TextView) WeekCaloriesChartLayout.this.getViewById(R.id.tvInTotalCal)).setText(text + ' ' + WeekCaloriesChartLayout.this.getContext().getString(R.string.calories));
                    // Workout calories for the same day go through the same formatting.
                    value = ((Number) WeekCaloriesChartLayout.this.workoutCalories.get((int) chartEntry.getX() - 1)).floatValue();
                    isZero = false;
                    if (value == 0.0F) {
                        isZero = true;
                    }

                    if (isZero) {
                        text = "0";
                    } else if (value < 1.0F) {
                        text = "<1";
                    } else {
                        text = MathUtils.formatFloatToPlaces(value, 0);
                    }

                    ((TextView) WeekCaloriesChartLayout.this.getViewById(R.id.tvWorkoutCal)).setText(text + ' ' + WeekCaloriesChartLayout.this.getContext().getString(R.string.calories));
                    // Step calories for the same day, formatted the same way.
                    value = ((Number) WeekCaloriesChartLayout.this.stepCalories.get((int) chartEntry.getX() - 1)).floatValue();
                    isZero = false;
                    if (value == 0.0F) {
                        isZero = true;
                    }

                    if (isZero) {
                        text = "0";
                    } else if (value < 1.0F) {
                        text = "<1";
                    } else {
                        text = MathUtils.formatFloatToPlaces(value, 0);
                    }

                    ((TextView) WeekCaloriesChartLayout.this.getViewById(R.id.tvWalkingCal)).setText(text + ' ' + WeekCaloriesChartLayout.this.getContext().getString(R.string.calories));
                } else {
                    ((ConstraintLayout) WeekCaloriesChartLayout.this.getViewById(R.id.layoutBottomCal)).setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * The target is forwarded first, the lists are rebuilt next, and setChartData runs last, so
     * the chart and the listener see the same totals. showBottomColor only sets the flag the
     * listener reads; the panel changes on the next selection.
     */
    public final void setCaloriesData(WeekCaloriesInfo weekInfo, float targetValue, boolean showBottomColor) {
        this.setTargetValue(targetValue);
        this.showBottomCal = showBottomColor;
        Iterable<WorkoutsInfo> daysInfo = weekInfo.getDaysWorkoutsInfo();
        // collectionSizeOrDefault supplies the size when daysInfo is a Collection and 10
        // otherwise, used only as the initial capacity.
        ArrayList<Float> caloriesList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(daysInfo, 10));

        for (WorkoutsInfo workoutsInfo : daysInfo) {
            caloriesList.add(Float.valueOf((float) workoutsInfo.getCalories()));
        }

        this.workoutCalories = caloriesList;
        // Step calories are taken only when there are exactly 7 entries. Otherwise they are reset
        // to zeros before being added into the totals below.
        if (weekInfo.getDayStepsInfo().size() == 7) {
            this.stepCalories = weekInfo.getDayStepsInfo();
        } else {
            this.stepCalories = CollectionsKt.mutableListOf(new Float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
        }

        // Walked a second time by position, so each day's calories pair with the step value at the
        // same index.
        daysInfo = weekInfo.getDaysWorkoutsInfo();
        ArrayList<Float> totalList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(daysInfo, 10));
        int index = 0;

        for (WorkoutsInfo workoutsInfo : daysInfo) {
            double calories = workoutsInfo.getCalories();
            // Example: 120 workout calories plus 35.5 step calories gives a total of 155.5.
            // daysInfo may hold at most as many entries as stepCalories.
            totalList.add(Float.valueOf((float) (((Number) this.stepCalories.get(index)).doubleValue() + calories)));
            index++;
        }

        this.totalCalories = totalList;
        // Calls the inherited WeekChartLayout.setChartData with the week bounds, so the average
        // label is computed from the totals.
        this.setChartData(weekInfo.getWorkoutsInfo().getStartTime(), weekInfo.getWorkoutsInfo().getEndTime(), this.totalCalories);
    }

    /**
     * Charts workout calories only; the three stored lists keep their values, so the selection
     * panel still reflects the last setCaloriesData call.
     */
    public final void setCaloriesInfo(WeekWorkoutsInfo weekInfo) {
        Iterable<WorkoutsInfo> daysInfo = weekInfo.getDaysWorkoutsInfo();
        ArrayList<Float> caloriesList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(daysInfo, 10));

        for (WorkoutsInfo workoutsInfo : daysInfo) {
            caloriesList.add(Float.valueOf((float) workoutsInfo.getCalories()));
        }

        this.setChartData(weekInfo.getWorkoutsInfo().getStartTime(), weekInfo.getWorkoutsInfo().getEndTime(), caloriesList);
    }
}
