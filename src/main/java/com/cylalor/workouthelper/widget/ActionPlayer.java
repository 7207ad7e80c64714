package com.cylalor.workouthelper.widget;

import android.content.Context;
import android.widget.ImageView;

import com.cylalor.workouthelper.vo.ActionFrames;
import com.cytevex.widget.ImagePlayer;

/**
 * Plays the animation frames of one exercise (frameData) in an ImageView of a list item or
 * screen; tag names the owner in logs.
 */
public class ActionPlayer {
    public final Context context;
    public final ImageView imageView;
    public final String tag;
    public ActionFrames frameData;
    /** Set once stop() has run; a stopped player is not resumed. */
    public boolean stopped;
    private final ImagePlayer player;

    public ActionPlayer(Context context, ImageView imageView, String tag) {
        this.context = context;
        this.imageView = imageView;
        this.tag = tag;
        this.player = new ImagePlayer(context);
        this.player.setImageView(imageView);
    }

    /** A player for the given frames (the exercise screens and dialogs); start it with i(). */
    public ActionPlayer(Context context, ImageView imageView, ActionFrames frameData) {
        this(context, imageView, "ActionPlayer");
        this.frameData = frameData;
    }

    /** Whether the player has frames to play and has not been stopped. */
    public boolean isValid() {
        return frameData != null && !stopped;
    }

    /** Shows the first frame of frameData and plays on from there. */
    public void start() {
        if (frameData != null) {
            player.setFrames(frameData);
        }
    }

    /** Holds the current frame, or plays on from it. */
    public void pause(boolean paused) {
        if (frameData != null) {
            player.setPaused(paused);
        }
    }

    /** Stops playing; with release the player can't be started again. */
    public void stop(boolean release) {
        stopped = true;
        player.setPaused(true);
        if (release) {
            player.getExecutor().shutdownNow();
        }
    }

    /** Short name of start() used by the exercise screens. */
    public void i() {
        start();
    }

    /** start() under the name the exercise screen uses. */
    public void play() {
        start();
    }

    /** pause(paused) under the name the exercise screen uses. */
    public void setPaused(boolean paused) {
        pause(paused);
    }

    /** Short name of pause(paused). */
    public void n(boolean paused) {
        pause(paused);
    }

    /** Short name of stop(release). */
    public void o(boolean release) {
        stop(release);
    }
}
