package com.zaldadex.pedometer.model;

import android.content.Context;

import java.util.ArrayList;

/**
 * Day records counted in screen-off soft mode, saved as "date,base64,date,base64...".
 */
public class StepInfoContainer {
    public ArrayList<StepInfo> infos = new ArrayList<>();

    public StepInfoContainer(Context context) {
    }

    public StepInfoContainer(Context context, long now) {
        infos.add(new StepInfo(context, now));
    }

    public int getTotalSteps() {
        int steps = 0;
        for (StepInfo info : infos) {
            steps += info.getTotalSteps();
        }
        return steps;
    }

    public String toSaveString() {
        StringBuilder sb = new StringBuilder();
        for (StepInfo info : infos) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(info.mDate).append(',').append(info.toBase64String());
        }
        return sb.toString();
    }
}
