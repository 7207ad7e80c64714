/*
 * Challenge-mode announcer. updateTick receives the elapsed time and the total, and speaks time
 * marks, a cheer at one quarter, a half-time note, an almost-there line seven seconds before the
 * end, and a final countdown. Each spoken line sets the speaking flag, and a callback clears it
 * once the engine reports that text. playThenNotify runs the spoken intro through
 * ChallengeRunnable, and getStartText swaps in the challenge go text.
 */
package workout.voice;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import app.audio.player.BackupHelper;

import zalledex.armworkoutformen.armexercises.R;

import speech.Callback;

import permission.guide.UnitConverter;

import workout.data.SharedData;

/**
 * 挑战模式 - 倒计时语音包
 *
 */
public class SpeakerChallenge extends Speaker{

    public SpeakerChallenge(SharedData sharedDara) {
        super(sharedDara);
    }

    @Override
    public String getStartText(Context context) {
        return context.getString(R.string.wp_challenge_go);
    }

    @Override
    public void updateTick(Context context, int startTime, int totalTime, boolean isTimeExercise, TextView messageTV) {
        if (!BackupHelper.instance.canShow(context)) {
            // Time marks fall every 10 s below one minute, every minute below one hour, and every
            // hour. Example total 120: 10, 20, 30, 40 and 50 are spoken. 60 is skipped because it
            // is half of 120, and 120 because it is the total, leaving those ticks to the
            // half-time cue and the final tick.
            if ((startTime < 60 && startTime % 10 == 0)
                    || (startTime < 3600 && startTime % 60 == 0)
                    || (startTime % 3600 == 0)) {
                if (startTime != totalTime / 2 && startTime != totalTime) {
                    final String text = UnitConverter.formatTime(context, startTime);
                    speaking = true;
                    BackupHelper.instance.show(context, text, true, new Callback() {
                        @Override
                        public void onSpeechDone(String rawText) {
                            if (TextUtils.equals(rawText, text)) {
                                speaking = false;
                            }
                        }
                    });
                }
            }
        }

        // The cheer needs a timed exercise of at least 30 s; with integer division, a total of 45
        // cheers at tick 11.
        if (startTime == totalTime / 4 && totalTime >= 30 && isTimeExercise && !BackupHelper.instance.canShow(context)) {
            speaking = true;
            BackupHelper.instance.show(context, getCheerText(context), false, new Callback() {
                @Override
                public void onSpeechDone(String rawText) {
                    if (TextUtils.equals(rawText, getCheerText(context))) {
                        speaking = false;
                    }
                }
            });
        }
        // Half-time needs a timed exercise of at least 20 s, and plays sound 3 right after queuing
        // the text.
        if (startTime == totalTime / 2 && totalTime >= 20 && isTimeExercise && !BackupHelper.instance.canShow(context)) {
            speaking = true;
            BackupHelper.instance.show(context, getHalfTimeText(context), false, new Callback() {
                @Override
                public void onSpeechDone(String rawText) {
                    if (TextUtils.equals(rawText, getHalfTimeText(context))) {
                        speaking = false;
                    }
                }
            });
            playOtherSound(context, 3);
        }

        // Example total 60: the almost-there line starts at tick 53.
        if (!BackupHelper.instance.canShow(context) && startTime == totalTime - 7) {
            speaking = true;
            final String almostText = context.getString(R.string.wp_challenge_almost_there);
            BackupHelper.instance.show(context, almostText, true, new Callback() {
                @Override
                public void onSpeechDone(String rawText) {
                    if (TextUtils.equals(rawText, almostText)) {
                        speaking = false;
                    }
                }
            });
        }

        // The countdown runs only while no announcement is pending. With total 60, ticks 55 to 59
        // show 5 down to 1 with sound 1 and tick 60 plays sound 2. Other ticks play sound 0, and
        // no tick sound plays while speaking is true.
        if (!speaking && (startTime >= totalTime - 5 && startTime <= totalTime)) {
            if (startTime != totalTime) {
                if (!BackupHelper.instance.canShow(context)) {
                    BackupHelper.instance.show(context, "" + (totalTime - startTime), false);
                }
                playOtherSound(context, 1);
            } else {
                playOtherSound(context, 2);
            }
        } else if (!speaking) {
            playOtherSound(context, 0);
        }
    }

    @Override
    public void playThenNotify(Context context, int actionTime, Speaker.SpeakerDoneListener listener) {
        // Posts the intro after 20 ms. ChallengeRunnable calls the listener once the spoken time
        // finishes, or at once when the intro is skipped.
        handler.postDelayed(new ChallengeRunnable(this, context, actionTime, listener), 20L);
    }

    public String getCheerText(Context context) {
        return context.getString(R.string.wp_challenge_cheer);
    }

    public String getHalfTimeText(Context context) {
        return context.getString(R.string.wp_challenge_half_complte);
    }
}
