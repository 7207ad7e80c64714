package com.zaldadex.workout.mytraining.adapter;

import androidx.lifecycle.LifecycleObserver;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;
import com.google.android.gms.internal.ads.DateTimeUtils;

import java.util.ArrayList;

import app.exercise.ExerciseVo;
import zalledex.armworkoutformen.armexercises.R;

/**
 * The actions of a user's plan: name and time or count. In mode 1 (editing) a row shows its drag
 * handle and delete button; in any other mode it only shows the action.
 */
public class MyPlanInstructionAdapter extends BaseItemDraggableAdapter<ActionListVo, BaseViewHolder> implements LifecycleObserver {
    public WorkoutVo workoutVo;
    public int mode;

    public MyPlanInstructionAdapter(WorkoutVo workoutVo, int mode) {
        super(R.layout.item_my_plan_action, workoutVo != null ? workoutVo.getDataList() : new ArrayList<>());
        this.workoutVo = workoutVo;
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder helper, ActionListVo item) {
        ExerciseVo exercise = workoutVo != null && workoutVo.getExerciseVoMap() != null
                ? workoutVo.getExerciseVoMap().get(item.actionId) : null;
        helper.setText(R.id.tv_action_name, exercise != null ? exercise.name : "");
        helper.setText(R.id.tv_action_time, "s".equals(item.unit) ? DateTimeUtils.formatMinutesSeconds(item.time) : "x " + item.time);
        helper.setGone(R.id.select_rl, mode == 1);
        helper.setGone(R.id.delete_iv, mode == 1);
        helper.addOnClickListener(R.id.delete_iv);
    }
}
