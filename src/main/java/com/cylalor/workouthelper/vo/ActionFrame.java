package com.cylalor.workouthelper.vo;

import java.io.Serializable;

/**
 * One frame of an action animation: the image url and how long it shows, in milliseconds.
 */
public class ActionFrame implements Serializable {
    public String url;
    public long rate;

    public ActionFrame(String url, long rate) {
        this.url = url;
        this.rate = rate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
