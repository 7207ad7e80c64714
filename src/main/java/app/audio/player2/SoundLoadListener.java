/*
 * Completion callback for a SoundPool load: it stores the loaded sample id, or -1 when the load
 * failed, in the SoundConfig and then resumes the waiting coroutine with that same object.
 */
package app.audio.player2;

import android.media.SoundPool;

import com.google.android.gms.internal.ads.ug_2;

import kotlinx.coroutines.CancellableContinuation;

import app.audio.model.SoundConfig;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final CancellableContinuation<SoundConfig> channel;
    public final SoundConfig sound;

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // SoundPool reports status 0 for a successful load; any other status sets soundId to -1,
        // which the resumed caller can test.
        if (status == 0) {
            this.sound.soundId = sampleId;
        } else {
            this.sound.soundId = -1;
        }
        // The sound is logged and passed to channel.resumeWith only while channel.isActive().
        if (this.channel.isActive()) {
            StringBuilder builder = new StringBuilder("load completed ");
            builder.append(this.sound.soundId);
            builder.append(' ');
            Thread currentThread = Thread.currentThread();
            builder.append(currentThread.getName());
            ug_2.l(builder.toString());
            this.channel.resumeWith(this.sound);
        }
    }

    public SoundLoadListener(CancellableContinuation<SoundConfig> channel, SoundConfig sound) {
        this.channel = channel;
        this.sound = sound;
    }
}
