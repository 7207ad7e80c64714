package com.zaldadex.pedometer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import androidx.appcompat.widget.Toolbar;
import org.robolectric.shadows.ShadowDialog;
import app.debug.ToggleSettingJ;
import app.dialog2.GuideDialog;
import app.permission.PermissionGuideManager;
import com.cylalor.permissionguide.activity.PermissionGuideActivity;
import org.robolectric.shadows.ShadowBuild;
import zalledex.armworkoutformen.armexercises.utils.PermissionGuideUtils;
import zalledex.armworkoutformen.armexercises.ui.activity.report.StepDetailActivity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaldadex.pedometer.data.DatabaseUtils;
import com.zaldadex.pedometer.data.DateUtils;
import com.zaldadex.pedometer.model.StepInfo;
import com.zaldadex.pedometer.utils.CalcUtils;
import com.zaldadex.pedometer.utils.SpeedUtils;
import com.zaldadex.pedometer.utils.StepUtils;
import com.zaldadex.servicekeeper.service.WatcherService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.TimeUnit;

import app.pedometer.util.PedometerHelper;
import app.settings.AppPreferences;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.ui.SplashActivity;

/**
 * The pedometer: the report tab starts the counter service when steps are open, the hardware step
 * counter's events become the day's steps, the step notification shows them, and the watchdog
 * keeps the counter going.
 */
@RunWith(AppTestRunner.class)
public class StepCounterTest {

    private Application app;
    private Sensor counter;
    private Activity main;

    @Before
    public void device() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true);
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf((SensorManager) app.getSystemService(SensorManager.class)).addSensor(counter);
    }

    @Test
    public void countsStepsInTheBackground() {
        ServiceController<CounterService> service = countSteps(1000, 1012, 1030);
        service.destroy();
        StepInfo today = DatabaseUtils.getStepInfo(app, DateUtils.getDateByTime(System.currentTimeMillis()));
        assertEquals(30, today.getTotalSteps());
        assertTrue(StepUtils.isShouldAlive(app));
    }

    @Test
    public void walkingSpeedTakesTheWholeTimeOfTheLastSteps() {
        SpeedUtils.clearRecords();
        double speed = 0;
        // five updates of 2 steps, 798 ms each: 10 steps in 3.99 s
        for (int i = 0; i < 5; i++) {
            speed = SpeedUtils.updateSpeed(app, 2, 798);
        }
        double km = CalcUtils.getInstance(app).getDistance(10);
        assertTrue(km > 0);
        assertEquals(km / (3.99 / 3600), speed, 0.01);
    }

    @Test
    public void stepNotificationShowsTheStepsOnceCountingIsPaused() {
        ServiceController<CounterService> counting = countSteps(500, 520, 545, 545);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals("45", stepsShown(shadowOf(notifications).getNotification(1)));

        // the step card turned off: the counter stops, its last update goes to the notification service
        StepUtils.stopCount(app);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        counting.destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent update = nextServiceOf(NotificationService.class);
        assertTrue(update.getBooleanExtra("bundle_key_counter_is_quit", false));
        Robolectric.buildService(NotificationService.class, update).create().startCommand(0, 1);
        assertEquals("45", stepsShown(shadowOf(notifications).getNotification(1)));
        assertFalse(StepUtils.isShouldAlive(app));
    }

    @Test
    public void onSdk35TheCounterStaysForegroundItselfAndNeverBindsTheNotificationHelper() {
        ServiceController<CounterService> counting = countSteps(100, 107);
        assertEquals("7", stepsShown(shadowOf(counting.get()).getLastForegroundNotification()));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        // bound as Android binds it, the helper hands itself over through its binder
        NotificationKillerService helper = Robolectric.buildService(NotificationKillerService.class).create().get();
        NotificationKillerService.LocalBinder binder = (NotificationKillerService.LocalBinder)
                helper.onBind(new Intent(app, NotificationKillerService.class));
        assertEquals(helper, binder.getService());
    }

    @Test
    public void theWatchdogStartsTheCounterAgainEachInterval() {
        ServiceController<CounterService> counting = countSteps(10, 12);
        counting.destroy();
        // what the step card's unlock does when counting is open
        PedometerHelper.resume(main, null);
        Intent watcher = nextServiceOf(WatcherService.class);
        assertNotNull("watchdog started", watcher);
        WatcherService service = Robolectric.buildService(WatcherService.class, watcher).create().startCommand(0, 1).get();
        shadowOf(service.handlerThread.getLooper()).idleFor(61, TimeUnit.SECONDS);
        assertNotNull("counter started again", nextServiceOf(CounterService.class));
    }

    @Test
    public void troubleShootingGuideLeadsToTheBatteryOptimisationSettings() {
        // the device's settings app has the battery optimisation list
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.Settings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS), settings);
        StepDetailActivity steps = openTroubleShooting();
        ((GuideDialog) ShadowDialog.getLatestDialog()).protectRow.performClick();
        Intent tutorial = shadowOf(steps).getNextStartedActivity();
        PermissionGuideActivity page = Robolectric.buildActivity(PermissionGuideActivity.class, tutorial).setup().get();
        page.findViewById(R.id.pg_btn_finish).performClick();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
        assertTrue(page.isFinishing());
    }

    @Test
    public void huaweiBatteryRowAsksForTheExemption() {
        ShadowBuild.setManufacturer("HUAWEI");
        StepDetailActivity steps = openTroubleShooting();
        ((GuideDialog) ShadowDialog.getLatestDialog()).autoStartRow.performClick();
        Intent asked = shadowOf(steps).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.getAction());
        assertEquals("package:" + app.getPackageName(), asked.getDataString());
    }

    /** The step screen's trouble-shooting item, on a device read afresh (the guide is read once a process). */
    private StepDetailActivity openTroubleShooting() {
        PermissionGuideManager.sInstance = null;
        PermissionGuideUtils.instance = null;
        // the debug screen's "show trouble shoot" switch: no guide zip is ever downloaded here
        ToggleSettingJ.INSTANCE.onCheckedChanged(null, true);
        StepDetailActivity steps = Robolectric.buildActivity(StepDetailActivity.class,
                new Intent(app, StepDetailActivity.class)).setup().get();
        Toolbar toolbar = steps.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_trouble_shooting).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_trouble_shooting, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return steps;
    }

    /** Opens the report tab with steps on, runs the counter service it starts and feeds it counter totals. */
    private ServiceController<CounterService> countSteps(float... totals) {
        AppPreferences.INSTANCE.setHasOpenStep(true);
        Intent start = openReportTab();
        assertNotNull("counter service started", start);
        ServiceController<CounterService> service = Robolectric.buildService(CounterService.class, start).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(SensorManager.class));
        assertTrue(sensors.hasListener(service.get(), counter));
        long now = System.currentTimeMillis();
        for (float total : totals) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter)
                    .setValues(new float[] {total}).setTimestamp(now * 1_000_000L).build());
            now += 20_000;
            ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        }
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        return service;
    }

    private String stepsShown(Notification notification) {
        View view = notification.bigContentView.apply(app, new FrameLayout(app));
        return ((TextView) view.findViewById(R.id.tv_steps)).getText().toString();
    }

    /** The launcher's start with the guide done, then the REPORT tab, whose step card starts counting. */
    private Intent openReportTab() {
        AppPreferences.instance.setHasGuideComplete(true);
        SplashActivity.showGuideOnAdClose = false;
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = null;
        for (int second = 0; second < 15 && next == null; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        clickText(main.getWindow().getDecorView(), "REPORT");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return nextServiceOf(CounterService.class);
    }

    public static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The last start of the service since the previous call. */
    private Intent nextServiceOf(Class<?> service) {
        Intent next, last = null;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(service.getName())) {
                last = next;
            }
        }
        return last;
    }
}
