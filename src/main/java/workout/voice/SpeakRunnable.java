/*
 * Posted by Speaker.speakDelayed to say one text later. It sets the speaker's speaking flag and
 * lets transformText adjust the text. It then hands the text to the backend's speak call with a
 * callback that clears the flag once the engine reports the same text back.
 */
package workout.voice;

import android.content.Context;
import android.text.TextUtils;

import app.audio.player.BackupHelper;

import speech.Callback;

import kotlin.jvm.internal.Intrinsics;

public class SpeakRunnable implements Runnable {
    public final Speaker speaker;
    public final boolean withPrefix;
    public final String text;
    public final Context context;
    public final boolean interruptible;

    public SpeakRunnable(Speaker speaker, boolean z, String str, Context context, boolean z2) {
        this.speaker = speaker;
        withPrefix = z;
        text = str;
        this.context = context;
        interruptible = z2;
    }

    @Override
    public void run() {
        Speaker speaker = this.speaker;
        speaker.speaking = true;
        // In the base Speaker transformText returns the text unchanged; withPrefix is passed
        // straight through for subclasses that override it.
        String text = speaker.transformText(withPrefix, this.text);

        Callback simpleCallback = new Callback() {
            @Override
            public void onSpeechDone(String text2) {
                // TextUtils.equals also matches two nulls, and any other finished utterance leaves
                // the flag set.
                if (TextUtils.equals(text2, text)) {
                    speaker.speaking = false;
                }
            }
        };
        final Context context = this.context;
        String text2 = text;
        boolean interruptible = this.interruptible;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkExpressionValueIsNotNull(text2, "text.text");
        boolean autoDetectLanguage = true;

        // autoDetectLanguage is true for both the check and the speak call. interruptible comes
        // from the constructor's last argument, and nothing is spoken when shouldSpeak returns
        // false.
        boolean shouldShow = BackupHelper.backend.shouldSpeak(context, text2, autoDetectLanguage);
        if (shouldShow) {
            BackupHelper.backend.speak(context, text2, interruptible, simpleCallback, autoDetectLanguage);
        }
    }
}
