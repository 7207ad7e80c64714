/*
 * Schedules and cancels reminder wake-ups, each keyed by an int type. setAlarm arms two paths per
 * type: an AlarmManager broadcast whose request code is the type, and a CheckJobService job whose
 * id is JOB_BASE_ID + type. clearAlarmAndJob removes both. update re-plans type 15 and the water
 * reminder (type 20) and re-arms type 16 for a day later; updateDateChange arms type 10. Water
 * timing comes from nextOrLastWaterTime, which reads a start–end window and an interval from
 * StepUtils settings.
 */
package com.zaldadex.pedometer.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.zaldadex.pedometer.data.DateUtils;
import com.zaldadex.pedometer.service.CheckJobService;

import java.util.Calendar;

public class ReminderUtils {

    /**
     * Shared static buffer that holds the water window's start and end in HHMM form. It is
     * replaced with get2Time's result on each nextOrLastWaterTime call.
     */
    private static int[] waterTimes = new int[2];

    public static int TYPE_REMINDER_START = 0;
    public static int TYPE_REMINDER_END = 1;
    /**
     * Job ids are JOB_BASE_ID + type, so type 20 uses job 130.
     */
    public static int JOB_BASE_ID = 110;

    public static void clearAlarmAndJob(Context context, int type) {
        clearAlarm(context, type);
        clearJob(context, type);
    }

    public static void clearJob(Context context, int type) {
        try {
            int id = JOB_BASE_ID + type;
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancel(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cancel only matches a PendingIntent with the same request code (the type) and an equal
     * intent. Extras such as "type" don't affect that match.
     */
    public static void clearAlarm(Context context, int type) {
        try {
            int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            PendingIntent pi = PendingIntent.getBroadcast(context, type, getAlarmJobIntent(context, type), flags);

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.cancel(pi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean enableJob(Context context) {
        return true;
    }

    /**
     * Limits the broadcast to this app's package and derives the action from the package name.
     */
    public static Intent getAlarmJobIntent(Context context, int type) {
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction(context.getPackageName() + ".ACTION_BROADCAST_ALARM_JOB");
        intent.putExtra("type", type);
        return intent;
    }

    public static void setAlarm(Context context, final int type, final long delay) {
        Log.i("ReminderUtils", new StringBuilder("setAlarm type=").append(type).append(" delay=").append(delay / 1000).append("s").toString());
        {
            int flagStartType = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            PendingIntent pi = PendingIntent.getBroadcast(context, type, getAlarmJobIntent(context, type), flagStartType);
            long start = System.currentTimeMillis() + delay;
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Any earlier alarm and job for this type are removed first, so only the new time
            // stays armed.
            try {
                am.cancel(pi);
            } catch (Exception e) {
                e.printStackTrace();
            }
            clearJob(context, type);
            try {
                // From Android 12 on, if canScheduleExactAlarms is false, an inexact while-idle
                // alarm is used instead, and the system may deliver it late.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (am.canScheduleExactAlarms()) {
                        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, start, pi);
                    } else {
                        am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, start, pi);
                    }
                } else {
                    am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, start, pi);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A job is also scheduled with a window from delay to delay + 30 s. For example, a
            // delay of 60000 gives 60000–90000 ms.
            final int dealayedId = JOB_BASE_ID + type;
            {
                ComponentName componentName = new ComponentName(context, CheckJobService.class);
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                final JobInfo jobInfo = new JobInfo.Builder(dealayedId, componentName)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                        .setMinimumLatency(delay)
                        .setOverrideDeadline(delay + 30000)
                        .build();
                try {
                    jobScheduler.schedule(jobInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Arms only the job path, with a window 5 s either side of delay: 60000 gives 55000–65000 ms.
     * A delay of 5000 or less keeps delay as the minimum, so 3000 gives 3000–8000.
     */
    public static void setAlarmFreq(Context context, final int type, final long delay) {
        clearJob(context, type);
        long delayMax= delay + 5000;
        long delayMin = delay;
        if (delay > 5000) {
            delayMin -= 5000;
        }
        final int dealayedId = JOB_BASE_ID + type;
        {
            ComponentName componentName = new ComponentName(context, CheckJobService.class);
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            final JobInfo jobInfo = new JobInfo.Builder(dealayedId, componentName)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                    .setMinimumLatency(delayMin)
                    .setOverrideDeadline(delayMax)
                    .build();
            try {
                jobScheduler.schedule(jobInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Converts HHMM to minutes since midnight: 2130 becomes 21 × 60 + 30 = 1290.
     */
    public static int getMinuteFromHourMinute(int hourMinute) {
        int hour = hourMinute / 100;
        int minute = hourMinute % 100;
        int min = hour * 60 + minute;
        return min;
    }

    /**
     * Inside the window, before today's goal is met, next=true returns the minutes since the last
     * interval tick. In that case next=false returns the minutes to the next tick, or, if that
     * tick falls past the window end, the minutes until the window starts tomorrow. Otherwise
     * next=true returns -1 and next=false returns the minutes until the window start.
     */
    public static int nextOrLastWaterTime(Context context, boolean next) {
        int nextTime = -1;
        int lastTime = -1;
        long time = StepUtils.getLong(context, "key_reminder_water_time", 58984500L);
        long unit = StepUtils.checkWaterCupUnit(context, null);
        float goal = StepUtils.getWaterGoalSize(context, StepUtils.checkWaterGoalIdx(context, null), unit);
        float now = StepUtils.parseWaterMark(context, StepUtils.checkWaterNow(context, null), Long.valueOf(unit), null);
        boolean goalReachedToday = now >= goal;

        waterTimes = StepUtils.get2Time(time, waterTimes);

        Calendar calNow = Calendar.getInstance();
        int timee = calNow.get(Calendar.HOUR_OF_DAY) * 100 + calNow.get(Calendar.MINUTE);
        // A window with start ≥ end wraps past midnight. Now counts as inside at or after start or
        // at or before end, and negative differences get 1440 added.
        if (!goalReachedToday && waterTimes[0] >= waterTimes[1] && (timee >= waterTimes[0] || timee <= waterTimes[1])) {
            lastTime = getMinuteFromHourMinute(timee) - getMinuteFromHourMinute(waterTimes[0]);
            if (lastTime < 0) {
                lastTime += 24 * 60;
            }
            nextTime  = getMinuteFromHourMinute(waterTimes[1]) - getMinuteFromHourMinute(timee);
            if (nextTime < 0) {
                nextTime += 24 * 60;
            }
        } else if (!goalReachedToday && waterTimes[1] >= waterTimes[0]
                && timee >= waterTimes[0] && timee <= waterTimes[1]) {
            lastTime = getMinuteFromHourMinute(timee) - getMinuteFromHourMinute(waterTimes[0]);
            nextTime  = getMinuteFromHourMinute(waterTimes[1]) - getMinuteFromHourMinute(timee);
        } else {
            // Outside the window, or once the goal is reached, lastTime stays -1 and nextTime
            // counts to the next start, wrapping to tomorrow.
            nextTime = getMinuteFromHourMinute(waterTimes[0]) - getMinuteFromHourMinute(timee);
            if (nextTime < 0) {
                nextTime += 24 * 60;
            }
        }
        // Example: window 0900–2100, interval 100, now 2055. That gives lastTime 715, nextTime 5
        // and lastCourse 15. The next tick is 85 minutes away, past the end, so 1440 − 715 = 725
        // is returned, which is 0900 tomorrow.
        if (lastTime >= 0) {
            int courseNum = (int) StepUtils.getLong(context, "key_reminder_water_interval", 60L);
            int lastCourse = lastTime % courseNum;
            if (next) {
                return lastCourse;
            } else {
                if (courseNum - lastCourse <= nextTime) {
                    return courseNum - lastCourse;
                } else {
                    return 24 * 60 - lastTime;
                }
            }
        } else {
            if (next) {
                return -1;
            }
            return nextTime;
        }
    }

    /**
     * Clears types 15, 27 and 16. It then re-plans type 15 with a default time of 830, which
     * updateOne's HHMM split reads as 8:30, and then the water reminder. Type 16 is re-armed
     * exactly 24 h ahead, and type 27 is only cleared.
     */
    public static void update(Context context) {
        clearAlarmAndJob(context, 15);
        clearAlarmAndJob(context, 27);
        clearAlarmAndJob(context, 16);

        {
            updateOne(context, "key_reminder_switch", true, "key_reminder_day", 127L, "key_reminder_time", 830, 15);
            updateWater(context);
        }

        long delta = 24 * 3600 * 1000L;
        setAlarm(context, 16, delta);
    }

    /**
     * Arms type 10 for the instant DateUtils.getNextDayMills returns, replacing any earlier type
     * 10 alarm and job.
     */
    public static void updateDateChange(Context context) {
        clearAlarmAndJob(context, 10);
        {
            long nextDay = DateUtils.getNextDayMills();
            long delta = nextDay - System.currentTimeMillis();
            setAlarm(context, 10, delta);
        }
    }
    /**
     * Arms one daily reminder only when its switch is on and its day value is non-zero; it clears
     * nothing itself. The HHMM time is set on today's calendar with seconds zeroed. If that moment
     * has passed, it moves one day ahead, but only when checkDayOfWeekHasReminder accepts
     * DAY_OF_WEEK + 1; otherwise the check is run for today.
     */
    public static void updateOne(Context context, String switchExtra, boolean defaultSwith, String dayExtra,
                                 long dayDefault, String timeExtra, int timeDefault, int type) {
        boolean isOpen = StepUtils.getBoolean(context, switchExtra, defaultSwith);
        if (isOpen) {
            long days = StepUtils.getLong(context, dayExtra, dayDefault);
            if (days != 0l) {
                long time = StepUtils.getLong(context, timeExtra, timeDefault);
                Calendar calNow = Calendar.getInstance();
                int currDay = calNow.get(Calendar.DAY_OF_WEEK);
                int currHour = (int) (time / 100);
                int currMin = (int) (time % 100);
                calNow.set(Calendar.HOUR_OF_DAY, currHour);
                calNow.set(Calendar.MINUTE, currMin);
                calNow.set(Calendar.SECOND, 0);
                long targetTime = calNow.getTimeInMillis();
                long now = System.currentTimeMillis();
                if (targetTime < now) {
                    boolean next = StepUtils.checkDayOfWeekHasReminder(context, currDay + 1, days);
                    if (next) {
                        targetTime = DateUtils.getTargetDayTime(calNow, 1);
                        setAlarm(context, type, targetTime - now);
                    }
                } else {
                    boolean today = StepUtils.checkDayOfWeekHasReminder(context, currDay, days);
                    if (today) {
                        setAlarm(context, type, targetTime - now);
                    }
                }
            }
        }
    }

    /**
     * Always clears type 20, then re-arms it only when the water tracker and its reminder switch
     * are both on.
     */
    public static void updateWater(Context context) {
        clearAlarmAndJob(context, 20);
        boolean waterTracker = StepUtils.checkWaterTracker(context, null);
        boolean isOpen = false;
        if (waterTracker) {
            isOpen = StepUtils.getBoolean(context, "key_reminder_water_switch", false);
        }
        if (isOpen) {
            int time = nextOrLastWaterTime(context, false);
            Log.e("TEST-Reminder", "next water time " + time);
            Calendar calNow = Calendar.getInstance();
            // Adds the minutes to now and zeroes the seconds. For example, 10 minutes at 20:50:40
            // targets 21:00:00, a delay of 560,000 ms.
            calNow.add(Calendar.MINUTE, time);
            calNow.set(Calendar.SECOND, 0);
            setAlarm(context, 20, calNow.getTimeInMillis() - System.currentTimeMillis());
        }
    }
}
