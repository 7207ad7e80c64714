package com.zaldadex.workout.framework.feature.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import reminder.ReminderReceiverBase;
import reminder.ReminderScheduler;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.ui.SplashActivity;

/** The workout reminders that the reminder alarms fire: the notification, Start and Snooze. */
@RunWith(AppTestRunner.class)
public class WorkoutReminderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Test
    public void theSnoozedSessionRemindsWithStartAndSnoozeAndSnoozeBringsItBackLater() throws Exception {
        // the alarm armed when a session is quit with "remind me later"
        fire(ReminderReceiverBase.ACTION_EXERCISE_SNOOZE, 3);
        Notification shown = shadowOf(notifications).getNotification(ReminderReceiverBase.EXERCISE_SNOOZE_ID);
        assertEquals("exercise", shown.getChannelId());
        assertEquals("Time for your Arm Workout", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent start = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(start.getBooleanExtra("from_notification", false));

        long now = System.currentTimeMillis();
        Notification.Action snooze = action(shown, app.getString(R.string.snooze));
        snooze.actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(notifications).getNotification(ReminderReceiverBase.EXERCISE_SNOOZE_ID));
        ShadowAlarmManager.ScheduledAlarm later = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(now + ReminderReceiverBase.SNOOZE_DELAY, later.getTriggerAtMs(), 1000);
        assertEquals(ReminderReceiverBase.ACTION_EXERCISE_SNOOZE, shadowOf(later.operation).getSavedIntent().getAction());
    }

    @Test
    public void theDailyReminderOpensTheAppAtItsStart() {
        fire(ReminderScheduler.ACTION_REMINDER, 0);
        Notification shown = shadowOf(notifications).getNotification(0);
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("from_notification", false));
        assertEquals(2, shown.actions.length);
    }

    private void fire(String action, int id) {
        app.sendBroadcast(new Intent(action).setClassName(app, MyReminderReceiver.class.getName()).putExtra("id", id));
        ShadowLooper.idleMainLooper();
    }

    private static Notification.Action action(Notification notification, String title) {
        for (Notification.Action action : notification.actions) {
            if (title.contentEquals(action.title)) {
                return action;
            }
        }
        throw new AssertionError("no action " + title);
    }
}
