package app.preload;

import android.content.Context;

import com.google.android.gms.internal.ads.AdLogger;

import java.util.Map;

import app.exercise.ExerciseVo;

/**
 * Hears the end of a LocaleCache load and notes in the event log how many exercises the language
 * has, so a language without exercise data shows up there.
 */
public final class LoadCallback {
    public final Context context;

    public LoadCallback(Context context) {
        this.context = context;
    }

    public void onLoaded(String languageCode, Map<Integer, ExerciseVo> exercises) {
        AdLogger.getInstance().log(context, "exercises " + languageCode + ": " + exercises.size());
    }
}
