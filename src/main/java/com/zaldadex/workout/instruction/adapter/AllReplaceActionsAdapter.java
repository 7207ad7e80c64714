/*
 * Binds each action of a WorkoutVo to a list row that shows the exercise name, a duration or
 * repeat label, and a frame animation in an ActionPlayer. Every holder the adapter creates adds
 * its player to actionPlayers. Once the adapter is registered as an observer of a Lifecycle, the
 * three lifecycle methods walk that list to restart, pause or stop all players together. convert
 * looks up exercises by the row's actionId and frames by the exercise's own id.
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

public class AllReplaceActionsAdapter extends BaseQuickAdapter<ActionListVo, InstructionViewHolder> implements LifecycleObserver {

    public WorkoutVo workoutVo;
    public final ArrayList<ActionPlayer> actionPlayers;

    /**
     * getDataList runs inside super before the null check, so a null workoutVo fails there with a
     * NullPointerException.
     */
    public AllReplaceActionsAdapter(WorkoutVo workoutVo) {
        super(R.layout.all_replace_actions_item, workoutVo.getDataList());
        Intrinsics.checkNotNullParameter(workoutVo, "workoutVo");
        actionPlayers = new ArrayList<>();
        this.workoutVo = workoutVo;
    }

    @Override
    public void convert(InstructionViewHolder helper, ActionListVo item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        // A null item, or an actionId missing from the exercise map, returns without setting any
        // of the row's views.
        if (item != null) {
            Map<Integer, ActionFrames> actionFramesMap = workoutVo.getActionFramesMap();
            ExerciseVo exerciseVo = workoutVo.getExerciseVoMap().get(item.actionId);
            if (exerciseVo == null) return;

            String timeString;

            String actionName = exerciseVo.name;
            ActionFrames actionFrames = actionFramesMap.get(exerciseVo.id);
            // areEqual is null-safe, so a null unit takes the repeat branch; for example, time 12
            // becomes "x12".
            if (Intrinsics.areEqual("s", item.unit)) {
                timeString = RequestUtils.appendIntAndString(new StringBuilder(), item.time, " s");
            } else {
                timeString = new StringBuilder("x").append(item.time).toString();
            }

            helper.setText(com.cylalor.workouthelper.vo.R.id.title, actionName);
            helper.setText(com.cylalor.workouthelper.vo.R.id.time, timeString);
            // Without frames the player keeps whatever frameData it already had. With frames it
            // gets the same start-then-pause(false) pair that resume uses.
            if (actionFrames != null) {
                helper.getActionPlayer().frameData = actionFrames;
                helper.getActionPlayer().start();
                helper.getActionPlayer().pause(false);
            }
        }
    }

    @Override
    public InstructionViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        InstructionViewHolder instructionViewHolder = super.onCreateDefViewHolder(parent, viewType);
        // Players are collected once per created holder, not per bind, so rebinding a recycled row
        // never adds its player twice.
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
        // Clearing drops the stopped players, and any holder created after this adds a new entry
        // again.
        actionPlayers.clear();
    }
}
