package com.cylalor.workouthelper.vo;

import app.exercise.ExerciseVo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One workout ready to play: its id, its actions in order, and by exercise id the animation frames
 * and the exercise details.
 */
public class WorkoutVo implements Serializable {
    private long workoutId;
    private List<ActionListVo> dataList;
    private Map<Integer, ActionFrames> actionFramesMap;
    private Map<Integer, ExerciseVo> exerciseVoMap;

    public WorkoutVo(long workoutId, List<ActionListVo> dataList, Map<Integer, ActionFrames> actionFramesMap,
            Map<Integer, ExerciseVo> exerciseVoMap) {
        this.workoutId = workoutId;
        this.dataList = dataList;
        this.actionFramesMap = actionFramesMap;
        this.exerciseVoMap = exerciseVoMap;
    }

    public long getWorkoutId() {
        return workoutId;
    }

    public List<ActionListVo> getDataList() {
        return dataList;
    }

    public Map<Integer, ActionFrames> getActionFramesMap() {
        return actionFramesMap;
    }

    public Map<Integer, ExerciseVo> getExerciseVoMap() {
        return exerciseVoMap;
    }

    /** The same workout with dataList as its actions. */
    public WorkoutVo copy(List<ActionListVo> dataList) {
        return new WorkoutVo(workoutId, dataList, actionFramesMap, exerciseVoMap);
    }
}
