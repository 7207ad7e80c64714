package app.reminder;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.zaldadex.pedometer.data.DateUtils;
import com.zaldadex.pedometer.utils.ReminderUtils;

public class ReminderUpdateTask implements Runnable {

    @Override
    public void run() {
        Log.d("updateReminder", "thread start " + SystemClock.elapsedRealtime());
        // The reminders are re-armed first, then the date-change alarm 10; its delay is the time
        // to the next midnight.
        ReminderUtils.update(context);
        ReminderUtils.clearAlarmAndJob(context, 10);
        ReminderUtils.setAlarm(context, 10, DateUtils.getNextDayMills() - System.currentTimeMillis());
        Log.d("updateReminder", "thread end " + SystemClock.elapsedRealtime());
    }

    public final Context context;

    public ReminderUpdateTask(Context context) {
        this.context = context;
    }
}
