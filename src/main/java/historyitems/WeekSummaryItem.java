package historyitems;

import com.zaldadex.workout.data.model.WorkoutsInfo;

/**
 * The summary row of one week of the workout history: its range, workout count, time and
 * calories.
 */
public class WeekSummaryItem extends HistoryItem {
    public final WorkoutsInfo workoutsInfo;

    public WeekSummaryItem(WorkoutsInfo workoutsInfo) {
        this.workoutsInfo = workoutsInfo;
    }

    public WorkoutsInfo getWorkoutsInfo() {
        return workoutsInfo;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
