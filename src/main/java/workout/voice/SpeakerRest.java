/*
 * Announcer for the rest phase. speakRest says the have-a-rest text when the backend is idle, and
 * clears speaking once that text is reported done. speakRestTick routes rest ticks into the base
 * speakTick countdown.
 */
package workout.voice;

import android.content.Context;
import android.text.TextUtils;

import zalledex.armworkoutformen.armexercises.R;

import app.audio.player.BackupHelper;

import speech.Callback;

import kotlin.jvm.internal.Intrinsics;

import workout.data.SharedData;

/**
 * 休息提示语音
 *
 *
 */
public class SpeakerRest extends Speaker {
    public SpeakerRest(SharedData sharedData) {
        super(sharedData);
    }

    @Override
    public void speakRestTick(Context context, int startTime, int totalTime, boolean isTimeExercise, boolean firstSideDone, boolean isGuessing) {
        // The values keep their positions, so totalTime becomes the base count. Example total 30:
        // tick 29 announces the next exercise with its tip, and ticks 3 to 1 are spoken with tick
        // sounds.
        speakTick(context, startTime, totalTime, isTimeExercise, firstSideDone, isGuessing);
    }

    @Override
    public void speakRest(Context context, boolean isTimeExercise) {
        try {
            Context context2 = context;
            Intrinsics.checkParameterIsNotNull(context2, "context");

            // Skipped while the backend is speaking, so the rest text never starts over another
            // utterance.
            if (!BackupHelper.backend.isSpeaking(context)) {
                String restText = context.getString(R.string.wp_have_a_rest);
                speaking = true;
                final String finalRestText = restText;

                Callback callback = new Callback() {
                    @Override
                    public void onSpeechDone(String text) {
                        if (TextUtils.equals(restText, text)) {
                            speaking = false;
                        }

                    }
                };

                String text = finalRestText;
                Callback callback2 = callback;
                Intrinsics.checkParameterIsNotNull(text, "text");
                boolean showRepeatingly = false;
                Intrinsics.checkParameterIsNotNull(text, "text");
                // Both backend calls get false as their last argument and speak gets true as its
                // third. When shouldSpeak returns false, nothing is spoken.
                boolean shouldShow = BackupHelper.backend.shouldSpeak(context, text, showRepeatingly);
                if (shouldShow) {
                    boolean isGuessing = true;
                    BackupHelper.backend.speak(context, text, isGuessing, callback2, showRepeatingly);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
