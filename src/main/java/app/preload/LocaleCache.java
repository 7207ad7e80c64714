package app.preload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import app.config.AppConfig;
import app.exercise.ExerciseRepository;
import app.exercise.ExerciseVo;

/**
 * Loads the exercises of the current language into ExerciseRepository's cache, from the language
 * folder of the download config. The file is read on a thread of its own; the callback is told on
 * the main thread.
 */
public final class LocaleCache {
    private LocaleCache() {
    }

    /**
     * With reload set, the cached exercises of the language are dropped first, so they are read
     * again (after a change of language or of the data files).
     */
    public static void load(Context context, boolean reload, LoadCallback callback) {
        final Context appContext = context.getApplicationContext();
        final String languagePath = AppConfig.config.imageDir;
        new Thread(() -> {
            ExerciseRepository repository = ExerciseRepository.INSTANCE;
            String code = repository.getLanguageCode(appContext);
            if (reload) {
                ExerciseRepository.exercisesByLanguage.remove(code);
            }
            Map<Integer, ExerciseVo> exercises = repository.loadExercises(appContext, languagePath);
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(code, exercises));
            }
        }, "localeCache").start();
    }
}
