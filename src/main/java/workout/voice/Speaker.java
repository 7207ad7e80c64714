/*
 * Base voice announcer for a workout session. It reads the current exercise and action from the
 * shared SharedData and speaks through BackupHelper, keeping its own speaking flag so callbacks
 * and subclasses can tell when an utterance is still playing. speakStart, speakUpcoming and
 * speakTick hold the shared behaviour. speakReady, speakRest, speakRestTick, updateTick,
 * onProgress, speakAlert and playThenNotify are empty here and are filled in by the ready, rest,
 * challenge and versus subclasses. The methods at the end only forward to these steps, and delayed
 * work runs on the handler field.
 */
package workout.voice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.TtsSettings;

import zalledex.armworkoutformen.armexercises.R;

import app.audio.player.BackupHelper;
import app.tts.TtsInitializer;

import com.google.android.gms.internal.ads.StringLogUtils;

import speech.Callback;

import kotlin.jvm.internal.Intrinsics;

import workout.data.SharedData;

/**
 * 语音播报基类
 *
 */
public class Speaker {

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * constructs the Speaker; speakStart and speakDelayed post onto it.
     */
    public Handler handler = new Handler();

    /**
     * 播放时的回调
     */
    public interface CountListener {
        /**
         * Receives the running repetition count; SpeakerVersus calls it after each increment.
         */
        void onCount(int count);
    }

    public interface SpeakerDoneListener {
        /**
         * Called when an intro has finished or was skipped, so the caller can move on.
         */
        void onDone();
    }

    /**
     * True while an utterance started by this speaker has not yet been reported done. Callbacks
     * clear it only when the reported text matches the one they wait for, and SpeakerVersus and
     * SpeakerChallenge check it before playing tick sounds.
     */
    public boolean speaking;
    /**
     * Session data read at speaking time: current exercise and action, tip text, coach text and
     * the action list.
     */
    public SharedData workout;

    public Speaker(SharedData sharedData) {
        workout = sharedData;
    }
    public void playOtherSound(Context context, int i) {
        // The base version only logs the id. Callers pass 0 on ordinary ticks, 1 on the countdown
        // ticks before the end, 2 on the final tick and 3 at the half-time cue.
        StringLogUtils.logValue("onPlayOtherSound: ", i, "SpeakerHelper");
    }

    public String getEachSideText(Context context) {
        return context.getString(R.string.wp_each_side);
    }

    public String getNextText(Context context) {
        return context.getString(R.string.wp_the_next);
    }

    public String getStartText(Context context) {
        return context.getString(R.string.wp_start);
    }

    /**
     * Mute checks come first: all-sound mute, voice mute, or a true speaker_mute preference skip
     * speaking. The start text is still reported to callback after 1 s, so the caller's flow
     * continues either way.
     */
    public void speakStart(final Context context, final Callback callback) {
        boolean shouldPlay = true;
        if (TtsInitializer.isAllSoundMuted() || TtsInitializer.isVoiceMuted()) {
            shouldPlay = false;
        } else {
            // With no preferences available, shouldPlay stays true and the start is spoken.
            SharedPreferences preferences = TtsSettings.INSTANCE.getPrefs();
            if (preferences != null) {
                shouldPlay = !preferences.getBoolean("speaker_mute", false);
            }
        }
        if (!shouldPlay) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onSpeechDone(getStartText(context));
                }
            }, 1000L);
            return;
        }

        // In repeated execution the callback fires on a fixed 1 s timer instead of waiting for the
        // engine. Otherwise it waits for the engine to report the start text.
        boolean isRepeatedExecution = BackupHelper.backend.isRepeatedExecution();
        if (isRepeatedExecution) {
            BackupHelper.instance.show(context, getStartText(context), true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onSpeechDone(getStartText(context));
                }
            }, 1000L);
        } else {
            BackupHelper.instance.show(context, getStartText(context), true, new Callback() {
                @Override
                public void onSpeechDone(String text) {
                    // Only completion of the start text is forwarded, so other utterances
                    // finishing meanwhile do not advance the caller.
                    if (text.equals(getStartText(context))) {
                        callback.onSpeechDone(text);
                    }
                }
            });
        }
    }

    // 报时
    public void speakUpcoming(final Context context, boolean hasNext, boolean display) {
        try {
            // The whole announcement is skipped when canShow returns true, and then speaking is
            // left unchanged.
            if (!BackupHelper.instance.canShow(context)) {
                /**
                 * 报下个动作横幅
                 */
                final Callback callback = new Callback() {
                    @Override
                    public void onSpeechDone(String text) {
                        // Guards the case-insensitive comparisons below against a null report.
                        if (text == null) {
                            return;
                        }
                        if (display) {
                            // The engine hands back the spoken text in lower case, so it is
                            // compared with the exercise name (or the each-side text) ignoring
                            // case. When hasNext is true and actions exist, the tip follows 1 s
                            // later.
                            if ((!workout.getCurrentExercise().alternation && text.equalsIgnoreCase(workout.getCurrentExercise().name))
                                    || (workout.getCurrentExercise().alternation && text.equalsIgnoreCase(getEachSideText(context)))) {
                                speaking = false;
                                if (!hasNext) {
                                    return;
                                }
                                if (workout.actionList != null && !workout.actionList.isEmpty()) {
                                    speakDelayed(context, workout.tipText, false, 1000L);
                                }
                            }
                        }
                        // This second pass also clears speaking for the name or each-side text
                        // when display is false, as in the calls from SpeakerVersus.
                        if (workout.getCurrentExercise().alternation) {
                            if (text.equalsIgnoreCase(getEachSideText(context))) {
                                speaking = false;
                            }
                        } else {
                            if (text.equalsIgnoreCase(workout.getCurrentExercise().name)) {
                                speaking = false;
                            }
                        }
                        // When the tip text finishes, the flag is cleared and a single space is
                        // spoken through the backend, with auto-detect off.
                        if (text.equalsIgnoreCase(workout.tipText)) {
                            speaking = false;
                            Intrinsics.checkParameterIsNotNull(context, "context");
                            if (BackupHelper.backend.shouldSpeak(context, " ", false)) {
                                BackupHelper.backend.speak(context, " ", false, null, false);
                            }
                        }

                    }
                };
                // Set before the first show call. The callback attached to the name, and for
                // alternating exercises to the each-side text, is what clears it.
                speaking = true;
                BackupHelper.instance.show(context, getNextText(context), false);    //  横幅：下一个
                // Example: an action with time 10 shows the next text, then 10, then the seconds
                // text (timed actions only), then the exercise name.
                BackupHelper.instance.show(context, "" + workout.getCurrentAction().time, false);    // 横幅：10
                if (workout.isTimedAction()) {
                    BackupHelper.instance.show(context, context.getString(R.string.wp_seconds), false);   // 横幅：秒
                }
                /*
                    横幅：(动作名字)
                 */
                BackupHelper.instance.show(context, workout.getCurrentExercise().name, false, callback);    // (动作名字)
                if (workout.getCurrentExercise().alternation) {
                    // Integer half of the action time for each side, so time 15 gives 7.
                    BackupHelper.instance.show(context, "" + workout.getCurrentAction().time / 2, false);
                    BackupHelper.instance.show(context, getEachSideText(context), false, callback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty in the base class; SpeakerReady overrides it.
     */
    public void speakReady(Context context) {
    }

    /**
     * Empty in the base class; SpeakerRest overrides it, and prepare forwards here.
     */
    public void speakRest(Context context, boolean first) {
    }

    /**
     * Empty in the base class; SpeakerRest overrides it to run speakTick, and onTick forwards
     * here.
     */
    public void speakRestTick(Context context, int restTime, int tickCount, boolean preReadEnabled, boolean needReadNext, boolean isNormal) {
    }

    /**
     * Empty in the base class; SpeakerChallenge overrides it with its time marks and countdown.
     */
    public void updateTick(Context context, int startTime, int totalTime, boolean isTimeExercise, TextView messageTV) {
    }

    /**
     * The upcoming announcement fires once, when startTime equals count - 1, and queues the tip
     * only when count is at least 15. Example count 30: tick 29 announces with the tip, ticks 3
     * and 2 speak their number with sound 1, tick 1 speaks 1 with sound 2, and every tick above 3,
     * including 29, plays sound 0.
     */
    public void speakTick(Context context, int startTime, int count, boolean preReadEnabled, boolean needReadNext, boolean isNormal) {
        if (startTime == count - 1) {
            speakUpcoming(context, count >= 15, true);    // 报时
        }

        if (startTime <= 3 && startTime > 0) {
            if (!BackupHelper.instance.canShow(context)) {
                BackupHelper.instance.show(context, "" + startTime, false);    // 播报秒数
            }
            if (startTime == 1) {
                playOtherSound(context, 2);
            } else {
                playOtherSound(context, 1);
            }
        }
        if (startTime > 3) {
            playOtherSound(context, 0);
        }
    }

    /**
     * Empty in the base class; SpeakerVersus counts repetitions here.
     */
    public void onProgress(Context context, int startTime, boolean preReadEnabled, boolean needReadNext, boolean firstSideDone, CountListener listener) {
    }

    /**
     * Empty in the base class; SpeakerVersus overrides it with its timed countdown.
     */
    public void speakAlert(Context context, int startTime, boolean preReadEnabled, boolean firstSideDone) {

    }

    /**
     * Empty in the base class. SpeakerChallenge posts a ChallengeRunnable and SpeakerVersus calls
     * the listener at once.
     */
    public void playThenNotify(Context context, int actionTime, SpeakerDoneListener listener) {

    }

    /**
     * Null or empty text is dropped. Otherwise a SpeakRunnable without prefix runs after delay
     * milliseconds, with z as its interruptible flag.
     */
    public void speakDelayed(final Context context, final String text, final boolean z, long delay) {
        if (!TextUtils.isEmpty(text)) {
            try {
                SpeakRunnable runnable = new SpeakRunnable(this, false, text, context, z);
                handler.postDelayed(runnable, delay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Identity in the base class; SpeakRunnable calls it before speaking.
     */
    public String transformText(boolean withPrefix, String text) {
        return text;
    }

    // The session screens call the steps above under these names.

    public String getActionText(Context context) {
        return getStartText(context);
    }

    /**
     * Adapts the callback.Callback listener to the speech Callback by passing the finished text on
     * to onComplete.
     */
    public void playStart(Context context, final callback.Callback listener) {
        speakStart(context, new Callback() {
            @Override
            public void onSpeechDone(String text) {
                listener.onComplete(text);
            }
        });
    }

    public void playIntro(Context context, int actionTime, SpeakerDoneListener listener) {
        playThenNotify(context, actionTime, listener);
    }

    public void playTimeTick(Context context, int startTime, boolean preReadEnabled, boolean firstSideDone) {
        speakAlert(context, startTime, preReadEnabled, firstSideDone);
    }

    public void playCountTick(Context context, int startTime, boolean isDoing, boolean needRead, boolean firstSide, CountListener listener) {
        onProgress(context, startTime, isDoing, needRead, firstSide, listener);
    }

    public void prepare(Context context, boolean first) {
        speakRest(context, first);
    }

    public void onTick(Context context, int restTime, int tickCount, boolean preReadEnabled, boolean needReadNext, boolean isNormal) {
        speakRestTick(context, restTime, tickCount, preReadEnabled, needReadNext, isNormal);
    }

    // The exercise screen (app.dialog.ExerciseFragment) calls these three by its own names.

    public void onReadyFinished(Context context, callback.Callback listener) {
        playStart(context, listener);
    }

    public void onTimeProgress(Context context, int startTime, boolean preReadEnabled, boolean firstSideDone) {
        playTimeTick(context, startTime, preReadEnabled, firstSideDone);
    }

    public void onCountProgress(Context context, int startTime, boolean isDoing, boolean needRead, boolean firstSide, CountListener listener) {
        playCountTick(context, startTime, isDoing, needRead, firstSide, listener);
    }
}
