package com.cylalor.workouthelper.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One day of a plan as its file gives it: the day's actions in order (empty on a rest day).
 */
public class DayVo implements Serializable {
    public ArrayList<ActionListVo> dayList;

    public DayVo(ArrayList<ActionListVo> dayList) {
        this.dayList = dayList;
    }
}
