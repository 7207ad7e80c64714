/*
 * Supplies the shared workout state with the loaded plan and a resume point. For tracked workouts
 * it returns the stored day progress, and it returns 0 when the workout is untracked or the day is
 * already at 100. A finished day therefore restarts from the beginning.
 */
package app.workout2;

import app.backup.BackupFileHelper;

import androidx.lifecycle.helper.utils.WorkoutProgressSp;
import com.cylalor.workouthelper.vo.WorkoutVo;

import permission.guide.UnitConverter;

public final class WorkoutProgressTask extends BackupFileHelper {
    public final WorkoutVo vo;
    public final WorkoutActivity activity;

    public WorkoutProgressTask(WorkoutVo workoutVo, WorkoutActivity activity) {
        super();
        this.vo = workoutVo;
        this.activity = activity;
    }

    @Override
    public int getProgress() {
        if(UnitConverter .isTrackedWorkout ( this.activity.workoutId )) {
            WorkoutActivity activity = this.activity;
            // The day is passed before the id here, which is the reverse of the order used in the
            // activity's progress calls.
            int progress = WorkoutProgressSp.getDayProgress ( activity.workoutDay , activity.workoutId ).getProgress ();
            if (progress != 100) return progress;
        }
        return 0;
    }

    @Override
    public WorkoutVo getWorkout() {
        return this.vo;
    }
}
