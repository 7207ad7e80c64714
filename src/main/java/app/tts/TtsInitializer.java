/*
 * Sets up text-to-speech. initTts stores the log listener. When any engine is installed, it also
 * sets up the shared TtsManager: it sets the locale, saves a default engine if none is stored,
 * starts the manager's activity-based init, sets the disabled flag, and installs a ready action
 * that runs the caller's callback. Static helpers read mute flags from preferences, and logEvent
 * forwards events to the listener on the singleton.
 */
package app.tts;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.TtsSettings;

import callbacks.InitCallback;

import android.speech.tts.TTSFilter;

import java.util.List;
import java.util.Locale;

public class TtsInitializer {

    /**
     * Set by initTts and read through the singleton by logEvent and the dialogs. Events are
     * dropped while it is null.
     */
    public TtsLogListener listener;

    public static boolean isAllSoundMuted() {
        TtsSettings prefs = TtsSettings.INSTANCE;
        SharedPreferences sharedPreference = prefs.getPrefs();
        // Returns false when the preferences are unavailable or the flag was never stored.
        return sharedPreference != null && sharedPreference.getBoolean("all_sound_mute", false);
    }

    public static boolean isVoiceMuted() {
        // Unlike isAllSoundMuted, this reads the "tts_sp" file directly. ContextHolder.appContext
        // must therefore be set first, or getAppContext throws.
        Context ctx = ContextHolder.getAppContext();
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("tts_sp", Context.MODE_PRIVATE);

        String key = "voice_mute";

        boolean result = sharedPreferences!=null && sharedPreferences.getBoolean(key, false);

        return result;
    }

    public static class TtsInstanceHolder {
        /**
         * The JVM builds INSTANCE once, thread-safely, on first access to the holder. Because the
         * constructor is private, it is the only instance.
         */
        public static final TtsInitializer INSTANCE = new TtsInitializer();
    }

    private TtsInitializer() {
    }

    public synchronized void init(Context context, Locale locale, Class<?> splashClass,
                                  TtsLogListener listener) {
        // Uses no callback and treats the engine as already chosen. forceEnable is true, so the
        // manager always ends up enabled.
        initTts(context, locale, splashClass, listener, null, true, true);
    }

    public final void initTts(Context context, Locale locale, Class<?> splashClass,
                         TtsLogListener listener, InitCallback callback, boolean engineChosen, boolean forceEnable) {
        // Reentrant, so a call from the synchronized init simply takes the same lock again.
        synchronized (this) {
            TtsInstanceHolder.INSTANCE.listener = listener;
            // With no engines installed nothing else happens. The locale, the disabled flag and
            // the pending action are left untouched, and the callback never runs.
            if (TtsManager.hasEngines(context)) {
                TtsManager.getInstance(context).locale = locale;
                TtsManager.getInstance(context).engineChosen = engineChosen;

                // Runs before initTtsWithActivity, so a default engine name may already be saved
                // when the manager starts.
                initEngine(context);

                TtsManager.getInstance(context).initTtsWithActivity(splashClass);

                String engine = TtsSettings.INSTANCE.getEngineName();
                // The disable check applies only when forceEnable is false. For example,
                // forceEnable false with isEngineSupported returning true gives disabled = true,
                // while forceEnable true always gives false.
                if (!forceEnable && TTSFilter.isEngineSupported(context, engine)) {
                    Log.e("TTSInit", "tts " + engine + " is disable");
                    TtsManager.getInstance(context).disabled = true;
                } else {
                    TtsManager.getInstance(context).disabled = false;
                }

                // After running the callback, the action sets the manager's pendingAction to null.
                // A later initTts call replaces an action that has not yet run.
                TtsManager.getInstance(context).pendingAction = new TtsManager.PendingAction() {
                    @Override
                    public void onReady() {
                        if (callback != null) {
                            callback.onInit();
                        }
                        TtsManager.getInstance(context).pendingAction = null;
                    }
                };
            }
        }
    }

    /**
     * Picks a default engine only when none is stored. It prefers the Google engine, then Samsung,
     * then the first installed one. With no engines, a tip is shown unless an engine was already
     * chosen. When an engine is already stored, only prefs.setCheckedDefaultEngine(true) is called.
     */
    public final void initEngine(Context lContext) {
        TtsSettings prefs = TtsSettings.INSTANCE;
        // Selection runs when the stored name is null or empty, which TextUtils.isEmpty treats
        // alike.
        if (TextUtils.isEmpty(prefs.getEngineName())) {
            // This temporary engine, created without a listener, serves only to list the installed
            // engines.
            TextToSpeech tts = new TextToSpeech(lContext, null);
            final List<TextToSpeech.EngineInfo> engines = tts.getEngines();

            // Resets the shared state to the first engine, not ready, with the fresh engine list.
            TtsState.getInstance().engineIndex = 0;
            TtsState.getInstance().ready = false;
            TtsState.getInstance().engines = engines;
            tts.shutdown();
            try {
                TextToSpeech.EngineInfo googleInfo = TtsManager.findEngine("com.google.android.tts",
                        engines);
                TextToSpeech.EngineInfo samsungInfo = TtsManager.findEngine("com.samsung.SMT",
                        engines);
                if (googleInfo != null) {
                    prefs.setCheckedDefaultEngine(true);

                    saveEngine(lContext, googleInfo);
                    logEvent("TTS设置默认引擎", "google");
                } else if (samsungInfo != null) {
                    prefs.setCheckedDefaultEngine(true);

                    saveEngine(lContext, samsungInfo);
                    logEvent("TTS设置默认引擎", "samsung");
                } else if (engines.size() >= 1) {
                    String packageName = engines.get(0).name;
                    TextToSpeech.EngineInfo engineInfo = TtsManager.findEngine(packageName, engines);
                    if (engineInfo != null) {
                        saveEngine(lContext, engineInfo);
                        logEvent("TTS设置默认引擎", tts.getDefaultEngine());
                    }
                } else {
                    if (!TtsManager.getInstance(lContext)
                            .engineChosen) {
                        TtsManager.getInstance(lContext)
                                .showNoEngineTip(lContext,
                                        true);
                    }
                    logEvent("TTS设置默认引擎", "无tts引擎");
                }
            } catch (Exception e) {
                // Any failure is only printed, and initTts carries on with whatever engine name is
                // stored.
                e.printStackTrace();
            }
        } else {
            prefs.setCheckedDefaultEngine(true);
        }
    }

    /**
     * engineName holds EngineInfo.name, the package name, and engineLabel holds EngineInfo.label.
     * setEngineLabel receives the label and setEngineName the package name.
     */
    public void saveEngine(Context context, TextToSpeech.EngineInfo engineInfo) {
        String engineName = engineInfo.name;
        String engineLabel = engineInfo.label;

        // The package name is logged here, and initEngine then logs its own label. Each default
        // choice therefore produces two events with the same id.
        logEvent("TTS设置默认引擎", engineName);

        TtsSettings prefs = TtsSettings.INSTANCE;
        prefs.setEngineLabel(engineLabel);
        prefs.setEngineName(engineName);
    }

    public void logEvent(String eventId, String label) {
        TtsLogListener listener = TtsInstanceHolder.INSTANCE.listener;
        if (listener != null) {
            listener.onEvent(eventId, label);
        }
    }

    /**
     * Receives each event as an id and a detail label. The label may be empty, as in the
     * language-switch event.
     */
    public interface TtsLogListener {

        void onEvent(String eventId, String label);
    }
}
