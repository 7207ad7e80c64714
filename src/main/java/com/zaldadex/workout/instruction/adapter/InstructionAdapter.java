/*
 * Binds the actions of a WorkoutVo to instruction rows, each showing an exercise name, a time or
 * repeat label and an animated ActionPlayer. For a workout whose id is 0, the rows only get
 * numbered placeholder names, with no label or animation. Each created holder registers its player
 * in actionPlayers. Once the adapter observes a Lifecycle, the lifecycle callbacks resume, pause
 * or stop those players as a group.
 */
package com.zaldadex.workout.instruction.adapter;

import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.exercise.ExerciseVo;
import app.request.RequestUtils;

import zalledex.armworkoutformen.armexercises.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;
import com.cylalor.workouthelper.widget.ActionPlayer;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public class InstructionAdapter extends BaseQuickAdapter<ActionListVo, InstructionViewHolder> implements LifecycleObserver {

    public WorkoutVo workoutVo;
    public final ArrayList<ActionPlayer> actionPlayers;

    /**
     * There is no explicit null check here; a null workoutVo fails with a NullPointerException at
     * getDataList inside super.
     */
    public InstructionAdapter(WorkoutVo workoutVo) {
        super(R.layout.item_workout_instruction, workoutVo.getDataList());
        this.workoutVo = workoutVo;
        this.actionPlayers = new ArrayList<>();
        // Stable ids let RecyclerView match rows to items by id across data changes rather than by
        // position alone.
        setHasStableIds(true);
    }

    @Override
    public void convert(InstructionViewHolder helper, ActionListVo item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        // In the placeholder path, position 0 shows the exercise string followed by " 1", position
        // 1 shows " 2", and so on. The label is hidden and the player is left untouched.
        if (workoutVo.getWorkoutId() == 0) {
            helper.setText(R.id.tv_action_name, mContext.getString(R.string.exercise) + " " + (helper.getPosition() + 1));
            helper.setVisible(R.id.tv_action_num, false);
            return;
        }

        Map<Integer, ActionFrames> actionFramesMap = workoutVo.getActionFramesMap();
        ExerciseVo exerciseVo = workoutVo.getExerciseVoMap().get(item.actionId);
        if (exerciseVo == null) return;

        String actionName = exerciseVo.name;
        // Any unit other than "s", including null, shows a repeat count; for example, time 10
        // becomes "x10".
        String time = "s".equals(item.unit) ? RequestUtils.appendIntAndString(new StringBuilder(), item.time, " s") : new StringBuilder("x").append(item.time).toString();
        ActionFrames actionFrames = actionFramesMap.get(item.actionId);

        helper.setText(R.id.tv_action_name, actionName);
        // The label is made visible again because a recycled row may have been bound on the
        // placeholder path, which hid it.
        helper.setVisible(R.id.tv_action_num, true);
        helper.setText(R.id.tv_action_num, time);
        if (actionFrames != null) {
            helper.getActionPlayer().frameData = actionFrames;
            helper.getActionPlayer().start();
            helper.getActionPlayer().pause(false);
        }
    }

    @Override
    public InstructionViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        InstructionViewHolder instructionViewHolder = super.onCreateDefViewHolder(parent, viewType);
        // Adding the player at creation rather than in convert keeps one entry per holder, however
        // often it is rebound.
        actionPlayers.add(instructionViewHolder.getActionPlayer());
        return instructionViewHolder;
    }

    /****************************
     * *
     * about player
     * *
     ***************************/
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void resume() {
        for (ActionPlayer player : actionPlayers) {
            player.start();
            player.pause(false);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void pause() {
        for (ActionPlayer player : actionPlayers) {
            player.pause(true);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        for (ActionPlayer player : actionPlayers) {
            player.stop(true);
        }
        actionPlayers.clear();
    }
}
