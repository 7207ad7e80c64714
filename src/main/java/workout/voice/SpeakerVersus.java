/*
 * Versus-mode announcer with two progress paths. onProgress counts repetitions on every fourth
 * tick, and speakAlert runs a timed countdown with a half-time note. Both announce the upcoming
 * exercise at tick 1 and read the coach text at tick 7 under their own conditions. The count field
 * accumulates across calls and nothing in this class resets it. playThenNotify finishes the intro
 * at once, and getNextText is empty.
 */
package workout.voice;

import android.content.Context;
import android.text.TextUtils;

import zalledex.armworkoutformen.armexercises.R;

import app.audio.player.BackupHelper;
import app.challenge.DoActionFragment;

import speech.Callback;

import app.request.RequestUtils;

import kotlin.jvm.internal.Intrinsics;

import workout.data.SharedData;

/**
 * 对决
 *
 */
public class SpeakerVersus extends Speaker {

    /**
     * Repetitions counted so far; onProgress increments it and showCount displays it.
     */
    public int count;

    public SpeakerVersus(SharedData sharedData) {
        super(sharedData);
    }

    @Override
    public void onProgress(Context context, int startTime, boolean isDoing, boolean needRead, boolean firstSide, CountListener listener) {
        // 第一次播报
        if (startTime == 1) {
            // Called with display false, so the tip is not queued from the name callback; speaking
            // is still cleared there.
            speakUpcoming(context, firstSide, false);
        }

        // 正在做动作
        if (isDoing) {
            int actionTime = workout.getCurrentAction().time;

            // Counts on ticks 1, 5, 9 and so on, one repetition every four ticks.
            if (startTime % 4 == 1) {

                int currentCount = ++count;
                listener.onCount(currentCount);

                // Example actionTime 10: counts 1 to 6 play sound 0, counts 7 to 9 play sound 1,
                // count 10 plays sound 2, and from 11 on only the listener is told.
                if (currentCount >= actionTime + 1) {
                    return;
                }

                // While an announcement is pending, no sound plays and no count is shown, but the
                // count still advances.
                if (!speaking) {
                    if (currentCount == actionTime) {
                        playOtherSound(context, 2);
                    } else if (currentCount >= actionTime - 3) {
                        playOtherSound(context, 1);
                    } else {
                        playOtherSound(context, 0);
                    }
                    Intrinsics.checkParameterIsNotNull(context, "context");
                    boolean isTtsSpeaking = BackupHelper.backend.isSpeaking(context);
                    if (!isTtsSpeaking) {
                        showCount(context, currentCount);
                    }
                }
            }

            //  先倒数，在准备读下一个动作
            if (actionTime >= 4 && startTime == 7 && needRead && firstSide) {
                // During the action, the coach text is read at tick 7 only when actionTime is at
                // least 4 and needRead and firstSide are both true.
                speakDelayed(context, workout.coachText, false, 0L);
            }


        } else if (needRead && firstSide && startTime == 7) {    // 准备读下一个动作
            // Outside the action, the coach text is sent with withPrefix true, which the base
            // transformText ignores.
            speakDelayed(context, workout.coachText, true, 0L);
        }
    }

    @Override
    public void speakAlert(Context context, int startTime, boolean preReadEnabled, boolean firstSideDone) {
        // Here actionTime is a length in ticks; the countdown below ends when startTime reaches
        // it.
        int actionTime = workout.getCurrentAction().time;
        if (startTime == 1) {
            speakUpcoming(context, firstSideDone, false);    // 报横幅：下一个10秒(动作名字)
        }

        // 对决，半场提示
        if (startTime == actionTime / 2 + 1 && actionTime >= 30) {
            // Half-time needs at least 30 and fires at actionTime / 2 + 1, so 30 gives tick 16 and
            // 45 gives tick 23.
            final Context context2 = context;
            Intrinsics.checkParameterIsNotNull(context, "context");
            boolean isTtsSpeaking = BackupHelper.backend.isSpeaking(context);
            if (!isTtsSpeaking) {
                speaking = true;
                String text = context.getString(R.string.wp_v_half_time);

                Callback callback = new Callback() {
                    @Override
                    public void onSpeechDone(String rawText) {
                        if (TextUtils.equals(rawText, context2.getString(R.string.wp_v_half_time))) {
                            speaking = false;
                        }
                    }
                };
                Intrinsics.checkParameterIsNotNull(text, "text");
                boolean shouldOverride = false;
                boolean shouldShow = BackupHelper.backend.shouldSpeak(context, text, shouldOverride);
                if (shouldShow) {
                    BackupHelper.backend.speak(context, text, false, callback, false);
                } else {
                    // Cleared again when shouldSpeak declines, since no callback will ever report
                    // the text.
                    speaking = false;
                }
            }
            // Sound 3 plays at this tick even when the backend was busy and the text was skipped.
            playOtherSound(context, 3);
        }
        //  先倒数，在准备读下一个动作
        if (actionTime >= 15 && startTime == 7 && firstSideDone) {
            // Needs actionTime of at least 15, unlike the threshold of 4 in onProgress.
            speakDelayed(context, workout.coachText, false, 0L);
        }

        // 倒数播报
        if (startTime > actionTime - 3 && startTime <= actionTime) {
            if (!BackupHelper.instance.canShow(context)) {
                // Example actionTime 10: ticks 8, 9 and 10 show 3, 2 and 1. Tick 10 plays sound 2,
                // ticks 8 and 9 play sound 1, earlier ticks play sound 0, and ticks past 10 play
                // nothing.
                BackupHelper.instance.show(context, "" + (actionTime - startTime + 1), false);    // 播报："3"，"2"，"1"
            }
            if (startTime == actionTime) {
                playOtherSound(context, 2);
            } else {
                playOtherSound(context, 1);
            }
        } else if (startTime <= actionTime) {
            playOtherSound(context, 0);
        }
    }

    @Override
    public void playThenNotify(Context context, int actionTime, SpeakerDoneListener listener) {
        // No spoken intro in this mode; the listener is called synchronously.
        listener.onDone();
    }

    public void showCount(Context context, int i) {
        BackupHelper.instance.show(context, RequestUtils.appendIntAndString(new StringBuilder(), count, ""), true);    // 横幅：显示count
    }

    @Override
    public String getNextText(Context context) {
        // Returns an empty string where speakUpcoming shows the next text.
        return "";
    }

}
