/*
 * Toggles the drink reminder mode when the user flips the switch on the daily drink view. It
 * stores the new mode in the shared DrinkReminderMode holder and in LanreDorPrefs, then refreshes
 * the reminder obtained from DrinkSettings.
 */
package app.dialog2;

import android.content.Context;
import android.widget.CompoundButton;

import zalledex.armworkoutformen.armexercises.view.DailyDrinkView;

import app.preferences.LanreDorPrefs;
import app.utils.DrinkReminderMode;
import app.lanredor.DrinkSettings;

import kotlin.jvm.internal.Intrinsics;

public final class WaterReminderSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DrinkReminderMode mode;
    public final DailyDrinkView dailyView;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DrinkReminderMode drinkReminderMode = this.mode;
        DailyDrinkView dailyDrinkView = this.dailyView;
        int defaultProgress = DailyDrinkView.defaultProgress;

        Intrinsics.checkNotNullParameter(drinkReminderMode, "$tmpWaterReminderMode");
        Intrinsics.checkNotNullParameter(dailyDrinkView, "this$0");

        // Only a pressed button counts, so a programmatic setChecked, which also fires this
        // listener, changes nothing.
        if (compoundButton.isPressed()) {
            int newMode;
            // The new mode comes from the holder, not from isChecked: 0 becomes 2, and any other
            // value, 1 included, becomes 0.
            if (drinkReminderMode.value == 0) {
                newMode = 2;
            } else {
                newMode = 0;
            }
            // The shared holder is updated first, so the next toggle flips from the new value.
            drinkReminderMode.value = newMode;

            LanreDorPrefs.INSTANCE.setReminderMode(newMode);
            DrinkSettings.Companion provider = DrinkSettings.Companion;

            Context context = dailyDrinkView.getContext();

            Intrinsics.checkNotNullExpressionValue(context, "context");

            DrinkSettings mydate = provider.getInstance(context);

            // The reminder is refreshed only after the new mode has been saved.
            mydate.getReminder().refresh();
        }
    }

    public WaterReminderSwitchListener(DrinkReminderMode drinkReminderMode, DailyDrinkView dailyDrinkView) {
        this.mode = drinkReminderMode;
        this.dailyView = dailyDrinkView;
    }
}
