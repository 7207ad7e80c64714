/*
 * Hands SharedData the loaded workout plan and the position to start from, reading the host
 * ExerciseActivity's workoutId and workoutDay when asked.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import app.backup.BackupFileHelper;
import app.workout2.WorkoutActivity;

import permission.guide.UnitConverter;

import androidx.lifecycle.helper.utils.WorkoutProgressSp;
import com.cylalor.workouthelper.vo.WorkoutVo;

public final class ExerciseActivity$ProgressSource extends BackupFileHelper {
    public final WorkoutVo workoutVo;
    public final ExerciseActivity activity;

    public ExerciseActivity$ProgressSource(WorkoutVo workoutVo, ExerciseActivity activity) {
        this.workoutVo = workoutVo;
        this.activity = activity;
    }

    @Override
    public WorkoutVo getWorkout() {
        return workoutVo;
    }

    @Override
    public int getProgress() {
        // Only special workouts keep progress: a stored 40 returns 40, a stored 100 returns 0, and
        // every other workout returns 0.
        if (UnitConverter.isSpecialWorkout(activity.workoutId)) {
            WorkoutActivity host = activity;
            int progress = WorkoutProgressSp.getDayProgress(host.workoutDay, host.workoutId).getProgress();
            // a finished workout starts again from the beginning
            if (progress != 100) {
                return progress;
            }
        }
        return 0;
    }
}
