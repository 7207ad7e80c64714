/*
 * Speech-done callback that ChallengeRunnable attaches to the spoken time text. When the engine
 * reports that same text, it clears the challenge speaker's speaking flag and then calls the
 * runnable's done listener, if there is one.
 */
package workout.voice;

import android.text.TextUtils;

import speech.Callback;

/**
 * @see SpeakerChallenge
 *
 */
public class ChallengeCallback implements Callback {

    public final ChallengeRunnable runnable;
    public final String currText;

    public ChallengeCallback(ChallengeRunnable challengeRunnable, String text) {
        super();
        runnable = challengeRunnable;
        currText = text;
    }

    @Override
    public void onSpeechDone(String rawText) {
        // Other finished utterances, such as the exercise name, fall through without effect.
        if (TextUtils.equals(currText, rawText)) {
            runnable.challenge.speaking = false;
            Speaker.SpeakerDoneListener doneListener = runnable.listener;
            if (doneListener != null) {
                doneListener.onDone();
            }
        }

    }
}
