package app.data.access;

import java.util.Map;

import app.dialog.ExerciseInfoDialog;
import app.exercise.ExerciseVo;
import app.utils.MathUtils;

import com.cylalor.workouthelper.vo.ActionListVo;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutReplaceActivity;

/**
 * Saving the chosen exercise in the replace screen's info dialog: the action being replaced
 * (MathUtils.actionList, an item of the edit screen's list) takes the new exercise, its unit and
 * time; the screen then closes with RESULT_OK, so the edit screen redraws that item.
 */
public final class ReplaceDialogListener implements ExerciseInfoDialog.OnActionSavedListener {
    public final MyWorkoutReplaceActivity activity;

    public ReplaceDialogListener(MyWorkoutReplaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionSaved(int position, int actionId, int time) {
        ActionListVo current = MathUtils.actionList;
        if (current == null) {
            return;
        }
        current.actionId = actionId;
        current.time = time;
        Map<Integer, ExerciseVo> exercises = activity.getWorkout().getExerciseVoMap();
        ExerciseVo exercise = exercises != null ? exercises.get(actionId) : null;
        if (exercise != null) {
            current.unit = exercise.unit;
        }
        // -1 is RESULT_OK.
        activity.setResult(-1);
        activity.hideContent(true);
    }
}
