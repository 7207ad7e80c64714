package app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import app.lanredor.DrinkSettings;
import app.preferences.LanreDorPrefs;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.App;

/**
 * The water reminder: started with the app (plan off: nothing armed) and checked again when the
 * user unlocks the device (LockScreenReceiver).
 */
@RunWith(AppTestRunner.class)
public class UnlockReminderCheckTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The water plan is one instance a process; each test has a new App. */
    @After
    public void dropTheWaterPlan() {
        LanreDorPrefs.INSTANCE.setModuleEnable(false);
        ReflectionHelpers.setStaticField(DrinkSettings.class, "instance", null);
    }

    @Test
    public void unlockingArmsTheWaterReminderOnlyWhileThePlanIsOn() throws Exception {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // App started the reminder engine; with the plan off nothing rings
        assertNull(alarms.peekNextScheduledAlarm());
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        Thread.sleep(50);
        assertNull(alarms.peekNextScheduledAlarm());

        LanreDorPrefs.INSTANCE.setModuleEnable(true);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT).setPackage(app.getPackageName()));
        // the check runs on a worker: wait for it in short steps
        for (int i = 0; i < 300 && alarms.peekNextScheduledAlarm() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.peekNextScheduledAlarm();
        assertEquals(DrinkSettings.get(app).getReminder().getNextTime(), reminder.getTriggerAtMs());
        assertEquals("com.zaldadex.workout.lanredor.activity.DrinkReminderActivity",
                shadowOf(reminder.operation).getSavedIntent().getComponent().getClassName());

        // drinking up to the target (the popup's drink) moves the next reminder to tomorrow's window start, 8:00
        for (int i = 0; i < DrinkSettings.get(app).getDailyTarget(); i++) {
            assertTrue(DrinkSettings.get(app).recordDrink());
        }
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 8);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        assertEquals(tomorrow.getTimeInMillis(), alarms.peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void appStartArmsTheDrinkAlarmForAReturningUserWithThePlanOn() {
        // App's start step again, as on the next launch (the version is stored: a returning user)
        ReflectionHelpers.setStaticField(DrinkSettings.class, "instance", null);
        LanreDorPrefs.INSTANCE.setModuleEnable(true);
        ((App) app).initUserTracking();
        ShadowAlarmManager.ScheduledAlarm reminder = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertTrue(reminder.getTriggerAtMs() > System.currentTimeMillis());
        assertEquals(DrinkSettings.get(app).getReminder().getNextTime(), reminder.getTriggerAtMs());
        assertEquals("com.zaldadex.workout.lanredor.activity.DrinkReminderActivity",
                shadowOf(reminder.operation).getSavedIntent().getComponent().getClassName());
    }
}
