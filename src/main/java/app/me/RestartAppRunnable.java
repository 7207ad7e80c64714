/*
 * Run to restart the app from scratch. It deletes all workout records, starts the splash screen
 * with an isNewUser extra, then kills the process. If any step throws, the exception is only
 * printed and the process keeps running.
 */
package app.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity;

import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;
import zalledex.armworkoutformen.armexercises.router.AppRouter;

public final class RestartAppRunnable implements Runnable {
    public final Activity activity;

    public RestartAppRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity = this.activity;
        int i = GeneralSettingsActivity.flags;
        try {
            WorkoutDaoUtils.deleteAll();
            Intent splashIntent = AppRouter.INSTANCE.getSplashIntent(activity);
            splashIntent.putExtra("isNewUser", true);
            activity.startActivity(splashIntent);
            // The splash activity is started before the kill, and the process ends right after
            // both calls.
            Process.killProcess(Process.myPid());
            System.exit(0);
            // This line runs only if exit returns. The throw is caught below and just printed.
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        } catch (Exception e) {
            // A failure in deleteAll or in starting the activity skips the kill, so the app stays
            // alive in its current state.
            e.printStackTrace();
        }
    }
}
