/*
 * Kotlin one-argument callback that resets saved progress for the current workout day and then
 * starts the workout.
 */
package app.listener;

import androidx.appcompat.widget.AppCompatTextView;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity;

import androidx.lifecycle.helper.utils.WorkoutProgressSp;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveProgressAction extends Lambda implements Function1 {

    public final MyWorkoutInstructionActivity activity;

    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((AppCompatTextView) o, "it");
        long workoutId = activity.getWorkoutId();
        int workoutDay = activity.getWorkoutDay();
        WorkoutVo workout = activity.workoutVo;
        List<ActionListVo> dataList;
        int size;
        // A missing workout or action list counts as zero actions.
        if (workout != null && (dataList = workout.getDataList()) != null) {
            size = dataList.size();
        } else {
            size = 0;
        }
        // Progress is saved as index 0 of the total; for example, 12 actions gives
        // saveProgress(id, day, 0, 12).
        WorkoutProgressSp.saveProgress(workoutId, workoutDay, 0, size);
        activity.startWorkout();
        return Unit.INSTANCE;
    }

    public SaveProgressAction(MyWorkoutInstructionActivity activity) {
        super(1);
        this.activity = activity;
    }
}
