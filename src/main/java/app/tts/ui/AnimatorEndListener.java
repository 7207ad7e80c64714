/*
 * Closes the TTS-not-found screen when an animation finishes, by setting the activity's exitState
 * to 3 and then calling its onBackPressed.
 */
package app.tts.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zj.lib.tts.ui.notts.TTSNotFoundActivity;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final TTSNotFoundActivity activity;

    public AnimatorEndListener(TTSNotFoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // exitState is assigned first, so it already holds 3 when onBackPressed runs; any
        // exception is printed and not rethrown.
        try {
            this.activity.exitState = 3;
            this.activity.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
