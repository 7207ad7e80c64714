/*
 * A shared, lazily created record of TTS engine state: the installed engines, the selected index,
 * a default engine name, a ready flag and a JSON value. canUseTts combines the stored tts_can_use
 * flag with whether the manager currently holds an engine.
 */
package app.tts;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import androidx.lifecycle.TtsSettings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class TtsState {

    public static TtsState INSTANCE;

    public List<TextToSpeech.EngineInfo> engines = new ArrayList<>();

    public int engineIndex;

    public String defaultEngine;

    public boolean ready;

    public JSONArray engineJson;

    public static TtsState getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TtsState();
        }
        return INSTANCE;
    }

    public boolean canUseTts(Context context) {
        SharedPreferences preferences = TtsSettings.INSTANCE.getPrefs();
        boolean result = preferences != null && preferences.getBoolean("tts_can_use", false);
        // Both conditions must hold, so a stored true flag with no live engine still returns
        // false.
        return result && TtsManager.getInstance(context).tts != null;
    }

    public void setCanUseTts(boolean b) {
         SharedPreferences lSharedPreferences = TtsSettings.INSTANCE.getPrefs();
         TtsSettings.INSTANCE.putBoolean(lSharedPreferences, "tts_can_use", b);
    }
}
