/*
 * Runs the challenge-mode start announcement; SpeakerChallenge.playThenNotify posts it with a 20
 * ms delay. When BackupHelper.canShow returns false, it marks the speaker busy, shows the exercise
 * name, plays one second of silence, then shows the formatted time with a ChallengeCallback that
 * ends the sequence. When canShow returns true, it calls the done listener at once.
 */
package workout.voice;

import android.content.Context;

import app.audio.player.BackupHelper;
import app.tts.TtsManager;

import permission.guide.UnitConverter;

import speech.Callback;

/**
 * 挑战模式开始时的语音播报
 *
 */
public class ChallengeRunnable implements Runnable {
    public final SpeakerChallenge challenge;
    public final Context context;
    /**
     * Action time, formatted by UnitConverter.formatTime into the spoken text.
     */
    public final int time;
    public final Speaker.SpeakerDoneListener listener;

    public ChallengeRunnable(SpeakerChallenge speakerChallenge, Context context, int i, Speaker.SpeakerDoneListener listener) {
        challenge = speakerChallenge;
        this.context = context;
        time = i;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            if (!BackupHelper.instance.canShow(context)) {
                challenge.speaking = true;
                BackupHelper.instance.show(context, "" + challenge.workout.exercise.name, false);

                final String text = UnitConverter.formatTime(context, time);
                // The silence goes through the TTS engine between the name and the time. The
                // callback is attached only to the time text, so the done listener waits for that
                // last utterance.
                TtsManager.getInstance(context).tts.playSilence(1000L, 1, null);
                speak:
                {
                    Callback callback = new ChallengeCallback(this, text);
                    BackupHelper.instance.show(context, "" + text, false, callback);
                }
            } else {
                Speaker.SpeakerDoneListener doneListener = listener;
                if (doneListener != null) {
                    doneListener.onDone();
                }
            }
        } catch (Exception e) {
            // On an exception it only prints the stack trace; the done listener is not called on
            // this path.
            e.printStackTrace();
        }
    }
}
