package unnamed;

import com.cylalor.workoutprocesslib.model.WorkoutDataAdapter;
import com.cylalor.workouthelper.vo.WorkoutVo;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.PauseNewActivity;

/** The pause screen's workout for the session data: its workout, done up to the current exercise. */
public final class WorkoutCallback implements WorkoutDataAdapter {
    private final PauseNewActivity activity;

    public WorkoutCallback(PauseNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public WorkoutVo getWorkoutVo() {
        return (WorkoutVo) activity.workoutLiveData.getValue();
    }

    @Override
    public int getCompletedProgress() {
        WorkoutVo workoutVo = getWorkoutVo();
        int size = workoutVo == null || workoutVo.getDataList() == null ? 0 : workoutVo.getDataList().size();
        return size == 0 ? 0 : activity.getExerciseIndex() * 100 / size;
    }
}
