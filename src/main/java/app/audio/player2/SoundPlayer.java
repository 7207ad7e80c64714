/*
 * Plays sounds through a shared one-stream SoundPool, using coroutines on the main dispatcher.
 * playSound lazily creates a scope and a single job running AConsumerJobCoroutine, then launches a
 * separate coroutine per request that carries the SoundConfig. releaseSoundPool swaps in a fresh
 * pool and cancels the job and scope, so the next playSound rebuilds both. All of this state lives
 * in static fields.
 */
package app.audio.player2;

import android.annotation.SuppressLint;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.google.android.gms.internal.ads.ug_2;

import java.util.HashMap;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

import app.audio.model.RateConfig;
import app.audio.model.SoundConfig;

public final class SoundPlayer {

    public static CoroutineScope playbackScope;

    public static Job playbackJob;

    public static final SoundPlayer INSTANCE = new SoundPlayer();

    /**
     * Built from INSTANCE, so INSTANCE must stay declared above this field: static initializers
     * run in textual order, and INSTANCE would otherwise still be null here.
     */
    public static SoundPool soundPool = SoundPlayer.INSTANCE.createSoundPool();

    /**
     * A rendezvous channel: a send suspends until a receiver takes the element, so nothing is
     * buffered.
     */
    public static final Channel<SoundConfig> soundQueue = ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);

    @SuppressLint({"CheckResult"})
    public static final void playSound(SoundConfig soundConfig) {
        // Clearing runs before the scope checks below, so the scope and job it cancels are
        // recreated within this same call.
        if (soundConfig.isClear) {
            INSTANCE.releaseSoundPool();
        }
        ug_2.l("play " + soundConfig);
        HashMap<String, RateConfig> hashMap = SoundRegistry.loadedSounds;
        if (playbackScope == null) {
            CoroutineDispatcher dispatcher = Dispatchers.getMain();
            playbackScope = CoroutineScopeKt.CoroutineScope(dispatcher);
        }
        if (playbackJob == null) {
            CoroutineScope coroutineScope = playbackScope;
            playbackJob = coroutineScope != null ? BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AConsumerJobCoroutine()) : null;
        }
        CoroutineScope coroutineScope2 = playbackScope;
        if (coroutineScope2 != null) {
            // Each call launches its own coroutine, so playSound returns without waiting for the
            // sound to be taken.
            BuildersKt.launch(coroutineScope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendToPlayCoroutine(soundConfig));
        }
    }

    public final SoundPool createSoundPool() {
        SoundPool build = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(2).build()).build();
        return build;
    }

    public final void releaseSoundPool() {
        HashMap<String, RateConfig> hashMap = SoundRegistry.loadedSounds;
        soundPool.release();
        soundPool = createSoundPool();
        Job job = playbackJob;
        if (job != null) {
            job.cancel(null);
        }
        playbackJob = null;
        CoroutineScope coroutineScope = playbackScope;
        if (coroutineScope != null) {
            CoroutineScopeKt.cancel(coroutineScope, null);
        }
        playbackScope = null;
    }
}
