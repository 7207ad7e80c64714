/*
 * Runnable that asks the settings activity to reset the app, using the given activity.
 */
package app.me;

import android.app.Activity;

import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity;

public final class SettingsActionRunnable implements Runnable {

    public final GeneralSettingsActivity settingsActivity;
    public final Activity activity;

    public SettingsActionRunnable(GeneralSettingsActivity settingsActivity, Activity activity) {
        this.settingsActivity = settingsActivity;
        this.activity = activity;
    }

    @Override
    public final void run() {
        GeneralSettingsActivity settingsActivity = this.settingsActivity;
        Activity activity = this.activity;

        // Any Exception from the reset is caught and its stack trace printed, so such failures do
        // not reach the thread running this task.
        try {
            settingsActivity.resetApp(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
