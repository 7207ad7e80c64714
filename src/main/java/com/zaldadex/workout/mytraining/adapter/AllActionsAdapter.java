package com.zaldadex.workout.mytraining.adapter;

import androidx.lifecycle.LifecycleObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylalor.workouthelper.vo.ActionFrames;

import java.util.List;
import java.util.Map;

import app.exercise.ExerciseVo;
import zalledex.armworkoutformen.armexercises.R;

/** Every exercise the user can add to a plan, by name. */
public class AllActionsAdapter extends BaseQuickAdapter<ExerciseVo, BaseViewHolder> implements LifecycleObserver {
    public final Map<Integer, ActionFrames> actionFrames;

    public AllActionsAdapter(List<ExerciseVo> list, Map<Integer, ActionFrames> actionFrames) {
        super(R.layout.item_all_actions, list);
        this.actionFrames = actionFrames;
    }

    @Override
    public void convert(BaseViewHolder helper, ExerciseVo item) {
        helper.setText(R.id.tv_action_name, item.name);
    }
}
