package unnamed;

import android.content.Context;

import com.zaldadex.workout.data.model.utils.CaloriesUtil;

/** Calories of a legacy workout record, by the app's calorie rule. */
public final class WorkoutStats {
    private WorkoutStats() {
    }

    /** The calories of a workout of exerciseCount exercises lasting duration milliseconds. */
    public static double calculate(Context context, int exerciseCount, long duration) {
        return CaloriesUtil.getCaloriesBurned(duration, exerciseCount);
    }
}
