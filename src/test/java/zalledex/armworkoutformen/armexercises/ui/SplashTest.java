package zalledex.armworkoutformen.armexercises.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads.AdManager;
import app.lp.decode.Decoder;
import app.settings.AppPreferences;
import com.android.utils.reminder.ReminderItem;
import com.chibatching.kotpref.pref.AbstractPref;
import com.zaldadex.pedometer.utils.StepUtils;
import com.zaldadex.workout.lanredor.activity.LanreDorActivity;
import com.zaldadex.workout.framework.data.WorkoutSp;
import reminder.ReminderStore;
import testing.AppTestRunner;
import testing.ServerFiles;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.report.DrinkDetailActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.StepDetailActivity;

/**
 * The splash screen as the launcher, a notification or a shortcut opens it, for
 * a user past the guide.
 */
@RunWith(AppTestRunner.class)
public class SplashTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void pastTheGuide() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        AppPreferences.instance.setHasGuideComplete(true);
        ((AbstractPref) AppPreferences.isNewUserPref).setValue(AppPreferences.instance, AppPreferences.p[19], false);
        SplashActivity.showGuideOnAdClose = false;
    }

    private static SplashActivity splash;

    private static Intent launch(Intent intent) {
        splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Intent next = null;
        for (int second = 0; second < 20 && next == null; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertTrue(splash.isFinishing());
        return next;
    }

    private int armed() {
        return context.getSharedPreferences(ReminderStore.PREFS_NAME, 0).getInt("reminders_armed", -1);
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void splashAdWithNoFillLetsTheSplashGoOnToMain() {
        Intent next = launch(launcher());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("from_splash", next.getStringExtra("main_from_page"));
        assertNotNull("the splash ad was requested", AdManager.getInstance().splashAd);
        assertFalse(AdManager.getInstance().splashAd.loader != null && AdManager.getInstance().splashAd.loader.isLoaded());
    }

    @Test
    public void firstStartAddsOneDefaultReminderAt2030AndEachStartArmsIt() throws Exception {
        launch(launcher());
        assertTrue(ServerFiles.await(() -> armed() == 1));
        assertTrue(WorkoutSp.instance.getHasSetDefaultReminder());
        List<ReminderItem> reminders = ReminderStore.getReminders(context);
        assertEquals(1, reminders.size());
        assertEquals(20, reminders.get(0).hour);
        assertEquals(30, reminders.get(0).minute);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) splash.getSystemService(Context.ALARM_SERVICE));
        Calendar alarm = Calendar.getInstance();
        alarm.setTimeInMillis(alarms.getNextScheduledAlarm().triggerAtTime);
        assertEquals(20, alarm.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, alarm.get(Calendar.MINUTE));

        // the user deletes the reminder: the next start neither brings the default back nor arms
        // anything
        ReminderStore.persistReminders(context, new java.util.ArrayList<>());
        launch(launcher());
        alarms = shadowOf((AlarmManager) splash.getSystemService(Context.ALARM_SERVICE));
        assertTrue(ServerFiles.await(() -> armed() == 0));
        assertTrue(ReminderStore.getReminders(context).isEmpty());
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void lowStorageStopsTheSplashWithADialogAndDismissingItClosesTheApp() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 1, 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith(splash.getString(R.string.phone_memery_low, "0.0").substring(0, 5)));
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertNull("no screen opens behind the dialog", shadowOf(splash).getNextStartedActivity());
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());

        // enough room but no native decoder: the reinstall dialog's OK opens the store listing
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        Decoder.loaded = false;
        try {
            splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        } finally {
            Decoder.loaded = true;
        }
        AlertDialog reinstall = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.reinstall_tip),
                ((TextView) reinstall.findViewById(android.R.id.message)).getText().toString());
        reinstall.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=zalledex.armworkoutformen.armexercises",
                store.getDataString());
    }

    /** The one screen of this app that Android opens for an implicit intent. */
    private String onlyTarget(Intent intent) {
        List<ResolveInfo> targets = context.getPackageManager().queryIntentActivities(intent, 0);
        assertEquals(1, targets.size());
        return targets.get(0).activityInfo.name;
    }

    @Test
    public void externalEntriesOpenTheStepDrinkAndVoiceScreens() {
        // the step notification opens the step screen (which hands it to the splash on a cold start),
        // the drink popup's action the water-plan home: no chooser
        assertEquals(StepDetailActivity.class.getName(), onlyTarget(StepUtils.getMainIntent(context)));
        assertEquals(LanreDorActivity.class.getName(),
                onlyTarget(new Intent(context.getPackageName() + ".action_add_drink").setPackage(context.getPackageName())));
        Intent steps = launch(new Intent(context.getPackageName() + ".MainIntent"));
        assertEquals(1, steps.getIntExtra("from", 0));
        assertEquals(2, steps.getIntExtra("page", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, steps).setup().get();
        assertEquals(StepDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Intent drink = launch(new Intent(context.getPackageName() + ".action_add_drink"));
        assertEquals(2, drink.getIntExtra("from", 0));
        main = Robolectric.buildActivity(MainActivity.class, drink).setup().get();
        Intent drinkScreen = shadowOf(main).getNextStartedActivity();
        assertEquals(DrinkDetailActivity.class.getName(), drinkScreen.getComponent().getClassName());
        assertEquals(context.getPackageName() + ".action_add_drink", drinkScreen.getAction());

        Intent voice = launch(launcher().putExtra("from_tts_activity", true));
        assertEquals(3, voice.getIntExtra("page", 0));
        assertEquals(0, voice.getIntExtra("from", -1));

        // any other action is a plain start
        Intent other = launch(new Intent("other.action"));
        assertEquals(0, other.getIntExtra("page", -1));
    }
}
