package app.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import app.lanredor.DrinkSettings;
import app.preferences.LanreDorPrefs;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import timber.log.Timber;

/**
 * The drink reminder alarm of the water plan. It fires at the start of the reminder window of
 * water_plan_pref and then every reminder interval up to the window end, and again from the next
 * day's window start, each time opening DrinkReminderActivity. Once today's cups reach the target
 * (targetFinished), the next reminder is the next day's window start.
 */
public final class ReminderManager {

    /** Request code of the reminder's pending intent. */
    private static final int REQUEST_CODE = 100;

    private final DrinkSettings settings;
    public final Context context;

    public ReminderManager(DrinkSettings settings) {
        this.settings = settings;
        this.context = settings.context;
    }

    public Context getContext() {
        return context;
    }

    public Timber.Tree getLogger() {
        return Timber.tag("WaterReminder");
    }

    /**
     * The next reminder time after now, in millis; 0 when the module or the reminder is off.
     */
    public long getNextTime() {
        if (!settings.isEnabled() || DrinkSettings.getReminderMode() == 0) {
            return 0L;
        }
        boolean finished = false;
        try {
            finished = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> TargetFinishedCheckKt.targetFinished(this, continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return nextTimeAfter(System.currentTimeMillis(), finished);
    }

    long nextTimeAfter(long now, boolean targetFinished) {
        LanreDorPrefs prefs = LanreDorPrefs.INSTANCE;
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(now);
        start.set(Calendar.HOUR_OF_DAY, prefs.getReminderStartHour());
        start.set(Calendar.MINUTE, prefs.getReminderStartMinute());
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.HOUR_OF_DAY, prefs.getReminderEndHour());
        end.set(Calendar.MINUTE, prefs.getReminderEndMinute());
        // The interval is stored in millis; an unset or bad value falls back to one hour.
        long interval = prefs.getReminderInterval() > 0 ? prefs.getReminderInterval() : 3600000L;
        long time = start.getTimeInMillis();
        if (now >= time) {
            time += ((now - time) / interval + 1) * interval;
        }
        if (targetFinished || time > end.getTimeInMillis()) {
            start.add(Calendar.DAY_OF_MONTH, 1);
            time = start.getTimeInMillis();
        }
        return time;
    }

    /** Arms the alarm for the next reminder time, or cancels it when the reminder is off. */
    public void schedule() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        // Named by string, so this class does not need the popup's screen classes to build.
        Intent intent = new Intent().setClassName(context, "com.zaldadex.workout.lanredor.activity.DrinkReminderActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long next = getNextTime();
        if (next == 0L) {
            alarmManager.cancel(pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, next, pendingIntent);
        }
    }

    /** Checks the reminder when the user comes back (unlock): arms the next one, or cancels it. */
    public void check() {
        schedule();
    }

    /** Arms the reminder at app start (the reminder mode and window decide whether it rings). */
    public void start() {
        schedule();
    }

    /** Re-arms the reminder after a drink or a settings change. */
    public void refresh() {
        schedule();
    }
}
