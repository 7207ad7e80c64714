/*
 * Plays short sound effects through a lazily built SoundPool, looking up the pool's sound id for
 * each resource id in soundIds. The effect mute flag and the volume are read once from the TTS
 * preferences when the class loads. Later preference changes do not reach these fields. play
 * returns early when all sound is muted or effects are muted.
 */
package app.tts;

import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.SoundPool;

import androidx.lifecycle.TtsSettings;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SoundEffects {

    public static final SoundEffects INSTANCE = null;

    public static final Lazy soundPoolLazy = LazyKt.lazy(SoundPoolFactory.INSTANCE);

    /**
     * Maps a resource id to the sound id that SoundPool returned for it. Once the map has entries,
     * every resource passed to play must be among them.
     */
    public static Map<Integer, Integer> soundIds = (Map) (new LinkedHashMap());

    public static boolean soundMute;

    public static float effectVolume;

    public static final void play(int resId) {
        if (TtsInitializer.isAllSoundMuted())
            return;
        if (soundMute)
            return;
        // While the map is empty, play does nothing and the pool is never built.
        if (!soundIds.isEmpty()) {
            final SoundPool pool = (SoundPool) soundPoolLazy.getValue();
            final Object object = soundIds.get(Integer.valueOf(resId));
            if (object != null) {
                final int soundId = ((Number) object).intValue();
                pool.play(
                        soundId, effectVolume, effectVolume, 1, 0, 1f);
            } else {
                // A resource id missing from a non-empty map ends in a Kotlin NullPointerException
                // instead of silence.
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    public static final class SoundPoolFactory extends Lambda implements Function0 {
        public static final SoundPoolFactory INSTANCE = new SoundPoolFactory();

        public SoundPoolFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            // At most five effects can sound at once, and they are tagged as media music.
            return (new SoundPool.Builder()).setMaxStreams(5).setAudioAttributes(
                    (new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_MEDIA).setContentType(
                            AudioAttributes.CONTENT_TYPE_MUSIC).build()).build();
        }
    }
    static {
        TtsSettings prefs = TtsSettings.INSTANCE;
        SharedPreferences sharedPreferences = prefs.getPrefsIfReady();
        // Either preference object may be null. In that case mute defaults to false and the volume
        // to 1.0, for both left and right channels.
        soundMute = sharedPreferences != null ? sharedPreferences.getBoolean("sound_mute", false) : false;
        SharedPreferences sp2 = prefs.getPrefs();
        effectVolume = sp2 != null ? sp2.getFloat("sound_effect_volume", 1.0f) : 1.0f;
    }
}
