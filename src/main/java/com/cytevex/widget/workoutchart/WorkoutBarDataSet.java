package com.cytevex.widget.workoutchart;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * A bar set of the calorie chart: "label_calorie" holds the day totals, "label_blank" the empty
 * slots that keep every day of the range on the x axis.
 */
public class WorkoutBarDataSet extends BarDataSet {

    public WorkoutBarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
