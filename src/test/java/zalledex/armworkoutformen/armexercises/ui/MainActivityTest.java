package zalledex.armworkoutformen.armexercises.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.TimeUnit;

import app.backup.AppContextHolder;
import app.backup2.FacebookAccountFailedDialog;
import app.filedownload.FacebookWebLogin;
import app.util.EventParams;
import server.ResourceServer;
import app.main.ChallengeFragment;
import app.main.MainFragment;
import app.main.MeFragment;
import app.main.ReportFragment;
import app.main.WorkoutFragment;
import com.chibatching.kotpref.pref.AbstractPref;
import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.framework.data.WorkoutSp;
import com.zaldadex.workout.framework.feature.me.TTSSettingsActivity;
import testing.AppTestRunner;
import testing.ServerFiles;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.MyWorkoutDataDetailActivity;

/**
 * The main screen as the splash opens it, and the intents other screens, reminders
 * and notifications send it.
 */
@RunWith(AppTestRunner.class)
public class MainActivityTest {

    @Before
    public void deviceHasRoom() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
    }

    private static ActivityController<MainActivity> openFromSplash() {
        Intent intent = new Intent().putExtra("main_from_page", "from_splash").putExtra("page", 0).putExtra("from", 0);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return main;
    }

    /** Drops the screens that the start-up opened (the voice engine's data check). */
    private static void startUpDone(ActivityController<MainActivity> main) {
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
        }
    }

    private static void tab(MainActivity main, int index) {
        ((ViewGroup) main.getMainFragment().getBottomBar().tabContainer).getChildAt(index).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void newIntent(ActivityController<MainActivity> main, Intent intent) {
        main.newIntent(intent);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void mainScreenSwitchesBetweenItsFourTabs() {
        MainActivity main = openFromSplash().get();
        MainFragment shell = main.getMainFragment();
        Class<?>[] pages = {ChallengeFragment.class, WorkoutFragment.class, ReportFragment.class, MeFragment.class};
        for (int index : new int[] {1, 2, 3, 0}) {
            tab(main, index);
            assertEquals(index, shell.selectedTab);
            assertEquals(pages[index], shell.getFragments()[index].getClass());
            for (int other = 0; other < 4; other++) {
                assertEquals("tab " + other, other != index, shell.getFragments()[other].isHidden());
            }
        }
    }

    @Test
    public void startUpChecksTheVoiceEngineAndReportsTheSavedCrashTextOnce() throws Exception {
        File crash = AppContextHolder.getLogFile(org.robolectric.RuntimeEnvironment.getApplication());
        try (FileWriter writer = new FileWriter(crash)) {
            writer.write("java.lang.IllegalStateException: last crash");
        }
        MainActivity main = openFromSplash().get();
        assertEquals("android.speech.tts.engine.CHECK_TTS_DATA", shadowOf(main).getNextStartedActivity().getAction());
        // coming from the splash, the consent question (its status is still unknown) comes first
        TextView consent = ShadowDialog.getLatestDialog().findViewById(com.cylalor.workouthelper.vo.R.id.ad_consent_tip);
        assertTrue(consent.getText().toString().contains(main.getString(R.string.main_setting)));
        assertFalse(crash.exists());

        // an empty file holds nothing to report and stays
        assertTrue(crash.createNewFile());
        openFromSplash();
        assertTrue(crash.exists());
    }

    @Test
    public void backOnThePlanTabQuitsWithoutAQuitDialogWhenNoAdIsReadyAndOtherTabsGoBackToPlan() {
        MainActivity main = openFromSplash().get();
        tab(main, 2);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, main.getMainFragment().selectedTab);
        assertFalse(main.isFinishing());

        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(main.isFinishing());
        assertEquals("no quit dialog without an ad", before, ShadowDialog.getLatestDialog());
        assertNull(quitdialog.QuitDialogManager.getInstance().dialog);
    }

    @Test
    public void resumeRunsTheInjectedHooksAndChecksForAPendingWebLogin() throws Exception {
        ActivityController<MainActivity> main = openFromSplash();
        startUpDone(main);
        // no web login pending: the hooks and the check leave the screen as it is
        Dialog before = ShadowDialog.getLatestDialog();
        main.pause().resume();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertEquals(before, ShadowDialog.getLatestDialog());

        // a web login is pending: the lookup finds no user (nobody signed in, no answer), the
        // loading dialog closes and the pending login is used up
        FacebookWebLogin.INSTANCE.setLoginPending(true);
        main.pause().resume();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof android.app.ProgressDialog);
        assertTrue(loading.isShowing());
        assertFalse(FacebookWebLogin.INSTANCE.isLoginPending());
        assertTrue(ServerFiles.await(() -> !loading.isShowing()));
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        // the web-login server names the account; the storage holds no backup of it, so the
        // sync ends on the "account has no data" dialog
        File served = java.nio.file.Files.createTempDirectory("served").toFile();
        ServerFiles.put(served, "weblogin/getinfo",
                "{\"data\":\"{\\\"uid\\\":\\\"u1\\\",\\\"providerData\\\":[{\\\"email\\\":\\\"a@b.example\\\"}]}\"}".getBytes("UTF-8"));
        ResourceServer.start(8080, served);
        try {
            FacebookWebLogin.INSTANCE.setLoginPending(true);
            main.pause().resume();
            assertTrue(ServerFiles.await(() -> ShadowDialog.getLatestDialog() instanceof FacebookAccountFailedDialog));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("u1", EventParams.getPrefs().getString("firebase_user_id", ""));
        } finally {
            ResourceServer.stop();
        }
    }

    @Test
    public void reminderTapReopensTheLastWorkoutOnItsDay() {
        ActivityController<MainActivity> main = openFromSplash();
        startUpDone(main);
        tab(main.get(), 3);
        newIntent(main, new Intent().putExtra("from_notification", true));
        assertEquals(0, main.get().getMainFragment().selectedTab);
        assertNull("no last workout yet", shadowOf(main.get()).getNextStartedActivity());

        Workout last = new Workout(100002L, 6, 1000L, 2000L, 600, 60, 10, 12, 80.0);
        ((AbstractPref) WorkoutSp.lastWorkoutPref).setValue(WorkoutSp.instance, WorkoutSp.propertyDelegates[3], last);
        tab(main.get(), 1);
        newIntent(main, new Intent().putExtra("from_notification", true));
        assertEquals(0, main.get().getMainFragment().selectedTab);
        Intent session = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), session.getComponent().getClassName());
        assertEquals(100002L, session.getLongExtra("workout_id", 0));
        assertEquals(6, session.getIntExtra("workout_day", 0));
    }

    @Test
    public void otherScreensSwitchTheMainPage() {
        ActivityController<MainActivity> main = openFromSplash();
        startUpDone(main);
        MainActivity activity = main.get();
        newIntent(main, new Intent().putExtra("page", 2));
        assertEquals(2, activity.getMainFragment().selectedTab);

        newIntent(main, new Intent().putExtra("page", 3));
        assertEquals(3, activity.getMainFragment().selectedTab);
        Intent voice = shadowOf(activity).getNextStartedActivity();
        assertEquals(TTSSettingsActivity.class.getName(), voice.getComponent().getClassName());
        assertTrue(voice.getBooleanExtra("from_tts_activity", false));

        newIntent(main, new Intent().putExtra("main_from_page", "from_result").putExtra("TAG_SHOW_TIP", true));
        assertEquals(0, activity.getMainFragment().selectedTab);
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWorkoutDataDetailActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(1, history.getIntExtra("workout_history_detail_pager_index", 0));
        assertTrue(history.getBooleanExtra("TAG_SHOW_TIP", false));

        // an unknown page changes nothing
        tab(activity, 1);
        newIntent(main, new Intent().putExtra("page", 7));
        assertEquals(1, activity.getMainFragment().selectedTab);
        newIntent(main, new Intent().putExtra("main_from_page", "from_splash"));
        assertEquals(0, activity.getMainFragment().selectedTab);

        // back from a finished workout (result 233): a toast over the pages, no workout this week
        activity.onActivityResult(233, Activity.RESULT_OK, null);
        ViewGroup container = activity.findViewById(R.id.fl_container);
        ViewGroup toast = (ViewGroup) container.getChildAt(container.getChildCount() - 1);
        assertEquals(activity.getString(R.string.toast_nice_start),
                ((TextView) toast.getChildAt(toast.getChildCount() - 1)).getText().toString());
    }
}
