/*
 * Manages one shared text-to-speech engine for the app. getInstance hands out a singleton,
 * getOrInitTts builds the engine for the package stored in TtsSettings, and InitListener sets its
 * language on a background thread before running any pendingAction on the UI thread. Engine
 * selection runs through startVoiceDataCheck, which launches the engine's voice-data check
 * activity, and handleActivityResult, which walks TtsState's engine list until one is accepted,
 * then saves it and rebuilds the engine. speak sends text with the lowercased text as utterance id
 * and keeps per-id callback queues that the progress listener drains in order. While no engine has
 * been chosen, a ProgressTicker thread and loading dialogs report init progress.
 */
package app.tts;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.TtsSettings;

import zalledex.armworkoutformen.armexercises.R;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.tts.UtteranceCallback;

public class TtsManager implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Lazily created singleton; getInstance rebinds its context on every call.
     */
    public static TtsManager instance;
    /**
     * Loaded once by the static initializer from preference tts_voice_volume (1.0 when preferences
     * are missing) and passed as the volume parameter of every speak request in this class.
     */
    public static float speechVolume;
    /**
     * Held weakly so the manager does not keep an Activity alive; only Activity contexts replace
     * it, so an application context passed later leaves the last Activity in place.
     */
    public WeakReference<Activity> activityRef = null;
    public AudioManager audioManager;
    /**
     * Tracks whether requestFocus currently holds audio focus, so repeated onStart calls do not
     * request it again and it is released only once.
     */
    public boolean audioFocusGranted = false;
    /**
     * When true, speak reports the text as finished at once and speakWithCallback does nothing.
     */
    public boolean disabled = false;
    /**
     * Volatile because it is written on the UI thread and read on the init thread. Once true,
     * showLoading, the init dialog, the ticker and the no-engine tip after a failed check are all
     * skipped.
     */
    public volatile boolean engineChosen = false;
    /**
     * Counts consecutive failed speak calls; only the first failure after a success triggers a
     * release and re-init, and a success resets it to zero.
     */
    public int failCount = 0;
    public ProgressDialog loadingDialog;
    public Locale locale = Locale.getDefault();
    public Context appContext;
    /**
     * Set in getOrInitTts just before the engine is constructed; InitListener reports the elapsed
     * whole seconds from it.
     */
    public long initStartTime;

    /**
     * Work deferred until InitListener finishes; it runs on the UI thread after init whether or
     * not init succeeded, and only if an Activity is still attached.
     */
    public TtsManager.PendingAction pendingAction;
    /**
     * Serializes language setup in InitListener with stop and shutdown in releaseTts, so the
     * engine cannot be shut down in the middle of being configured.
     */
    public Object lock = new Object();
    /**
     * Activity class opened by the no-engine tip's positive button; set by initTtsWithActivity.
     */
    public Class<?> settingsActivity = null;
    /**
     * Null until getOrInitTts finds a non-empty engine name, and null again after releaseTts.
     */
    public TextToSpeech tts;
    public AlertDialog dialog;
    public Thread tickerThread;
    public ProgressTicker ticker;
    /**
     * Maps an utterance id, which speak sets to the lowercased text, to the callbacks waiting for
     * it in submission order; every access synchronizes on the map itself.
     */
    private final HashMap<String, ArrayList<UtteranceCallback>> utteranceCallbacks = new HashMap<>();

    /**
     * Pops the oldest callback for the id and removes the key once its list is empty, so a missing
     * key and an empty list both mean nothing is pending. Example: speaking "go" twice with
     * queueing gives [a, b]; the first onDone returns a, the second returns b and deletes the key.
     */
    private UtteranceCallback takeCallback(String utteranceId) {
        synchronized (utteranceCallbacks) {
            ArrayList<UtteranceCallback> queue = utteranceCallbacks.get(utteranceId);
            if (queue == null || queue.isEmpty()) {
                return null;
            }
            UtteranceCallback cb = queue.remove(0);
            if (queue.isEmpty()) {
                utteranceCallbacks.remove(utteranceId);
            }
            return cb;
        }
    }

    // Reports a slowly growing init progress until the engine is ready, then runs it up to 100
    public class ProgressTicker implements Runnable {
        /**
         * Current percentage, written only by the ticker thread and read by the UI runnables it
         * posts.
         */
        public int progress = 0;
        /**
         * Set from other threads (InitListener, releaseTts) to end the slow phase early.
         */
        public volatile boolean finished = false;
        /**
         * Value from the last slow-phase tick; the final phase divides the distance from it to 100
         * into equal steps.
         */
        public int lastProgress = 0;

        public void run() {
            try {
                if (!Thread.currentThread().isInterrupted()) {
                    // Each tick adds one and then waits 1 s below 20, 1.5 s from 20 to 39, 2 s
                    // from 40 to 59 and 2.5 s from 60 on, so reaching 80 unaided takes about 141.5
                    // s (19×1 + 20×1.5 + 20×2 + 21×2.5).
                    while (progress < 80 && !finished) {
                        progress++;
                        if (progress < 20) {
                            Thread.sleep(1000L);
                        } else if (progress >= 20 && progress < 40) {
                            Thread.sleep(1500L);
                        } else if (progress >= 40 && progress < 60) {
                            Thread.sleep(2000L);
                        } else {
                            Thread.sleep(2500L);
                        }
                        // A tick made while no Activity is attached updates nothing but still
                        // advances progress.
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    TtsManager.setProgress(TtsManager.this, ProgressTicker.this.progress);
                                }
                            });
                        }
                        lastProgress = progress;
                    }
                    // Only a finished init animates to 100: three equal steps of (100 −
                    // lastProgress)/4, then a jump to 100. Example: stopped at 30 gives 47, 64,
                    // 81, 100; stopped at 0 gives 25, 50, 75, 100. If the loop ended by reaching
                    // 80 instead, this is skipped and progress goes straight to 100 below.
                    if (finished) {
                        for (int i = 0; i < 4; i++) {
                            if (i < 3) {
                                progress = progress + (100 - lastProgress) / 4;
                            } else {
                                this.progress = 100;
                            }
                            Activity activity = getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        TtsManager.setProgress(TtsManager.this, ProgressTicker.this.progress);
                                    }
                                });
                            }
                            Thread.sleep(100L);
                        }
                    }
                    synchronized (TtsSync.class) {
                        Objects.toString(appContext);
                    }
                    // Runs after either exit from the loop, then posts DismissDialogRunnable to
                    // the UI thread when an Activity is still attached.
                    TtsManager.setProgress(TtsManager.this, 100);
                    final TtsManager manager = TtsManager.this;
                    Activity activity = manager.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new DismissDialogRunnable(manager));
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class InitListener implements TextToSpeech.OnInitListener {
        public void onInit(int status) {
            // onInit's work runs on a fresh thread; the only UI work is posted back with
            // runOnUiThread at the end.
            new Thread(new Runnable() {
                public void run() {
                    // Ends the ticker's slow phase whatever the status, so the progress display
                    // completes even when init failed.
                    if (ticker != null) {
                        ticker.finished = true;
                    }

                    if (status == TextToSpeech.SUCCESS) {
                        try {
                            if (tts != null) {
                                TtsSettings prefs = TtsSettings.INSTANCE;
                                String lang = prefs.getLanguage();
                                Locale locale = LocaleUtils.resolveLocale(appContext, lang);
                                synchronized (lock) {
                                    // The language saved in TtsSettings is tried first and English
                                    // second; setCanUseTts(true) is reached only when one of them
                                    // is available, otherwise speak keeps skipping this engine.
                                    int result = tts.isLanguageAvailable(locale);
                                    if (result == TextToSpeech.LANG_AVAILABLE
                                            || result == TextToSpeech.LANG_COUNTRY_AVAILABLE
                                            || result == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                                        tts.setLanguage(locale);
                                        tts.setSpeechRate(0.9F);
                                        tts.setPitch(1.0F);
                                        TtsState.getInstance().setCanUseTts(true);
                                        // For the Samsung engine, the flag passed to TtsSettings.INSTANCE.setSamsungLanguageFallback is
                                        // false when the requested language is supported and true
                                        // when it had to fall back.
                                        if (TextUtils.equals(getEngineName(), "com.samsung.SMT")) {
                                            prefs.setSamsungLanguageFallback(false);
                                        }
                                    } else {
                                        // If English is unavailable too, the engine stays
                                        // unusable, yet the com.samsung.SMT fallback flag below is
                                        // still set to true.
                                        result = tts.isLanguageAvailable(Locale.ENGLISH);
                                        if (result == TextToSpeech.LANG_AVAILABLE
                                                || result == TextToSpeech.LANG_COUNTRY_AVAILABLE
                                                || result == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                                            tts.setLanguage(Locale.ENGLISH);
                                            tts.setSpeechRate(0.9F);
                                            tts.setPitch(1.0F);
                                            TtsState.getInstance().setCanUseTts(true);
                                        }
                                        if (TextUtils.equals(getEngineName(), "com.samsung.SMT")) {
                                            prefs.setSamsungLanguageFallback(true);
                                        }
                                    }
                                }

                                Log.v("TTSInit", "TTSInit End time=" + System.currentTimeMillis());
                                TtsInitializer.TtsLogListener logListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
                                if (logListener != null) {
                                    logListener.onEvent("TTS初始化", "成功");
                                }

                                // Whole seconds since initStartTime, truncated by integer
                                // division: 2999 ms gives "2".
                                String elapsed = "" + (System.currentTimeMillis() - initStartTime) / 1000L;
                                logListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
                                if (logListener != null) {
                                    logListener.onEvent("TTS初始化耗时", elapsed);
                                }
                            } else {
                                TtsInitializer.TtsLogListener logListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
                                if (logListener != null) {
                                    logListener.onEvent("TTS初始化失败", "tts=null");
                                }
                            }

                            // For com.google.android.tts the same fallback flag is overwritten
                            // from the current voice: true if any feature string contains
                            // notInstalled, false otherwise; a null voice or null feature set
                            // leaves it untouched.
                            if (TextUtils.equals(getEngineName(), "com.google.android.tts")) {
                                TextToSpeech ttsInstance = tts;
                                if (ttsInstance != null) {
                                    Voice voice = ttsInstance.getVoice();
                                    if (voice != null) {
                                        Set<String> features = voice.getFeatures();
                                        if (features != null) {
                                            boolean notInstalled = false;
                                            Iterator iterator = features.iterator();

                                            while (iterator.hasNext()) {
                                                String feature = (String) iterator.next();
                                                if (feature != null && feature.contains("notInstalled")) {
                                                    notInstalled = true;
                                                    break;
                                                }
                                            }

                                            if (notInstalled) {
                                                TtsSettings.INSTANCE.setSamsungLanguageFallback(true);
                                            } else {
                                                TtsSettings.INSTANCE.setSamsungLanguageFallback(false);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            String error = e.getClass() + " " + e.getMessage();
                            TtsInitializer.TtsLogListener logListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
                            if (logListener != null) {
                                logListener.onEvent("TTS初始化失败", error);
                            }
                        }
                    } else {
                        // A non-success status skips all language setup, so canUseTts stays false
                        // as getOrInitTts left it.
                        String error = "status=" + status;
                        TtsInitializer.TtsLogListener logListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
                        if (logListener != null) {
                            logListener.onEvent("TTS初始化失败", error);
                        }
                    }

                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                // The ticker is marked finished again here only while no engine
                                // has been chosen; pendingAction then fires even after a failed
                                // init.
                                if (!engineChosen && ticker != null) {
                                    ticker.finished = true;
                                }

                                if (pendingAction != null) {
                                    pendingAction.onReady();
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Invoked by the not-hear dialog's select button, and passed through TestSpeakTask to the
     * result dialog's ConfirmClickListener.
     */
    public interface ResultCallback {
        void onFallback();
    }

    /**
     * Set by speakWithCallback while the engine is unusable and run by InitListener; the instance
     * it sets clears the field after starting its task.
     */
    public interface PendingAction {
        void onReady();
    }

    /**
     * Speaks one test phrase in the background and then, when showDialog is true, swaps the
     * loading dialog for the yes/no result dialog.
     */
    public class TestSpeakTask extends AsyncTask<String, Integer, Void> {
        public boolean showDialog = true;
        public ResultCallback callback;

        public TestSpeakTask(ResultCallback cb, boolean show) {
            this.callback = cb;
            this.showDialog = show;
        }

        /**
         * params[0] is both the text and the utterance id; no callback is queued in
         * utteranceCallbacks for it.
         */
        public Void doInBackground(String... params) {
            if (params != null && params.length >= 1) {
                Log.v("testTTS", "doInBackground-" + System.currentTimeMillis());
                // Creates the engine if needed; on a fresh engine canUseTts is still false, so the
                // else path waits 3 s and then speaks anyway if the engine object exists.
                TextToSpeech tts = getOrInitTts();
                if (tts != null && TtsState.getInstance().canUseTts(appContext)) {
                    HashMap<String, String> paramsMap = new HashMap();
                    paramsMap.put("volume", speechVolume + "");
                    paramsMap.put("utteranceId", params[0]);
                    tts.speak(params[0], TextToSpeech.QUEUE_FLUSH, paramsMap);
                    Log.v("TTSInit", "speak test tts text:" + params[0]);
                } else {
                    try {
                        Thread.sleep(3000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    HashMap<String, String> paramsMap = new HashMap();
                    paramsMap.put("volume", speechVolume + "");
                    paramsMap.put("utteranceId", params[0]);
                    if (tts != null) {
                        tts.speak(params[0], TextToSpeech.QUEUE_FLUSH, paramsMap);
                    }
                }
            }

            // Adds 1.5 s after either path, and even with no params, before onPostExecute runs.
            try {
                Thread.sleep(1500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Log.v("testTTS", "doInBackground--" + System.currentTimeMillis());
            return null;
        }

        /**
         * Runs on the UI thread; the result dialog needs an attached Activity and is skipped
         * otherwise.
         */
        public void onPostExecute(Void result) {
            if (this.showDialog) {
                TtsManager.this.hideLoading();
                TtsManager.this.showResultDialog(this.callback);
            }

            Log.v("testTTS", "hideLoading");
        }

        public void onPreExecute() {
            Log.v("testTTS", "showLoading");
            if (this.showDialog) {
                TtsManager.this.showLoading();
            }

        }
    }
    /**
     * Failures of the audio service lookup, including Errors, are only printed, leaving
     * audioManager null.
     */
    public TtsManager(Context context) {
        this.setContext(context);

        try {
            this.audioManager = (AudioManager)this.appContext.getSystemService("audio");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

    }

    static {
        // Runs once when the class loads; this class never rereads the volume preference
        // afterwards.
        SharedPreferences prefs = TtsSettings.INSTANCE.getPrefs();
        speechVolume = prefs != null ? prefs.getFloat("tts_voice_volume", 1.0F) : 1.0F;
    }

    /**
     * Posts ProgressUpdateRunnable to the UI thread; without an attached Activity the update is
     * dropped.
     */
    public static void setProgress(TtsManager manager, int progress) {
        Activity activity = manager.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ProgressUpdateRunnable(manager, progress));
        }
    }

    /**
     * Does nothing unless preference speaker_enable_request_audio_focus is true. Focus is
     * requested only when not already held and abandoned only when held, keeping audioFocusGranted
     * in step. The utterance listener calls it with true from onStart and false from onDone and
     * onError.
     */
    public static void requestFocus(TtsManager manager, boolean bGain) {
        SharedPreferences prefs = TtsSettings.INSTANCE.getPrefs();
        boolean enableFocus = prefs != null && prefs.getBoolean("speaker_enable_request_audio_focus", false);
        if (enableFocus) {
            if (bGain && !manager.audioFocusGranted) {
                int result = manager.audioManager.requestAudioFocus(manager, 3, 3);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    manager.audioFocusGranted = true;
                } else {
                    manager.audioFocusGranted = false;
                }
            } else if (!bGain && manager.audioFocusGranted) {
                manager.audioManager.abandonAudioFocus(manager);
                manager.audioFocusGranted = false;
            }
        }

    }
    /**
     * Creates a throwaway engine just to list the installed engines, then shuts it down; a null or
     * empty list gives false.
     */
    public static boolean hasEngines(Context context) {
        TextToSpeech tts = new TextToSpeech(context, null);
        List<TextToSpeech.EngineInfo> engines = tts.getEngines();
        boolean hasEngines = engines != null && engines.size() != 0;
        tts.shutdown();
        return hasEngines;
    }

    /**
     * First tries the store search URL restricted to the com.android.vending package; if starting
     * that throws, it retries the same URL with no package so any handler of the link can open it.
     * A failure of the second try is only printed.
     */
    public static void openStoreSearch(Context context) {
        boolean hasGotoActivity = true;

        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("https://play.google.com/store/search?q=text to speech");
            intent.setData(content_url);
            intent.setFlags(268435456);
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (Exception e) {
            hasGotoActivity = false;
            e.printStackTrace();
        }

        if (!hasGotoActivity) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://play.google.com/store/search?q=text to speech");
                intent.setData(content_url);
                intent.setFlags(268435456);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Targets the engine package stored in TtsSettings; when no activity handles the install
     * action, the error is only printed.
     */
    public static void openVoiceDataInstall(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
            intent.setPackage(TtsSettings.INSTANCE.getEngineName());
            intent.setFlags(268435456);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the entry whose package name equals name exactly, or null when name is empty, the
     * list is empty or nothing matches.
     */
    public static TextToSpeech.EngineInfo findEngine(String name, List<TextToSpeech.EngineInfo> infos) {
        if (!TextUtils.isEmpty(name) && infos.size() >= 1) {
            for (TextToSpeech.EngineInfo info : infos) {
                if (!TextUtils.isEmpty(info.name) && name.equals(info.name)) {
                    return info;
                }
            }
        }

        return null;
    }
    /**
     * Synchronized lazy singleton; setContext runs on every call, so the most recent Activity
     * passed in becomes the one the dialogs attach to.
     */
    public static synchronized TtsManager getInstance(Context context) {
        if (instance == null) {
            instance = new TtsManager(context);
        }
        instance.setContext(context);

        return instance;
    }
    public void setContext(Context context) {
        if (context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
        }
        appContext = context.getApplicationContext();
    }

    /**
     * Null when no Activity was ever set or it has been garbage collected; callers skip their UI
     * work in that case.
     */
    public final Activity getActivity() {
        return this.activityRef != null && this.activityRef.get() != null ? (Activity)this.activityRef.get() : null;
    }

    public static String getEngineName() {
        return TtsSettings.INSTANCE.getEngineName();
    }

    /**
     * Handles results started by startVoiceDataCheck: 1002 must pass the default-language test
     * below, while 1003 accepts any voice list. Returns true only when an engine is accepted and
     * saved.
     */
    public boolean handleActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        boolean success = false;
        if (requestCode == 1003 || requestCode == 1002) {
            boolean isCheck = requestCode == 1002;
            JSONObject result = new JSONObject();
            // resultCode 1 is the only value handled as a passed check; any other code stores a
            // failed voice config.
            if (resultCode == 1) {
                SharedPreferences prefs = TtsSettings.INSTANCE.getPrefs();
                boolean bChecked = prefs != null ? prefs.getBoolean("has_checked_default_engine", false) : false;
                // The strict test is on only for 1002 requests while has_checked_default_engine is
                // false; matchEngine is the candidate at TtsState.engineIndex, or null when that
                // index is out of range.
                boolean canCheck = isCheck && !bChecked;
                TextToSpeech.EngineInfo matchEngine = null;
                if (canCheck && TtsState.getInstance().engineIndex < TtsState.getInstance().engines.size()) {
                    matchEngine = TtsState.getInstance().engines.get(TtsState.getInstance().engineIndex);
                }

                // 获取可用语音数据
                ArrayList<String> availableVoices = (ArrayList)data.getSerializableExtra("availableVoices");
                // A null voice list leaves success false, which leads to hideLoading and possibly
                // the no-engine tip below.
                if (availableVoices != null) {
                    JSONArray voiceList = new JSONArray();
                    Locale locale = activity.getResources().getConfiguration().locale;
                    boolean serverDefault = false;

                    // 过滤和添加语音数据
                    for(String voice : availableVoices) {
                        if (voice != null) {
                            String[] array2 = voice.split("-");
                            // serverDefault becomes true when a two-part entry's language has the
                            // same display name as the Activity locale's; for example locale en_US
                            // and entry "en-US" display the same language name.
                            if (canCheck && array2 != null && array2.length == 2) {
                                Locale l = new Locale(array2[0]);
                                if (locale != null && TextUtils.equals(locale.getDisplayLanguage(), l.getDisplayLanguage())) {
                                    serverDefault = true;
                                }
                            }

                            // Entries are compared only with entries having the same number of
                            // dash parts, on their first one or two parts: "eng-USA" twice keeps
                            // one, "eng-USA-a" then "eng-USA-b" keeps only the first, while "eng"
                            // and "eng-USA" both stay.
                            int existIndex = -1;
                            for(int i = 0; i < voiceList.length(); i++) {
                                try {
                                    String localeStr = voiceList.getString(i);
                                    String[] existArr = localeStr.split("-");
                                    if (existArr != null && existArr.length == array2.length) {
                                        if (existArr.length == 1) {
                                            if (existArr[0].equals(array2[0])) {
                                                existIndex = i;
                                                break;
                                            }
                                        } else if (existArr.length > 1 && existArr[0].equals(array2[0]) && existArr[1].equals(array2[1])) {
                                            existIndex = i;
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    break;
                                }
                            }

                            if (existIndex == -1) {
                                voiceList.put(voice);
                            }
                        }
                    }

                    // Accepts when the strict test is off, or when the Activity language was found
                    // and the candidate is not com.svox.pico.
                    if (!canCheck || serverDefault && matchEngine != null && !TextUtils.equals(matchEngine.name, "com.svox.pico")) {
                        // 是否成功
                        success = true;
                    } else {
                        // A com.svox.pico candidate that passed is remembered in TtsState as a
                        // fallback while the search goes on.
                        if (serverDefault && matchEngine != null && TextUtils.equals(matchEngine.name, "com.svox.pico")) {
                            TtsState.getInstance().ready = true;
                            TtsState.getInstance().defaultEngine = matchEngine.label;
                            TtsState.getInstance().engineJson = voiceList;
                        }
                        success = false;
                    }

                    // 如果不成功检查下一个引擎
                    if (!success) {
                        // Moves to the next engine and starts another 1002 check; its result comes
                        // back through this method, so the chain advances one engine per activity
                        // result.
                        if (TtsState.getInstance().engineIndex < TtsState.getInstance().engines.size() - 1) {
                            TtsState.getInstance().engineIndex++;
                            startVoiceDataCheck(activity, TtsState.getInstance().engines.get(TtsState.getInstance().engineIndex).name, true, true);
                        } else if (TtsState.getInstance().engineIndex == TtsState.getInstance().engines.size() - 1) {
                            // At the last engine a remembered com.svox.pico fallback is accepted:
                            // its voice list replaces the current one, and the current candidate
                            // object is renamed to that package and label before being saved
                            // below.
                            if (TtsState.getInstance().ready) {
                                success = true;
                                voiceList = TtsState.getInstance().engineJson;
                                if (matchEngine != null) {
                                    matchEngine.name = "com.svox.pico";
                                    matchEngine.label = TtsState.getInstance().defaultEngine;
                                }
                            } else {
                                // 重置状态并尝试获取默认引擎
                                TtsState.getInstance().engineIndex = 0;
                                TtsState.getInstance().engines.clear();

                                // 获取默认引擎作为备用
                                TextToSpeech tempTts = new TextToSpeech(activity, null);
                                List<TextToSpeech.EngineInfo> engines = tempTts.getEngines();
                                // The system default engine becomes the stored engine, looked up
                                // through a throwaway engine that is shut down afterwards; an
                                // unmatched default leaves the settings unchanged.
                                TextToSpeech.EngineInfo defaultEngine = findEngine(tempTts.getDefaultEngine(), engines);
                                if (defaultEngine != null) {
                                    String oldEngineName = defaultEngine.name;
                                    String name = defaultEngine.label;

                                    TtsInitializer.TtsLogListener logListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
                                    if (logListener != null) {
                                        logListener.onEvent("TTS设置默认引擎", oldEngineName);
                                    }

                                    TtsSettings.INSTANCE.setEngineLabel(name);
                                    TtsSettings.INSTANCE.setEngineName(oldEngineName);
                                }
                                tempTts.shutdown();

                                SharedPreferences prefsx = TtsSettings.INSTANCE.getPrefs();
                                // The not-hear dialog appears at most once, tracked by
                                // has_show_tts_not_available_dialog; missing preferences count as
                                // not yet shown.
                                boolean isShow = prefsx == null || !prefsx.getBoolean("has_show_tts_not_available_dialog", false);

                                if (isShow) {
                                    TtsInitializer.TtsLogListener logListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
                                    if (logListener != null) {
                                        logListener.onEvent("TTS设置默认引擎", "无可用引擎");
                                    }

                                    TtsManager.getInstance(activity).showNotHearDialog((ResultCallback)null);
                                    TtsSettings.INSTANCE.putBoolean(TtsSettings.INSTANCE.getPrefs(), "has_show_tts_not_available_dialog", true);
                                }
                            }
                        }
                    }

                    // On success the voice list is stored as {"result":"success","data":...} and
                    // the engine is rebuilt: releaseTts, engineChosen set on the singleton, then
                    // getOrInitTts.
                    if (success) {
                        try {
                            result.put("result", "success");
                            result.put("data", voiceList.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (matchEngine != null) {
                            String engineName = matchEngine.name;
                            TtsInitializer.TtsLogListener logListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
                            if (logListener != null) {
                                logListener.onEvent("TTS设置默认引擎", engineName);
                            }
                        }

                        // Saves the accepted engine's label and package, which getOrInitTts reads
                        // to build the new engine.
                        if (matchEngine != null) {
                            String engineName = matchEngine.name;
                            String name = matchEngine.label;

                            TtsInitializer.TtsLogListener logListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
                            if (logListener != null) {
                                logListener.onEvent("TTS设置默认引擎", engineName);
                            }

                            TtsSettings.INSTANCE.setEngineLabel(name);
                            TtsSettings.INSTANCE.setEngineName(engineName);
                        }

                        releaseTts();
                        // engineChosen is set before the rebuild so getOrInitTts skips the init
                        // dialog and the ticker.
                        TtsManager.getInstance(activity).engineChosen = true;
                        getOrInitTts();
                        TtsSettings.INSTANCE.setVoiceConfig(result.toString());
                    }
                }
            } else {
                // A non-passing resultCode stores {"result":"failed"}; checkVoiceConfig then sees
                // a non-empty config and does not rerun the check.
                try {
                    result.put("result", "failed");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                success = false;
                TtsSettings.INSTANCE.setVoiceConfig(result.toString());
            }

            // On failure the tip appears only while engineChosen is false and show_no_tts_tip is
            // unset; on success getOrInitTts returns the engine already built above.
            if (!success) {
                hideLoading();
                if (!this.engineChosen) {
                    showNoEngineTip(activity, true);
                }
            } else {
                getOrInitTts();
            }
        }

        return success;
    }

    /**
     * Acts only when preference tts_data_not_install is true. For com.google.android.tts the
     * prompt is skipped only when the active network is of type 1 and connected and a scan of all
     * networks finds a connected one of type 0 or 1; com.samsung.SMT always gets the prompt; other
     * engines get nothing.
     */
    public void checkVoiceData(Context context) {
        SharedPreferences prefs = TtsSettings.INSTANCE.getPrefs();
        boolean dataNotInstalled = prefs != null && prefs.getBoolean("tts_data_not_install", false);
        if (dataNotInstalled) {
            String engineName = getEngineName();
            if (TextUtils.equals(engineName, "com.google.android.tts")) {
                boolean hasNetwork = false;

                try {
                    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
                    NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                    if (netInfo != null && netInfo.isAvailable()) {
                        netInfo = connectivityManager.getActiveNetworkInfo();
                        if (netInfo != null) {
                            int type = netInfo.getType();
                            boolean isConnected = netInfo.isConnected();
                            if (type == 1 && isConnected) {
                                hasNetwork = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (hasNetwork) {
                    boolean connected = false;
                    try {
                        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
                        if (connectivityManager != null) {
                            NetworkInfo[] allInfos = connectivityManager.getAllNetworkInfo();
                            if (allInfos != null) {
                                for(int i = 0; i < allInfos.length; i++) {
                                    if (allInfos[i] != null && (allInfos[i].getType() == 1 || allInfos[i].getType() == 0) && allInfos[i].isConnected()) {
                                        connected = true;
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (connected) {
                        return;
                    }
                }

                showDownloadVoiceDialog(engineName);
            } else if (TextUtils.equals(engineName, "com.samsung.SMT")) {
                showDownloadVoiceDialog(engineName);
            }
        }
    }
    // 初始化TTS
    public synchronized TextToSpeech getOrInitTts() {
        // Returns an existing engine unchanged; a new one is built only while tts is null and the
        // stored engine name is non-empty, otherwise null is returned. A new engine stays unusable
        // until InitListener sets canUseTts.
        if (tts == null) {
            TtsInitializer.TtsLogListener listener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
            if (listener != null) {
                listener.onEvent("TTS初始化", "开始");
            }
            this.initStartTime = System.currentTimeMillis();
            TtsState.getInstance().setCanUseTts(false);
            String engineName = TtsSettings.INSTANCE.getEngineName();
            if(!TextUtils.isEmpty(engineName)) {
                // The init dialog and the ticker run only while no engine has been chosen.
                if (!engineChosen) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new InitDialogRunnable(this, activity));
                    }
                    ticker = new ProgressTicker();
                    tickerThread = new Thread(ticker);
                    tickerThread.start();
                }
                TtsManager.InitListener initListener = new TtsManager.InitListener();
                tts = new TextToSpeech(appContext, initListener, engineName);
            }
        }
        // hideLoading runs on every call, including right after a build has started.
        hideLoading();
        return tts;
    }
    // 检查语音配置状态
    public void checkVoiceConfig(Activity activity) {
        // The check runs only while the stored config is empty, for example before any check
        // result was saved or after VoiceDataDownloadClickListener cleared it for com.samsung.SMT.
        SharedPreferences prefs = TtsSettings.INSTANCE.getPrefs();
        String config = prefs != null ? prefs.getString("voice_config", "") : "";
        if (TextUtils.isEmpty(config)) {
            String engineName = TtsSettings.INSTANCE.getEngineName();
            startVoiceDataCheck(activity, engineName, true, true);
        }
    }
    // 隐藏加载对话框
    public void hideLoading() {
        try {
            Log.v("testTTS", "hideLoading indeterminateProgressDialog != null ?" + (loadingDialog != null));
            // The field is cleared only for a showing dialog; one that is not showing stays
            // referenced until showLoading replaces it.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                Log.v("testTTS", "hideLoading indeterminateProgressDialog.isShowing() ?" + loadingDialog.isShowing());
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // TTS Activity 初始化
    public void initTtsWithActivity(Class<?> activity) {
        String enginePackage = TtsSettings.INSTANCE.getEngineName();
        // Recorded before anything else so a no-engine tip raised later in this flow can open it.
        this.settingsActivity = activity;
        showLoading();
        Log.e("TTSInit", "start initTTS: " + enginePackage);
        // With no engine chosen and no stored engine name the user picks one, otherwise the stored
        // engine is built; the chooser sets engineChosen, which suppresses later loading dialogs.
        if (!engineChosen && TextUtils.isEmpty(enginePackage)) {
            showEngineChooser(appContext);
        } else {
            getOrInitTts();
        }
    }

    /**
     * Shown only when the current Activity is a FragmentActivity; any error is dropped. With a
     * null callback, the select button opens the engine chooser.
     */
    public final void showNotHearDialog(final ResultCallback callback) {
        try {
            final NotHearDialogFragment dialog = new NotHearDialogFragment();
            dialog.downloadClickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    TtsInitializer.TtsLogListener listener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
                    if (listener != null) {
                        listener.onEvent("TTS听不见声音", "点击更多TTS引擎");
                    }
                    TtsManager.openStoreSearch(appContext);
                }
            };
            dialog.selectClickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    TtsInitializer.TtsLogListener listener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
                    if (listener != null) {
                        listener.onEvent("TTS听不见声音", "点击选择TTS引擎");
                    }
                    if (callback == null) {
                        showEngineChooser(appContext);
                    } else {
                        callback.onFallback();
                    }

                }
            };
            Activity activity = this.getActivity();
            if (activity != null && activity instanceof FragmentActivity) {
                dialog.show(((FragmentActivity)activity).getSupportFragmentManager(), "TTSLibNotHearDialog");
            }
        } catch (Exception e) {
        }

    }

    public void showEngineChooser(final Context context) {
        // engineChosen is set on the singleton before listing, which keeps showLoading and the
        // init progress UI off from here on.
        getInstance(context).engineChosen = true;
        // A throwaway engine is used only to list installed engines and is shut down at the end;
        // the click handler needs only the EngineInfo list.
        TextToSpeech tts = new TextToSpeech(context, null);
        final List<TextToSpeech.EngineInfo> engineInfos = tts.getEngines();
        int size = engineInfos.size();
        // With no engines nothing is shown and the loading dialog is just hidden.
        if (size > 0) {
            String[] names = new String[size];

            for(int i = 0; i < size; ++i) {
                names[i] = ((TextToSpeech.EngineInfo)engineInfos.get(i)).label;
            }
            final Activity activity = getActivity();
            if (activity != null) {
                try {
                    final AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                    dialog.setTitle(R.string.ttslib_tts_engine_list_title);
                    DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // which indexes names, built in the same order as engineInfos.
                            TextToSpeech.EngineInfo info = (TextToSpeech.EngineInfo)engineInfos.get(which);
                            TtsSettings prefs = TtsSettings.INSTANCE;
                            String text = "TTS Engine change from=" + prefs.getEngineName() + ",to=" + info.name;
                            final TtsInitializer init = TtsInitializer.TtsInstanceHolder.INSTANCE;
                            TtsInitializer.TtsLogListener listener = init.listener;
                            if (listener != null) {
                                listener.onEvent("TTS tts change", text);
                            }

                            // Selecting releases the current engine, clears SoundManager, resets
                            // the saved language to empty and saves the new label, package and
                            // preferred-engine flag before the check starts.
                            String name = info.name;
                            releaseTts();

                            SoundManager.getInstance(context).clearAll();
                            prefs.setLanguage("");
                            prefs.setEngineLabel(info.label);
                            prefs.setEngineName(info.name);
                            prefs.putBoolean(prefs.getPrefs(), "is_selected_preferred_tts_engine", true);
                            listener = init.listener;
                            if (listener != null) {
                                listener.onEvent("TTS用户选择引擎", name);
                            }
                            TtsManager.this.showLoading();
                            // bResult false sends request code 1003, so handleActivityResult skips
                            // the default-language test; engineChosen is true here, so a check
                            // that cannot start shows no tip.
                            TtsManager.this.startVoiceDataCheck(activity, info.name, engineChosen, false);
                            dialog.dismiss();
                        }
                    };
                    // −1 starts with no item selected; the dialog closes as soon as an item is
                    // tapped.
                    dialog.setSingleChoiceItems(names, -1, listener1);
                    dialog.create();
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        tts.shutdown();
        hideLoading();
    }
    /**
     * Always hides the previous dialog first, so at most one loadingDialog is referenced; a new
     * one is shown only while engineChosen is false and the Activity is not finishing.
     */
    public void showLoading() {
        hideLoading();
        if (!engineChosen) {
            try {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    Log.v("testTTS", "showLoading context=" + activity.toString());
                    loadingDialog = new ProgressDialog(activity);
                    loadingDialog.setMessage(appContext.getString(R.string.ttslib_loading));
                    loadingDialog.setCancelable(true);
                    loadingDialog.setIndeterminate(true);
                    loadingDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shown until either button is tapped once, tracked by show_no_tts_tip. isSearch only picks
     * the positive label; that button opens settingsActivity when set and shows a toast if that
     * Activity cannot be found.
     */
    public void showNoEngineTip(final Context context, boolean isSearch) {
        boolean hasShow = false;
        SharedPreferences prefs = TtsSettings.INSTANCE.getPrefs();
        if (prefs != null) {
            hasShow = prefs.getBoolean("show_no_tts_tip", false);
        }

        if (!hasShow) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.ttslib_tip);
            builder.setMessage(R.string.ttslib_no_tts_engine);
            int id = isSearch ? R.string.ttslib_setting : R.string.ttslib_OK;
            builder.setPositiveButton(id, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    TtsSettings.INSTANCE.putBoolean(TtsSettings.INSTANCE.getPrefs(), "show_no_tts_tip", true);
                    if (settingsActivity != null) {
                        try {
                            Intent intent = new Intent(context, settingsActivity);
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            Toast.makeText(context, context.getString(R.string.ttslib_no_tts_engine), Toast.LENGTH_LONG).show();
                        }
                    }

                }
            });
            builder.setNegativeButton(R.string.ttslib_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    TtsSettings.INSTANCE.putBoolean(TtsSettings.INSTANCE.getPrefs(), "show_no_tts_tip", true);
                }
            });
            builder.create();
            builder.show();
        }

    }

    /**
     * has_show_no_voice_data_dialog is set before the Activity check, so the prompt is offered at
     * most once even when no Activity was attached to show it.
     */
    public final void showDownloadVoiceDialog(String engineName) {
        boolean bShowed = false;
        SharedPreferences prefs = TtsSettings.INSTANCE.getPrefs();
        if (prefs != null) {
            bShowed = prefs.getBoolean("has_show_no_voice_data_dialog", false);
        }
        if (bShowed) {
            return;
        }
        TtsSettings.INSTANCE.putBoolean(TtsSettings.INSTANCE.getPrefs(), "has_show_no_voice_data_dialog", true);
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new DownloadPrompt(this, activity, engineName));
        }
    }

    /**
     * Clears canUseTts first, then stops the ticker by both the finished flag and an interrupt, so
     * a sleeping ticker exits at once. Under lock the engine is stopped and shut down, and every
     * queued callback is dropped without being called.
     */
    public void releaseTts() {
        TtsState.getInstance().setCanUseTts(false);

        if (ticker != null) {
            ticker.finished = true;
            ticker = null;
        }

        if (tickerThread != null) {
            tickerThread.interrupt();
            tickerThread = null;
        }

        synchronized(lock) {
            try {
                if (tts != null) {
                    tts.stop();
                    tts.shutdown();
                    tts = null;
                }
                synchronized (utteranceCallbacks) {
                    utteranceCallbacks.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    /**
     *
     * 播放
     */
    public void speak(Context context, final String text, boolean flush, final UtteranceCallback callback) {
        // Disabled mode reports the original text, not the lowercased id, as finished.
        if (disabled) {
            callback.onFinished(text);
        } else {
            // The lowercased text is both what is spoken and the utterance id; null or empty text
            // becomes an empty string.
            String newText = "";
            if (!TextUtils.isEmpty(text)) {
                newText = text.toLowerCase();
            }

            TextToSpeech speech = getOrInitTts();
            // When no engine exists or canUseTts is false, nothing is spoken and the callback is
            // not called.
            if (speech != null && TtsState.getInstance().canUseTts(context)) {
                try {
                    Bundle map = new Bundle();
                    map.putFloat("volume", speechVolume);
                    int ret;
                    synchronized (utteranceCallbacks) {
                        // Flushing discards the callbacks of earlier utterances uncalled,
                        // alongside QUEUE_FLUSH discarding the utterances themselves.
                        if (flush) {
                            utteranceCallbacks.clear();
                        }
                        // speak and registration share the map lock, so the callback is queued
                        // before any onDone for this id can take from the map; a failed speak
                        // registers nothing.
                        ret = speech.speak(newText, flush ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, map, newText);
                        if (ret == TextToSpeech.SUCCESS) {
                            ArrayList<UtteranceCallback> queue = utteranceCallbacks.get(newText);
                            if (queue == null) {
                                queue = new ArrayList<>();
                                utteranceCallbacks.put(newText, queue);
                            }
                            queue.add(callback);
                        }
                    }
                    // The listener is replaced on each call with an equivalent one; onStop drops
                    // the callback without calling it and leaves audio focus as it is.
                    speech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        public void onDone(String utteranceId) {
                            TtsManager.requestFocus(TtsManager.this, false);
                            UtteranceCallback callback1 = takeCallback(utteranceId);
                            if (callback1 != null) {
                                callback1.onFinished(utteranceId);
                            }

                        }

                        public void onError(String utteranceId) {
                            TtsManager.requestFocus(TtsManager.this, false);
                            UtteranceCallback callback1 = takeCallback(utteranceId);
                            if (callback1 != null) {
                                callback1.onFinished(utteranceId);
                            }

                        }

                        public void onStart(String utteranceId) {
                            TtsManager.requestFocus(TtsManager.this, true);
                        }

                        public void onStop(String utteranceId, boolean interrupted) {
                            takeCallback(utteranceId);
                        }
                    });
                    if (ret == TextToSpeech.SUCCESS) {
                        failCount = 0;
                    } else {
                        // Example: the first failed speak after a success clears SoundManager,
                        // rebuilds the engine and sets failCount to 1; a second failure only logs;
                        // the next success resets it to 0.
                        if (this.failCount < 1) {
                            SoundManager.getInstance(context).clearAll();
                            TtsManager.getInstance(context).releaseTts();
                            getOrInitTts();
                            ++failCount;
                        }

                        String error = "" + ret;
                        TtsInitializer.TtsLogListener logListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
                        if (logListener != null) {
                            logListener.onEvent("TTS播放失败", error);
                        }

                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    String err = e.getClass().toString() + " " + e.getMessage();
                    TtsInitializer.TtsLogListener logListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
                    if (logListener != null) {
                        logListener.onEvent("TTS播放ERROR", err);
                    }
                }

            }
        }
    }
    // 检查语音数据
    public void startVoiceDataCheck(Activity activity, String enginePackage, boolean bStart, boolean bResult) {
        // An empty package targets the first installed engine, or no package at all if none exist;
        // bResult picks request code 1002 (strict test in handleActivityResult) or 1003 (any voice
        // list accepted).
        try {
            Intent intent = new Intent();
            intent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
            if (!enginePackage.equals("")) {
                intent.setPackage(enginePackage);
            } else {
                TextToSpeech tts = new TextToSpeech(activity, null);
                List<TextToSpeech.EngineInfo> engines = tts.getEngines();
                if (engines.size() >= 1) {
                    intent.setPackage(engines.get(0).name);
                }

                tts.shutdown();
            }

            if (bResult) {
                activity.startActivityForResult(intent, 1002);
            } else {
                activity.startActivityForResult(intent, 1003);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // When the check activity cannot be started, the no-engine tip with an OK label
            // appears only for bStart false.
            if (!bStart) {
                this.showNoEngineTip(activity, false);
            }
        }

    }

    /** speak with no one to hear when it has finished. */
    public void speak(Context context, String text, boolean flush) {
        // The empty callback still goes through the normal registration path, so the id's queue
        // stays in step with its utterances.
        speak(context, text, flush, new UtteranceCallback() {
            @Override
            public void onFinished(String utteranceId) {
            }
        });
    }

    public void speakText(String text) {
        // Runs the test with the loading and result dialogs and no fallback callback.
        this.speakWithCallback(text, true, (TtsManager.ResultCallback)null);
    }

    /**
     * progress becomes TestSpeakTask.showDialog. While the engine is unusable, it is rebuilt and
     * the task is deferred to pendingAction, which InitListener runs after init; a second call
     * before then replaces the pending task.
     */
    public void speakWithCallback(String text, boolean progress, TtsManager.ResultCallback callback) {
        if (!disabled) {
            Log.v("testTTS", "text=" + text);
            if (TtsState.getInstance().canUseTts(appContext)) {
                new TestSpeakTask(callback, progress).execute(text);
            } else {
                releaseTts();
                getOrInitTts();
                pendingAction = new PendingAction() {
                    public void onReady() {
                        TestSpeakTask task = new TestSpeakTask(callback, progress);
                        task.execute(text);
                        TtsManager.this.pendingAction = null;
                    }
                };
            }

        }
    }

    /**
     * The positive button gets DismissClickListener and the negative gets ConfirmClickListener
     * with the callback; nothing is shown without an attached Activity.
     */
    private void showResultDialog(final ResultCallback callback) {
        try {
            Activity activity = this.getActivity();
            if (activity != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(R.string.ttslib_test_result_tip);
                builder.setPositiveButton(R.string.ttslib_yes, new DismissClickListener(TtsManager.this));
                builder.setNegativeButton(R.string.ttslib_no, new ConfirmClickListener(TtsManager.this, callback));
                builder.create();
                builder.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Focus changes are ignored; audioFocusGranted changes only through requestFocus.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}
