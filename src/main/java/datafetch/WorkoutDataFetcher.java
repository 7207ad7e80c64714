package datafetch;

import app.fit2.GoogleFitWorkout;
import app.fit2.WorkoutStore;

import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The finished workouts of the database, as the sessions the Google Fit sync uploads. format names
 * a session; an application may give its own names (an empty name makes the sync use the app name).
 */
public class WorkoutDataFetcher implements WorkoutStore {

    public String format(long workoutId, int day) {
        return "";
    }

    @Override
    public boolean hasWorkouts() {
        return WorkoutDaoUtils.getAllWorkoutCount() > 0;
    }

    @Override
    public List<GoogleFitWorkout> getWorkouts() {
        List<GoogleFitWorkout> list = new ArrayList<>();
        for (Workout workout : WorkoutDaoUtils.getAllWorkout(true)) {
            // Records without times can't be placed on the Fit timeline.
            if (workout.ROW_ENDTIME == null || workout.ROW_DURING == null || workout.ROW_LEVEL == null) {
                continue;
            }
            long workoutId = workout.getWorkoutId();
            GoogleFitWorkout fitWorkout = new GoogleFitWorkout(workoutId, workout.getStartTime(),
                    workout.ROW_ENDTIME, workout.getCalories(), null, null, 0);
            fitWorkout.fitName = format(workoutId, workout.ROW_DAY);
            list.add(fitWorkout);
        }
        return list;
    }
}
