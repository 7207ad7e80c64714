/*
 * Listens for the unlock broadcast and, when reminders apply, starts a background coroutine on the
 * IO dispatcher that checks the drink reminder. Broadcasts with a null context or null intent are
 * ignored, and so is any action other than user-present.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import app.lanredor.DrinkSettings;


public final class LockScreenReceiver extends BroadcastReceiver {
    public static final LockScreenReceiver NULL_INSTANCE = null;
    /**
     * Shared instance of this receiver.
     */

    public static final LockScreenReceiver INSTANCE = new LockScreenReceiver();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null && intent != null) {
            // The enabled setting is read only on Android N (API 24) and later; on older versions
            // `skip` is always false, so the reminder check runs on every unlock.
            boolean skip = Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.N && !DrinkSettings.Companion.getInstance(context).settings.isEnabled();

            if (!skip) {
                // `areEqual` tolerates a null action, which then simply fails the match.
                if (Intrinsics.areEqual(Intent.ACTION_USER_PRESENT, intent.getAction())) {
                    // Check reminders once the user unlocks the device
                    kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO() , kotlinx.coroutines.CoroutineStart.DEFAULT, new UserPresentTask(context, null));
                }
            }
        }
    }
}
