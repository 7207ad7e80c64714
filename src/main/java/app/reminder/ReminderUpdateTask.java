package app.reminder;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import app.imagetarget.TimeUtils;

import app.pedometer.util.AlarmScheduler;

public class ReminderUpdateTask implements Runnable {

    @Override
    public void run() {
        Log.d("updateReminder", "thread start " + SystemClock.elapsedRealtime());
        // Cancelling first leaves only the single reminder 10 scheduled below. Its delay is the
        // next alarm time minus now.
        AlarmScheduler.cancelReminders(context);
        AlarmScheduler.cancelReminder(context, 10);
        AlarmScheduler.scheduleReminder(context, 10, TimeUtils.nextAlarmTime() - System.currentTimeMillis());
        Log.d("updateReminder", "thread end " + SystemClock.elapsedRealtime());
    }

    public final Context context;

    public ReminderUpdateTask(Context context) {
        this.context = context;
    }
}
