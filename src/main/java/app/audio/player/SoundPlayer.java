/*
 * Contract for a sound player that reports availability and enablement, plays a source with a
 * callback, and releases resources.
 */
package app.audio.player;

import android.content.Context;

import callback.Callback;

public interface SoundPlayer {
    void release(Context context);
    boolean tryPlay(Context context, String source, boolean flag);
    boolean isEnabled(Context context);
    boolean isAvailable();
    void play(Context context, String source, boolean flag, Callback callback, boolean extraFlag);
}
