/*
 * Announcer for the ready phase. speakReady says the ready-to-go text only when the backend is
 * idle, and clears the speaking flag when the engine reports that text done. speakTick only hands
 * off to the base countdown.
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
 * 准备语音包
 *
 *
 */
public class SpeakerReady extends Speaker {
    public SpeakerReady(SharedData sharedData) {
        super(sharedData);
    }

    @Override
    public void speakTick(Context context, int startTime, int totalTime, boolean isTimeExercise, boolean firstSideDone, boolean isGuessing) {
        // All arguments pass through in order. The names here differ from the base parameters, but
        // the values bind by position, so totalTime becomes the base count.
        super.speakTick(context, startTime, totalTime, isTimeExercise, firstSideDone, isGuessing);
    }

    @Override
    public void speakReady(Context context) {
        try {
            Context context2 = context;
            Intrinsics.checkParameterIsNotNull(context2, "context");
            // Skipped entirely while the backend is speaking, so the ready text never starts over
            // another utterance and speaking stays unchanged.
            if (!BackupHelper.backend.isSpeaking(context)) {
                String readyText = context.getString(R.string.wp_ready_to_go);
                speaking = true;
                final String finalReadyText = readyText;

                Callback callback = new Callback() {
                    @Override
                    public void onSpeechDone(String text) {
                        // TextUtils.equals is used, so a null report does not clear the flag.
                        if (TextUtils.equals(readyText, text)) {
                            speaking = false;
                        }

                    }
                };

                String text = finalReadyText;
                Callback callback2 = callback;
                Intrinsics.checkParameterIsNotNull(text, "text");
                boolean showRepeatingly = false;
                Intrinsics.checkParameterIsNotNull(text, "text");
                // shouldSpeak and speak both receive false as their last argument, and speak gets
                // true as its third. Nothing is spoken when shouldSpeak returns false.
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
