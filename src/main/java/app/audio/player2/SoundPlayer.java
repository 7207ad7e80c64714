package app.audio.player2;

import android.annotation.SuppressLint;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.google.android.gms.internal.ads.f8_2;
import com.google.android.gms.internal.ads.gq0;
import com.google.android.gms.internal.ads.ug_2;

import app.tts.b_2;

import java.util.HashMap;

import lj.e0_2;
import lj.t0_2;
import lj.v;
import lj.x_2;

import app.audio.model.RateConfig;
import app.audio.model.SoundConfig;

import nj.e_2;

import qj.j_2;

public final class SoundPlayer {

    public static x_2 playbackScope;

    public static t0_2 playbackJob;

    public static final SoundPlayer INSTANCE = new SoundPlayer();

    public static SoundPool soundPool = SoundPlayer.INSTANCE.createSoundPool();

    public static final e_2<SoundConfig> soundQueue = b_2.c(0, 0, null, 7);

    @SuppressLint({"CheckResult"})
    public static final void playSound(SoundConfig soundConfig) {
        // Clearing releases the pool and cancels the job and scope, so the lines below rebuild
        // both before this sound is sent.
        if (soundConfig.isClear) {
            INSTANCE.releaseSoundPool();
        }
        ug_2.l("play " + soundConfig);
        HashMap<String, RateConfig> hashMap = SoundRegistry.loadedSounds;
        if (playbackScope == null) {
            v dispatcher = e0_2.a;
            playbackScope = f8_2.b(j_2.a);
        }
        if (playbackJob == null) {
            x_2 coroutineScope = playbackScope;
            // The consumer is started once per scope. Each sound is then sent by its own
            // coroutine.
            playbackJob = coroutineScope != null ? gq0.v(coroutineScope, null, 0, new AConsumerJobCoroutine(null), 3, null) : null;
        }
        x_2 coroutineScope2 = playbackScope;
        if (coroutineScope2 != null) {
            gq0.v(coroutineScope2, null, 0, new SendToPlayCoroutine(soundConfig, null), 3, null);
        }
    }

    public final SoundPool createSoundPool() {
        // With one stream a new sound cannot overlap the last one. Usage 1 and content type 2 are
        // USAGE_MEDIA and CONTENT_TYPE_MUSIC.
        SoundPool build = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(2).build()).build();
        return build;
    }

    public final void releaseSoundPool() {
        HashMap<String, RateConfig> hashMap = SoundRegistry.loadedSounds;
        // Sample ids loaded into the released pool are not valid in the new one.
        soundPool.release();
        soundPool = createSoundPool();
        t0_2 job = playbackJob;
        if (job != null) {
            t0_2.a_2.a(job, null, 1, null);
        }
        playbackJob = null;
        x_2 coroutineScope = playbackScope;
        if (coroutineScope != null) {
            f8_2.g(coroutineScope, null, 1);
        }
        playbackScope = null;
    }
}
