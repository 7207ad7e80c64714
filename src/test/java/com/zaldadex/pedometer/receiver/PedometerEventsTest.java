package com.zaldadex.pedometer.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.zaldadex.pedometer.data.DateUtils;
import com.zaldadex.pedometer.provider.PedometerProvider;
import com.zaldadex.pedometer.service.CheckJobService;
import com.zaldadex.pedometer.service.CounterService;
import com.zaldadex.pedometer.utils.StepUtils;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import testing.AppTestRunner;

/**
 * The pedometer's system events: boot and the day-change alarm (PedometerReceiver), the app update
 * (OnUpgradeReceiver), the alarm job (CheckJobService) and the step provider.
 */
@RunWith(AppTestRunner.class)
public class PedometerEventsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final String pkg = app.getPackageName();

    @Test
    public void bootArmsTheDayChangeAlarmWhichRollsTheDayOver() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(pkg));
        ShadowAlarmManager.ScheduledAlarm dayChange = awaitAlarm(DateUtils.getNextDayMills());

        shadowOf(app).clearBroadcastIntents();
        app.getSystemService(AlarmManager.class).cancel(dayChange.operation);
        dayChange.operation.send();
        ShadowLooper.idleMainLooper();
        awaitAlarm(DateUtils.getNextDayMills());
        boolean dateChanged = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            dateChanged |= (pkg + ".ACTION_BROADCAST_DATE_CHANGED").equals(sent.getAction());
        }
        assertTrue(dateChanged);
        // counting is off: no restart, and the boot cleared the last start date
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(0L, StepUtils.getConfigSP(app).getLong("key_last_start_date", -1));
    }

    @Test
    public void theBootBroadcastIsHeldOpenUntilTheReceiverHasArmedTheDayChangeAlarm() throws Exception {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(pkg);
        BroadcastReceiver receiver = null;
        for (BroadcastReceiver registered : shadowOf(app).getReceiversForIntent(boot)) {
            if (registered instanceof PedometerReceiver) {
                receiver = registered;
            }
        }
        app.sendBroadcast(boot);
        ShadowLooper.idleMainLooper();
        // the system may end an idle process once a broadcast is finished: it ends with the work
        assertTrue(shadowOf(receiver).wentAsync());
        shadowOf(shadowOf(receiver).getOriginalPendingResult()).getFuture().get(20, TimeUnit.SECONDS);
        boolean armed = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            armed |= shadowOf(alarm.operation).getSavedIntent().getIntExtra("type", 0) == 10;
        }
        assertTrue(armed);
    }

    @Test
    public void aTimeZoneChangeArmsTheDayChangeAtTheNewMidnightAndRestartsTheCounter() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        try {
            StepUtils.isAppInForeground = true;
            StepUtils.setShouldAlive(app, true);
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
            app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", "Asia/Tokyo").setPackage(pkg));
            awaitAlarm(DateUtils.getNextDayMills(Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo")), 1));
            for (int i = 0; i < 300 && shadowOf(app).peekNextStartedService() == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            assertEquals(CounterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        } finally {
            TimeZone.setDefault(zone);
            StepUtils.setShouldAlive(app, false);
        }
    }

    @Test
    public void anAppUpdateRestartsTheCounterOnlyWhenItWasCounting() {
        StepUtils.isAppInForeground = true;
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(pkg));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedService());

        StepUtils.setShouldAlive(app, true);
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(pkg));
        ShadowLooper.idleMainLooper();
        assertEquals(CounterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theAlarmJobSendsTheAlarmOfItsType() {
        CheckJobService job = Robolectric.buildService(CheckJobService.class).create().get();
        JobParameters params = ReflectionHelpers.callConstructor(JobParameters.class);
        ReflectionHelpers.setField(params, "jobId", 110 + 16);
        assertFalse(job.onStartJob(params));
        Intent alarm = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(pkg + ".ACTION_BROADCAST_ALARM_JOB", alarm.getAction());
        assertEquals(16, alarm.getIntExtra("type", 0));
    }

    @Test
    public void stepRowsAreSharedThroughTheProvider() {
        Uri uri = Uri.parse("content://" + pkg + ".PROVIDER_STEP/pedometer");
        ContentValues[] rows = new ContentValues[2];
        for (int i = 0; i < 2; i++) {
            rows[i] = new ContentValues();
            rows[i].put("date", 20261214L + i);
        }
        assertEquals(2, app.getContentResolver().bulkInsert(uri, rows));
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, "date desc")) {
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(20261215L, cursor.getLong(cursor.getColumnIndexOrThrow("date")));
        }
        assertEquals(uri, PedometerProvider.getUri(app));
        try {
            app.getContentResolver().delete(Uri.parse("content://" + pkg + ".PROVIDER_STEP/other"), null, null);
            throw new AssertionError("an unknown path is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    /** The receiver works on a thread of its own: waits (in short steps) for the day-change alarm (type 10) at that time. */
    private ShadowAlarmManager.ScheduledAlarm awaitAlarm(long at) throws InterruptedException {
        for (int i = 0; i < 2000; i++) {
            ShadowLooper.idleMainLooper();
            for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
                if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("type", 0) == 10) {
                    assertEquals(at, alarm.getTriggerAtMs(), 1000);
                    return alarm;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no day-change alarm");
    }
}
