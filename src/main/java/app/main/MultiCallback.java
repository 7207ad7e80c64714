/*
 * Implements three callback interfaces with one class, and each method casts the single target to
 * a different type. onReady needs a TTSSettingsActivity, onResult needs a ChallengeFragment, and
 * onStyleChanged needs a GeneralSettingsActivity, so an instance only works for the interface that
 * matches its target; any other target throws ClassCastException.
 */
package app.main;

import android.app.Activity;

import androidx.appcompat.widget.AccountHelper;

import zalledex.armworkoutformen.armexercises.R;

import app.me.LogoutClickListener;
import app.text.style.StyleListener;
import app.text.style.TextStyle;
import app.tts.TtsManager;

import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity;
import com.zaldadex.workout.framework.feature.me.TTSSettingsActivity;
import com.cytevex.widget.CustomAlertDialog;

import adloader.AdLoader;

import analytics.Analytics;

import app.fit.CountryResolver;

import adtimer.AdTimer;

import kotlin.jvm.internal.Intrinsics;

public final class MultiCallback implements AdLoader.LoadResultCallback, StyleListener, TtsManager.PendingAction {
    public final Object target;

    public MultiCallback(Object obj) {
        this.target = obj;
    }

    @Override // app.tts.TtsManager.PendingAction
    public void onReady() {
        TTSSettingsActivity activity = (TTSSettingsActivity) this.target;
        int i = TTSSettingsActivity.COMPANION_PLACEHOLDER;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Speaks the test tip and then clears pendingAction so the action does not run again.
        TtsManager.getInstance(activity).speakText(activity.getString(R.string.test_result_tip));
        TtsManager.getInstance(activity).pendingAction = null;
    }

    @Override // adloader.AdLoader.LoadResultCallback
    public void onResult(boolean z) {
        ChallengeFragment fragment = (ChallengeFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only a successful result is logged.
        if (z) {
            Activity context = fragment.getHostActivity();
            Intrinsics.checkNotNullParameter(context, "context");
            long currentTimeMillis = System.currentTimeMillis();
            // Whole seconds since AdTimer.startTime, using integer division; 12500 ms gives 12.
            long j = (currentTimeMillis - AdTimer.startTime) / 1000;
            // The detail has the form country code, then "&back&", then the seconds, for example
            // "<code>&back&12".
            String str = CountryResolver.INSTANCE.getCountryCode(context) + "&back&" + j;
            Intrinsics.checkNotNullParameter(str, "detail");
            Analytics.logEvent(context, "ad_int_new_show", str);
        }
    }

    @Override // app.text.style.StyleListener
    public void onStyleChanged(TextStyle textStyle) {
        GeneralSettingsActivity activity = (GeneralSettingsActivity) this.target;
        int i = GeneralSettingsActivity.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Any exception while building or showing the dialog is caught and printed, so the
        // callback never throws.
        try {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(activity);
            // The result of AccountHelper.isSignedIn() selects which of the two reset messages the dialog shows.
            if (AccountHelper.isSignedIn()) {
                String string = activity.getString(R.string.reset_app_dele_data);
                builder.setTitle(string);
            } else {
                String string2 = activity.getString(R.string.reset_app_tip);
                builder.setTitle(string2);
            }
            // The positive button uses a LogoutClickListener built from the activity; the negative
            // button has no listener.
            builder.setPositiveButton(activity.getString(R.string.action_ok), new LogoutClickListener(activity, activity));
            builder.setNegativeButton(activity.getString(R.string.action_cancel), null);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
