package app.pedometer.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zaldadex.pedometer.data.DatabaseUtils;
import com.zaldadex.pedometer.service.CounterService;
import com.zaldadex.pedometer.utils.StepUtils;

import app.lib.keeper.ServiceKeeper;
import app.settings.AppPreferences;

/**
 * Helpers of the step counter screens.
 */
public final class PedometerHelper {

    private PedometerHelper() {
    }

    private static int startedActivities;

    /**
     * Set up at app start: keeps StepUtils.isAppInForeground true while one of the app's
     * activities is started, since the step counter service may start only then (Android 12+);
     * the service keeper keeps the step counter alive while counting is on, and stops when it is
     * stopped.
     */
    public static void start(final Application application) {
        StepUtils.setOnStepCounterStopListener(new StepUtils.OnStepCounterStopListener() {
            @Override
            public void onStepCounterStopped() {
                ServiceKeeper.stop(application);
            }
        });
        keepCounterAlive(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                StepUtils.isAppInForeground = true;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                StepUtils.isAppInForeground = true;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities = Math.max(0, startedActivities - 1);
                StepUtils.isAppInForeground = startedActivities > 0;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Readies the step counter at first start: sends it its settings and starts it when steps are
     * open and neither paused nor already counting.
     */
    public static void init(Context context) {
        AppPreferences preferences = AppPreferences.INSTANCE;
        if (preferences.getHasOpenStep()) {
            update(context);
            if (!preferences.getHasStepPaused2() && !isRunning(context)) {
                resume(context, null);
            }
        }
    }

    /** Stops the step counter and deletes its step records (reset app). */
    public static void clearData(Context context) {
        StepUtils.stopCount(context);
        DatabaseUtils.clearAll(context);
    }

    /** Clears the step counter's kept state: today's counting base and its weight and height. */
    public static void clearCache(Context context) {
        StepUtils.clearSp(context);
        StepUtils.clearWeightHeight(context);
    }

    /** Sends the step counter service its current settings (goal, units, body data). */
    public static void update(Context context) {
        StepUtils.notifyConfig(context);
    }

    /** Whether the step counter service runs. */
    public static boolean isRunning(Context context) {
        return StepUtils.isCounted(context);
    }

    /** Starts the step counter service again; startMsg, when given, is its custom action. */
    public static void resume(Context context, String startMsg) {
        StepUtils.startCount(context, startMsg);
        keepCounterAlive(context);
    }

    private static void keepCounterAlive(Context context) {
        if (StepUtils.isShouldAlive(context)) {
            ServiceKeeper.start(context, CounterService.class, StepUtils.getFreqAliveCheckInterval(context));
        }
    }

    /** Stops the step counter service (step counting paused). */
    public static void stop(Context context) {
        StepUtils.stopCount(context);
    }

    /**
     * Starts the activity; a failure, such as no activity to handle the intent, is only printed.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
