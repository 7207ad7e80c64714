/*
 * Binds a WorkoutVo's actions to draggable rows for editing, each with an exercise name, a time or
 * repeat label, an ActionPlayer animation and a replace control whose clicks go to the adapter's
 * child-click listener. The constructor reads the exercise and frame maps from workoutVo once and
 * keeps them in fields. convert uses those fields even if the workoutVo field is later reassigned.
 * selectedPosition picks one row to draw with the replace background. Created holders put their
 * players into actionPlayers, which the lifecycle callbacks drive as a group.
 */
package com.zaldadex.workout.instruction.adapter;

import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.exercise.ExerciseVo;
import app.request.RequestUtils;

import zalledex.armworkoutformen.armexercises.R;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;
import com.cylalor.workouthelper.widget.ActionPlayer;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public class InstructionEditAdapter extends BaseItemDraggableAdapter<ActionListVo, InstructionViewHolder> implements LifecycleObserver {

    public Map<Integer, ? extends ActionFrames> actionFramesMap;
    public WorkoutVo workoutVo;
    public Map<Integer, ? extends ExerciseVo> exerciseVoMap;
    public final ArrayList<ActionPlayer> actionPlayers;
    /**
     * A value of -1 highlights no row, since bound rows have layout positions starting at 0.
     */
    public int selectedPosition;

    public InstructionEditAdapter(WorkoutVo workoutVo) {
        super(R.layout.item_workout_instruction_edit, workoutVo.getDataList());
        Intrinsics.checkNotNullParameter(workoutVo, "workoutVo");
        actionPlayers = new ArrayList<>();
        selectedPosition = -1;
        this.workoutVo = workoutVo;
        // Both maps must be non-null here, or these checks throw at construction rather than at
        // the first bind.
        this.actionFramesMap = workoutVo.getActionFramesMap();
        Intrinsics.checkNotNullExpressionValue(actionFramesMap, "workoutVo.actionFramesMap");
        this.exerciseVoMap = workoutVo.getExerciseVoMap();
        Intrinsics.checkNotNullExpressionValue(exerciseVoMap, "workoutVo.exerciseVoMap");
    }

    @Override
    public void convert(InstructionViewHolder helper, ActionListVo item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        // An item whose actionId has no exercise returns before any text or background is set.
        ExerciseVo exerciseVo = exerciseVoMap.get(item.actionId);
        if (exerciseVo == null) {
            return;
        }
        String actionName = exerciseVo.name;
        String time;
        // "s".equals is null-safe, so any other unit, such as time 15 with a null unit, becomes
        // "x15".
        if ("s".equals(item.unit)) {
            time = RequestUtils.appendIntAndString(new StringBuilder(), item.time, " s");
        } else {
            time = new StringBuilder("x").append(item.time).toString();
        }
        ActionFrames actionFrames = actionFramesMap.get(item.actionId);

        helper.setText(R.id.tv_action_name, actionName);
        helper.setText(R.id.tv_action_num, time);

        if (actionFrames != null) {
            helper.getActionPlayer().frameData = actionFrames;
            helper.getActionPlayer().start();
            helper.getActionPlayer().pause(false);
        }
        // The background is chosen only at bind time, so after selectedPosition changes, the
        // affected rows must be rebound before they redraw.
        if (selectedPosition == helper.getLayoutPosition()) {
            helper.itemView.setBackgroundResource(R.drawable.action_intro_list_replace_bg);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.action_intro_list_bg_ripper);
        }
        // This is registered on every bind, so clicks on ly_replace reach the adapter's
        // child-click listener for this row.
        helper.addOnClickListener(R.id.ly_replace);
    }

    @Override
    public InstructionViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        InstructionViewHolder instructionViewHolder = super.onCreateDefViewHolder(parent, viewType);
        // There is one entry per created holder, so rebinding a recycled row does not add its
        // player twice.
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
