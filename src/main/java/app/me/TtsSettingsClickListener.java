/*
 * When a dialog button is clicked, sets TtsManager's pendingAction to a new TtsCallbackAdapter for
 * the same activity. That adapter's onReady speaks the test tip and then clears the slot again.
 */
package app.me;

import android.content.DialogInterface;

import app.tts.TtsManager;

import com.zaldadex.workout.framework.feature.me.TTSSettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TtsSettingsClickListener implements DialogInterface.OnClickListener {
    public final TTSSettingsActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TTSSettingsActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TtsManager.getInstance(activity).pendingAction = new TtsCallbackAdapter(activity);
    }

    public TtsSettingsClickListener(TTSSettingsActivity activity) {
        this.activity = activity;
    }
}
