/*
 * Base for the players an ActionPlayView drives. Subclasses must implement attachView and stop,
 * while duration, position and speed fall back to 0 or a no-op unless they are overridden.
 */
package com.cytevex.widget;

import android.content.Context;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActionPlayer {

    public final Context context;
    /**
     * Null until ActionPlayView.setPlayGender sets it.
     */
    public Boolean playGender;

    public BaseActionPlayer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public abstract void attachView(ActionPlayView actionPlayView);

    public long getDuration() throws IOException {
        return 0;
    }

    public int getPosition() {
        return 0;
    }

    public abstract void stop();

    public void setSpeed(float f) {
    }
}
