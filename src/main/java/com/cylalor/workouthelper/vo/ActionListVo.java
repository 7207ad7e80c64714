package com.cylalor.workouthelper.vo;

import java.io.Serializable;

/**
 * One action of a workout list: which exercise, how long or how many (time, in unit "s" for
 * seconds or a count unit), and the rest after it in seconds.
 */
public class ActionListVo implements Serializable {
    public int actionId;
    public int time;
    public String unit = "";
    public int rest;
}
