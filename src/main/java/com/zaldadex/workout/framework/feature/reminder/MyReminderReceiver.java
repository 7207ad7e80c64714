/*
 * Posts workout reminder notifications for the base reminder receiver. showReminder builds a fixed
 * start-workout notification on the "exercise" channel. Its tap and Start button open the main
 * screen, and its Snooze button broadcasts EXERCISE_SNOOZE_LATER back to this receiver.
 * showReminderWithText opens the splash screen instead and picks its text from days since the last
 * exercise, the device language and days since the user was marked new. It snoozes through a
 * REMINDER_LATER broadcast with id 2048, and both methods hand a Reminder.Builder to
 * Reminder.show.
 */
package com.zaldadex.workout.framework.feature.reminder;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import zalledex.armworkoutformen.armexercises.R;

import com.android.utils.reminder.Reminder;
import com.zaldadex.workout.framework.data.WorkoutSp;
import com.zaldadex.workout.framework.feature.me.ReminderSetActivity;
import com.google.android.gms.internal.ads.DateTimeUtils;

import zalledex.armworkoutformen.armexercises.router.AppRouter;
import app.prefs.PrefsUtils;
import reminder.ReminderReceiverBase;
import app.backup.AppContextHolder;
import app.locale.LocaleConfig;

import java.util.Random;

import kotlin.properties.ReadWriteProperty;

public class MyReminderReceiver extends ReminderReceiverBase {
    @Override
    public boolean isReminderEnabled() {
        // Whether reminders fire is read from the static AppContextHolder.reminderEnabled flag.
        return AppContextHolder.reminderEnabled;
    }

    @Override
    public void showReminder(Context context, int i) {
        Intent intent = AppRouter.INSTANCE.getMainIntent(context);
        intent.putExtra("from_notification", true);
        int i2 = Build.VERSION.SDK_INT;
        // One PendingIntent serves as both the content and the Start action; the flag value passed
        // depends on whether the device runs API 23 or later.
        PendingIntent intent2 = PendingIntent.getActivity(context, 0, intent, i2 >= 23 ? 201326592 : 134217728);
        Intent intent3 = new Intent(context, MyReminderReceiver.class);
        intent3.setAction("com.zj.lib.reminder.action.EXERCISE_SNOOZE_LATER");
        intent3.putExtra("packageName", context.getPackageName());
        // Request code 3 keeps this snooze broadcast distinct from the content PendingIntent,
        // which uses 0.
        PendingIntent intent4 = PendingIntent.getBroadcast(context, 3, intent3, i2 >= 23 ? 201326592 : 134217728);
        String text = context.getString(R.string.start_workout, context.getString(com.cylalor.workouthelper.vo.R.string.app_name));
        Reminder.Builder builder = new Reminder.Builder(context);
        builder.id = i;
        builder.channel = "exercise";
        builder.smallIcon = R.drawable.ic_notification_title;
        builder.largeIcon = R.drawable.ic_logo_notification;
        builder.title = builder.context.getText(com.cylalor.workouthelper.vo.R.string.app_name);
        builder.ticker = builder.context.getText(com.cylalor.workouthelper.vo.R.string.app_name);
        builder.color = R.color.colorPrimary;
        builder.text = text;
        builder.contentIntent = intent2;
        builder.snoozeText = context.getString(R.string.snooze);
        builder.snoozeIntent = intent4;
        builder.startText = context.getString(R.string.start);
        builder.startIntent = intent2;

        new Reminder(builder).show();
    }

    @Override
    public void showReminderWithText(Context context, int i) {
        PendingIntent intent;
        // If building the splash intent throws, the error is printed and the notification falls
        // back to opening ReminderSetActivity, still marked from_notification.
        try {
            Intent intent2 = AppRouter.INSTANCE.getSplashIntent(context);
            intent2.putExtra("from_notification", true);
            int i2 = Build.VERSION.SDK_INT;
            intent = PendingIntent.getActivity(context, 0, intent2, i2 >= 23 ? 201326592 : 134217728);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent3 = new Intent(context, ReminderSetActivity.class);
            intent3.putExtra("from_notification", true);
            intent = PendingIntent.getActivity(context, 0, intent3, Build.VERSION.SDK_INT >= 23 ? 201326592 : 134217728);
        }
        String language = context.getResources().getConfiguration().locale.getLanguage();
        long newUserTime = PrefsUtils.getLong(context, com.cylalor.workouthelper.vo.R.string.key_is_new_user, 0L);
        WorkoutSp workoutSp = WorkoutSp.instance;
        // The last exercise time is read from WorkoutSp's delegated property; a value of 0 or less
        // means no exercise is recorded.
        long longValue = ((Number) ((ReadWriteProperty) WorkoutSp.lastExerciseTimePref).getValue(workoutSp, WorkoutSp.propertyDelegates[2])).longValue();
        String text = context.getString(R.string.start_workout, context.getString(com.cylalor.workouthelper.vo.R.string.app_name));
        // The default text is start_workout. A recorded exercise at least 3 days ago switches it
        // to notification_text_by_day, where 4 days gives the argument "4".
        if (longValue > 0L) {
            int daysSinceExercise = DateTimeUtils.daysBetween(longValue, System.currentTimeMillis());
            if (daysSinceExercise >= 3) {
                text = context.getString(R.string.notification_text_by_day, "" + daysSinceExercise);
            }
        }
        // For English locales with a recorded new-user time, the text is chosen again: a lapse of
        // 3 or more days uses reminder_x_day, exactly day 2 since becoming new uses
        // notification_text_test, and anything else takes a random entry of reminder_random. For
        // example, a last exercise 1 day ago and a new-user time 2 days ago give
        // notification_text_test.
        if (!TextUtils.isEmpty(language) && TextUtils.equals(language.toLowerCase(LocaleConfig.locale), "en") && newUserTime > 0L) {
            int daysSinceExercise = DateTimeUtils.daysBetween(longValue, System.currentTimeMillis());
            int daysSinceNewUser = DateTimeUtils.daysBetween(newUserTime, System.currentTimeMillis());
            Log.e("--reminder--", daysSinceExercise + "no  first" + daysSinceNewUser);
            if (longValue > 0L && daysSinceExercise >= 3) {
                text = context.getString(R.string.reminder_x_day, "" + daysSinceExercise);
            } else if (daysSinceNewUser == 2) {
                text = context.getString(R.string.notification_text_test);
            } else {
                String[] stringArray = context.getResources().getStringArray(R.array.reminder_random);
                text = stringArray[new Random().nextInt(stringArray.length)];
            }
        }
        // Snooze goes back to this receiver as REMINDER_LATER, carrying id 2048 and the package
        // name; its request code 2048 matches that id.
        Intent intent4 = new Intent(context, MyReminderReceiver.class);
        intent4.setAction("com.zj.lib.reminder.action.REMINDER_LATER");
        intent4.putExtra("id", 2048);
        intent4.putExtra("packageName", context.getPackageName());

        PendingIntent broadcast = PendingIntent.getBroadcast(context, 2048, intent4, Build.VERSION.SDK_INT >= 23 ? 201326592 : 134217728);

        Reminder.Builder builder = new Reminder.Builder(context);
        builder.id = i;
        builder.smallIcon = R.drawable.ic_notification_title;
        builder.largeIcon = R.drawable.ic_logo_notification;
        builder.title = builder.context.getText(com.cylalor.workouthelper.vo.R.string.app_name);
        builder.ticker = builder.context.getText(com.cylalor.workouthelper.vo.R.string.app_name);
        builder.color = R.color.colorPrimary;
        builder.text = text;
        builder.contentIntent = intent;
        builder.snoozeText = context.getString(R.string.snooze);
        builder.snoozeIntent = broadcast;
        builder.startText = context.getString(R.string.start);
        builder.startIntent = intent;

        new Reminder(builder).show();
    }
}
