package app.lanredor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import app.preferences.DrinkConfig;
import app.preferences.LanreDorPrefs;

/**
 * The water plan: the daily target (drinkConfig), whether the module is on, and the drink
 * reminder, which pops up DrinkReminderActivity every reminder interval inside the reminder window
 * of water_plan_pref while the reminder mode is not 0. One instance serves the whole app.
 */
public final class DrinkSettings {

    private static DrinkSettings instance;

    public final Context context;
    /** The target and reminder factors; App overwrites them from the remote drink_config. */
    public DrinkConfig drinkConfig = new DrinkConfig();
    private final Reminder reminder = new Reminder();

    private DrinkSettings(Context context) {
        this.context = context;
    }

    public static synchronized DrinkSettings get(Context context) {
        if (instance == null) {
            instance = new DrinkSettings(context.getApplicationContext());
        }
        return instance;
    }

    /** Whether the water module has been switched on. */
    public boolean isEnabled() {
        return LanreDorPrefs.INSTANCE.isModuleEnable();
    }

    /** Cups to drink a day. */
    public int getDailyTarget() {
        return drinkConfig.getDrinkTarget();
    }

    public Reminder getReminder() {
        return reminder;
    }

    /** The cup size picked, an index into DrinkUnitHelper's ml and oz tables. */
    public static int getCupIndex() {
        return LanreDorPrefs.INSTANCE.getCupIndex();
    }

    /** The reminder mode; 0 is off. */
    public static int getReminderMode() {
        return LanreDorPrefs.INSTANCE.getReminderMode();
    }

    /** Stores the reminder mode and re-arms or cancels the reminder to match. */
    public static void setReminderMode(int mode) {
        LanreDorPrefs.INSTANCE.setReminderMode(mode);
        if (instance != null) {
            instance.reminder.refresh();
        }
    }

    /** The capacity unit: 0 ml, 1 fl oz. */
    public static int getUnit() {
        return LanreDorPrefs.INSTANCE.getCapacityUnit();
    }

    /**
     * The drink reminder alarm. It fires at the window start and then every reminder interval up
     * to the window end, and again from the next day's window start.
     */
    public final class Reminder {

        /** Request code of the reminder's pending intent. */
        private static final int REQUEST_CODE = 100;

        public Context getContext() {
            return context;
        }

        /**
         * The next reminder time after now, in millis; 0 when the module or the reminder is off.
         */
        public long getNextTime() {
            if (!isEnabled() || getReminderMode() == 0) {
                return 0L;
            }
            return nextTimeAfter(System.currentTimeMillis());
        }

        long nextTimeAfter(long now) {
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
            if (time > end.getTimeInMillis()) {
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

        /** Re-arms the reminder after a drink or a settings change. */
        public void refresh() {
            schedule();
        }
    }
}
