/*
 * Finishes the captured splash activity whenever the dialog it listens to is dismissed, by any
 * route, cancel included.
 */
package app.workout.callbacks;

import android.app.Activity;
import android.content.DialogInterface;

import zalledex.armworkoutformen.armexercises.ui.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashDismissListener implements DialogInterface.OnDismissListener {
    public final SplashActivity activity;

    public SplashDismissListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Activity activity = this.activity;
        boolean mainLaunched = SplashActivity.mainLaunched;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
