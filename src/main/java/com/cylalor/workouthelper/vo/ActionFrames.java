package com.cylalor.workouthelper.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The frames of one action, with where its downloaded files live. type says which kind of
 * preview the frames are (0 images; other kinds are looked up in downloadedActionFramesMap).
 */
public class ActionFrames implements Serializable {
    public List<ActionFrame> mActionFrames;
    public int actionId;
    public int type;
    public boolean fromDownload;
    public boolean man = true;
    public String manPath = "";
    public String womanPath = "";
    public Map<Integer, ActionFrames> downloadedActionFramesMap = new HashMap<>();

    public ActionFrames(List<ActionFrame> frames) {
        this.mActionFrames = new ArrayList<>(frames);
    }

    public ActionFrame getFrame(int index) {
        return mActionFrames.get(index);
    }

    public int size() {
        return mActionFrames.size();
    }

    public int getActionId() {
        return actionId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFromDownload() {
        return fromDownload;
    }

    public boolean isMan() {
        return man;
    }

    public String getManPath() {
        return manPath;
    }

    public void setManPath(String manPath) {
        this.manPath = manPath;
    }

    public String getWomanPath() {
        return womanPath;
    }
}
