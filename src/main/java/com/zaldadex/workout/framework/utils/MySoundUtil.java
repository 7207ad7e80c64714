/*
 * Holds one lazily created sound helper that loads a cheer clip into a SoundPool of up to five
 * streams and records whether all sound is muted. getInstance creates it under a class lock on the
 * first call; later calls return the same object and ignore their context.
 */
package com.zaldadex.workout.framework.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import zalledex.armworkoutformen.armexercises.R;

import app.tts.TtsInitializer;

import java.util.HashMap;
import java.util.Map;

public class MySoundUtil {
    public Map<Integer, Integer> soundIds;
    public AudioManager audioManager;
    public SoundPool soundPool;
    public boolean soundEnabled;
    public static MySoundUtil instance;

    public static MySoundUtil getInstance(Context context) {
        synchronized (MySoundUtil.class) {
            if (instance == null) {
                instance = new MySoundUtil(context);
            }
            return instance;
        }
    }

    public MySoundUtil(Context context) {
        // Any exception or error during setup is printed and swallowed, so the fields after the
        // failing step, such as soundIds or audioManager, can stay null.
        try {
            soundEnabled = !TtsInitializer.isAllSoundMuted();
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
            soundIds = new HashMap<>();
            soundIds.put(4, soundPool.load(context, R.raw.cheer, 1));
            audioManager = (AudioManager) context
                    .getSystemService(Context.AUDIO_SERVICE);
            new SoundPool(1, AudioManager.STREAM_MUSIC, 0).release();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

    }

}
