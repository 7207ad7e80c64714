/*
 * Applies a time edited in the exercise info dialog to one action of the current workout,
 * refreshes the list, and persists the edited list. The in-memory ActionListVo is changed first
 * and the adapter is notified. Only then are the actions saved through WorkoutPlanUtils, together
 * with an edit time recorded for the workout id and day.
 */
package app.listener;

import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity;

import com.google.android.gms.internal.ads.WorkoutPlanUtils;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;

import java.util.Collection;
import java.util.List;

import app.config.AppConfig;
import app.dialog.ExerciseInfoDialog;
import kotlin.jvm.internal.Intrinsics;
import app.settings.EditedWorkoutPreferences;

public final class WorkoutTimeChangeListener implements ExerciseInfoDialog.OnActionSavedListener {
    public final MyWorkoutInstructionActivity activity;

    @Override
    public final void onActionSaved(int index, int value, int time) {
        MyWorkoutInstructionActivity myWorkoutInstructionActivity = this.activity;
        Intrinsics.checkNotNullParameter(myWorkoutInstructionActivity, "this$0");
        WorkoutVo workoutVo = myWorkoutInstructionActivity.workoutVo;
        Collection collection = null;
        // When TtsSettings.isNotEmpty rejects the list, for example when a null workout yields a
        // null list, the method returns without any change.
        if (!androidx.lifecycle.TtsSettings.isNotEmpty(workoutVo != null ? workoutVo.getDataList() : null)) {
            return;
        }
        WorkoutVo workoutVo2 = myWorkoutInstructionActivity.workoutVo;
        Intrinsics.checkNotNull(workoutVo2);
        // index must lie within the list, or get throws. A null entry is skipped, but the list is
        // still refreshed and saved.
        ActionListVo actionListVo2 = (ActionListVo) workoutVo2.getDataList().get(index);
        if (actionListVo2 != null) {
            actionListVo2.time = time;
        }
        // A null adapter throws UninitializedPropertyAccessException naming mAdapter, and nothing
        // is saved, even though the time has already changed in memory.
        RecyclerView.Adapter mAdapter = myWorkoutInstructionActivity.adapter;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            WorkoutVo workoutVo3 = myWorkoutInstructionActivity.workoutVo;
            if (workoutVo3 != null) {
                collection = workoutVo3.getDataList();
            }
            // The list is read and checked again before saving, so an empty list is not persisted.
            if (collection != null && !collection.isEmpty()) {
                AppConfig config = AppConfig.getInstance();
                Intrinsics.checkNotNullExpressionValue(config, "getInstance()");
                long workoutId = myWorkoutInstructionActivity.getWorkoutId();
                int workoutDay = myWorkoutInstructionActivity.getWorkoutDay();
                WorkoutVo workoutVo4 = myWorkoutInstructionActivity.workoutVo;
                Intrinsics.checkNotNull(workoutVo4);
                List<ActionListVo> dataList = workoutVo4.getDataList();
                Intrinsics.checkNotNullExpressionValue(dataList, "workoutVo!!.dataList");
                // The whole list for this workout id and day is saved, not just the changed
                // action; EditedWorkoutPreferences then records the edit time for the same id and
                // day.
                WorkoutPlanUtils.saveEditedActions(config, workoutId, workoutDay, dataList);
                EditedWorkoutPreferences.instance.saveEditTime(myWorkoutInstructionActivity.getWorkoutId(), myWorkoutInstructionActivity.getWorkoutDay());
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    public WorkoutTimeChangeListener(final MyWorkoutInstructionActivity activity) {
        this.activity = activity;
    }
}
