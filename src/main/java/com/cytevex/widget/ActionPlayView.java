/*
 * A FrameLayout that forwards playback queries and settings to whatever BaseActionPlayer sits in
 * its public player field. Each getter returns 0 and each setter does nothing while that field is
 * null. The constructor installs an ImagePlayer but never calls attachView on it; only setPlayer
 * attaches this view to a player.
 */
package com.cytevex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ActionPlayView extends FrameLayout {

    public BaseActionPlayer player;

    private static Context checkContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    public ActionPlayView(Context context) {
        this(context, null, 0, 6);
    }

    public ActionPlayView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    public ActionPlayView(Context context, AttributeSet attributeSet, int i, int i2) {
        // The mask picks defaults: the one-argument constructor passes 6 (bits 2 and 4), so the
        // attributes become null and the style 0; the two-argument one passes 4, which keeps its
        // attributes but forces style 0.
        super(checkContext(context), (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
        // This default player is not attached to the view here; attachView only runs through
        // setPlayer.
        this.player = new ImagePlayer(context);
    }

    public final int getCurrentPosition() {
        BaseActionPlayer baseActionPlayer = this.player;
        if (baseActionPlayer != null) {
            return baseActionPlayer.getPosition();
        }
        return 0;
    }

    public final long getDuration() throws IOException {
        BaseActionPlayer baseActionPlayer = this.player;
        if (baseActionPlayer != null) {
            return baseActionPlayer.getDuration();
        }
        return 0;
    }

    public final void setPlayGender(boolean z) {
        BaseActionPlayer baseActionPlayer = this.player;
        if (baseActionPlayer != null) {
            // Stored as a boxed Boolean, so on a player never set through here the value stays
            // null.
            baseActionPlayer.playGender = Boolean.valueOf(z);
        }
    }

    public final void setPlaySpeed(float f) {
        BaseActionPlayer baseActionPlayer = this.player;
        if (baseActionPlayer != null) {
            baseActionPlayer.setSpeed(f);
        }
    }

    /**
     * Passing null clears the player, after which position and duration read as 0 and the setters
     * do nothing.
     */
    public final void setPlayer(BaseActionPlayer baseActionPlayer) {
        this.player = baseActionPlayer;
        if (baseActionPlayer != null) {
            baseActionPlayer.attachView(this);
        }
    }
}
