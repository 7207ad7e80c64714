package historyitems;

import com.zaldadex.workout.data.model.Workout;

/**
 * One finished workout of the history; the last one of its week (isEnd) gets the card's bottom
 * and no divider.
 */
public class WorkoutItem extends HistoryItem {
    public final Workout workout;
    public final boolean isEnd;

    public WorkoutItem(Workout workout, boolean isEnd) {
        this.workout = workout;
        this.isEnd = isEnd;
    }

    public Workout getWorkout() {
        return workout;
    }

    @Override
    public int getItemType() {
        return isEnd ? 3 : 0;
    }
}
