package com.zaldadex.workout.lanredor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.lanredor.DrinkSettings;
import app.preferences.LanreDorPrefs;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;

/** The water-reminder settings, opened from the water-plan home's menu. */
@RunWith(AppTestRunner.class)
public class WaterReminderSettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reminderSettingsStoreTheIntervalAndRearmTheReminder() {
        LanreDorPrefs.INSTANCE.setModuleEnable(true);
        Activity home = Robolectric.buildActivity(LanreDorActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.unlock_setting);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(R.id.ll_drink_setting_interval).performClick();
        ListView options = find(shadowOf(app).getLatestPopupWindow().getContentView());
        ShadowLooper.idleMainLooper();
        options.performItemClick(options.getChildAt(2), 2, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(90 * 60000, LanreDorPrefs.INSTANCE.getReminderInterval());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(DrinkSettings.get(app).getReminder().getNextTime(), alarm.getTriggerAtMs());
        assertEquals(DrinkReminderActivity.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // the mode "Turn off" cancels the armed reminder
        home.findViewById(R.id.ll_drink_setting_reminder_mode).performClick();
        AlertDialog modes = (AlertDialog) ShadowDialog.getLatestDialog();
        modes.findViewById(R.id.wt_reminder_mode_turn_off).performClick();
        modes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, LanreDorPrefs.INSTANCE.getReminderMode());
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
    }

    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

}
