package com.zaldadex.workout.lanredor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.chibatching.kotpref.pref.AbstractPref;
import com.zaldadex.workout.lanredor.data.WaterRecord;
import com.zaldadex.workout.lanredor.data.WaterRecordRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.lanredor.DrinkSettings;
import app.preferences.LanreDorPrefs;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;

/**
 * The water plan: the "time to drink" popup and the drink it leads to on the water-plan home.
 */
@RunWith(AppTestRunner.class)
public class WaterPlanTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The water plan is one instance a process; each test has a new App. */
    @After
    public void dropTheWaterPlan() {
        ReflectionHelpers.setStaticField(DrinkSettings.class, "instance", null);
    }

    @Test
    public void theDrinkPopupLeadsToTheWaterPlanHomeWhichRecordsOneCupOfThePickedSize() throws Exception {
        LanreDorPrefs.INSTANCE.setModuleEnable(true);
        Activity popup = Robolectric.buildActivity(DrinkReminderActivity.class).setup().get();
        popup.findViewById(R.id.wt_alert_dialog_btn).performClick();
        Intent drink = shadowOf(popup).getNextStartedActivity();
        assertEquals(app.getPackageName() + ".action_add_drink", drink.getAction());
        assertEquals("Alert", drink.getStringExtra("extra_from"));
        assertTrue(popup.isFinishing());

        Activity home = Robolectric.buildActivity(LanreDorActivity.class, drink).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        List<WaterRecord> today = awaitDrinks(1);
        // the picked cup (index 4 of the ml sizes), as the drink screen and the water card record it
        assertEquals(250, today.get(0).getCupSize());
        assertEquals("1/" + app.getString(R.string.x_cups, "8"), text(home, R.id.circle_process_total));
    }

    @Test
    public void theFiredReminderIsArmedAgainWhenItsPopupOpens() {
        LanreDorPrefs prefs = LanreDorPrefs.INSTANCE;
        prefs.setModuleEnable(true);
        // a window of the whole day, so that it holds the current time
        ((AbstractPref) LanreDorPrefs.startHour).setValue(prefs, LanreDorPrefs.properties[2], 0);
        ((AbstractPref) LanreDorPrefs.startMinute).setValue(prefs, LanreDorPrefs.properties[3], 0);
        ((AbstractPref) LanreDorPrefs.endHour).setValue(prefs, LanreDorPrefs.properties[4], 23);
        ((AbstractPref) LanreDorPrefs.endMinute).setValue(prefs, LanreDorPrefs.properties[5], 59);
        DrinkSettings.get(app).controller().check();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        assertNull(alarms.peekNextScheduledAlarm());

        Robolectric.buildActivity(DrinkReminderActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        assertEquals(DrinkReminderActivity.class.getName(), shadowOf(next.operation).getSavedIntent().getComponent().getClassName());
    }

    /** Waits (in short steps) until the drink insert, which runs on a worker, has stored that many cups today. */
    public static List<WaterRecord> awaitDrinks(int count) throws InterruptedException {
        List<WaterRecord> records = today();
        for (int i = 0; i < 300 && records.size() < count; i++) {
            Thread.sleep(10);
            records = today();
        }
        assertEquals(count, records.size());
        return records;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The drinks stored (all of today in these runs), read off the main thread as Room asks. */
    public static List<WaterRecord> today() throws InterruptedException {
        final List<WaterRecord> records = new ArrayList<>();
        Thread read = new Thread(() -> records.addAll(
                WaterRecordRepository.Companion.getInstance(RuntimeEnvironment.getApplication()).waterRecordDao().getAll()));
        read.start();
        read.join();
        return records;
    }
}
