/*
 * Serializable snapshot of one exercise's display and timing data, filled by
 * WorkoutProcessData.getDetailMap from an ExerciseVo. Its defaults double as the blank detail
 * returned when an action has no entry.
 */
package com.cylalor.workoutprocesslib.model;

import java.io.Serializable;

/**
 * workoutVo 生成WorkoutProcessDetail
 */

public class WorkoutProcessDetail implements Serializable {

    public int id;
    public String name = "";
    public String instruction = "";
    public String unit = "";
    public String imgPath = "";
    public double caloriesOneSecond = 0.0;//每秒消耗卡路里
    /**
     * The default of 1000 matches the value getDetailMap substitutes for a zero speed.
     */
    public int speed = 1000;
    public boolean alternation = false;

    @Override
    public String toString() {
        return "WorkoutProcessDetail{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", unit='" + unit + '\'' +
                ", caloriesOneSecond=" + caloriesOneSecond +
                ", speed=" + speed +
                ", alternation=" + alternation +
                '}';
    }
}
