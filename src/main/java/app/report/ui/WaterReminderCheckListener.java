/*
 * Toggles the drink reminder mode when the user flips the switch: mode 0 becomes 2 and any other
 * value becomes 0. The result is written to the mode object passed in and to LanreDorPrefs, and
 * then the reminder is refreshed through DrinkSettings.
 */
package app.report.ui;

import android.widget.CompoundButton;

import zalledex.armworkoutformen.armexercises.ui.activity.report.DrinkWaterActivity;

import app.utils.DrinkReminderMode;

import app.preferences.LanreDorPrefs;

import app.lanredor.DrinkSettings;

public final class WaterReminderCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DrinkWaterActivity activity;
    public final DrinkReminderMode mode;

    public WaterReminderCheckListener(DrinkReminderMode mode, DrinkWaterActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DrinkReminderMode mode = this.mode;
        DrinkWaterActivity activity = this.activity;
        int defaultValue = DrinkWaterActivity.DEFAULT_VALUE;
        // only changes made by the user's touch count
        if (compoundButton.isPressed()) {
            int currentMode = mode.value;
            int newMode = 0;
            // isChecked is never read, and the new mode depends only on the current one: 0 gives
            // 2, while 2 or 1 gives 0.
            if (currentMode == 0) {
                newMode = 2;
            }
            // Updating mode.value here makes the next click toggle from the new value.
            mode.value = newMode;
            LanreDorPrefs.INSTANCE.setReminderMode(newMode);
            DrinkSettings.Companion.getInstance(activity).getReminder().refresh();
        }
    }
}
