package zalledex.armworkoutformen.armexercises.ui.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.fit2.WeightInfo;
import app.guide.WeightStepCallback;
import app.settings.AppPreferences;
import com.chibatching.kotpref.pref.AbstractPref;
import com.cytevex.widget.picker.NumberPickerView;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import health.HealthPrefs;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;

/**
 * The new-user guide, opened as the splash opens it (no extras). Each time its next
 * button is enabled it runs NewGuideActivity.checkAppSignature, which refuses this build. The runs
 * here go on behind that refusal: a security manager lets the check compare and take its refusal
 * branch, and refuses the step after it (climbing to the root thread group to interrupt every
 * thread) and the process exit, so neither the test runner's threads nor the JVM are hit.
 */
@RunWith(AppTestRunner.class)
public class NewUserGuideTest {

    /** What the refused check and the shutdown did. */
    static final List<String> refused = new ArrayList<>();

    static final class RefuseShutdown extends SecurityManager {
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkPermission(Permission permission, Object context) {
        }

        @Override
        public void checkExit(int status) {
            refused.add("exit " + status);
            throw new SecurityException("exit refused");
        }

        @Override
        public void checkAccess(ThreadGroup group) {
            boolean climb = false;
            boolean check = false;
            for (StackTraceElement frame : new Throwable().getStackTrace()) {
                climb |= frame.getClassName().equals(ThreadGroup.class.getName()) && frame.getMethodName().equals("getParent");
                check |= frame.getClassName().equals(NewGuideActivity.class.getName()) && frame.getMethodName().equals("checkAppSignature");
            }
            if (climb && check) {
                refused.add("climb to " + group.getName());
                throw new SecurityException("thread group climb refused");
            }
        }
    }

    @Before
    public void setUp() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        refused.clear();
        System.setSecurityManager(new RefuseShutdown());
    }

    @After
    public void tearDown() {
        System.setSecurityManager(null);
    }

    private static ActivityController<NewUserGuideActivity> openGuide() {
        ActivityController<NewUserGuideActivity> guide = Robolectric.buildActivity(NewUserGuideActivity.class,
                new Intent(Intent.ACTION_VIEW)).setup();
        ShadowLooper.idleMainLooper();
        return guide;
    }

    private static View page(NewUserGuideActivity guide, int index, int id) {
        ShadowLooper.idleMainLooper();
        return guide.getPages().get(index).getView().findViewById(id);
    }

    private static boolean guideComplete() {
        return (Boolean) ((AbstractPref) AppPreferences.hasGuideCompletePref).getValue(AppPreferences.instance, AppPreferences.p[20]);
    }

    private static void next(NewUserGuideActivity guide) {
        guide.findViewById(R.id.tv_btn).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks body weight on the first two pages and goes on to the weight page. */
    private static void toWeightPage(NewUserGuideActivity guide) {
        next(guide);
        page(guide, 1, R.id.bg_body).performClick();
        next(guide);
        page(guide, 2, R.id.bg_body).performClick();
        next(guide);
        assertEquals(3, guide.currentPage);
    }

    private static void pick(NumberPickerView picker, String value) {
        int index = Arrays.asList(picker.getDisplayedValues()).indexOf(value);
        assertTrue(value, index >= 0);
        picker.setValue(index);
    }

    @Test
    public void appSignatureCheckRefusesThisBuildAndItsShutdownKillsTheProcess() throws Exception {
        openGuide();
        // the installed path does not match the table: the refusal branch begins
        assertTrue(refused.toString(), refused.get(0).startsWith("climb to"));

        // what the refusal starts: the shutdown thread kills the process, then exits
        Thread shutdown = new Thread(new NewGuideActivity$2());
        shutdown.setUncaughtExceptionHandler((thread, error) -> refused.add(error.getMessage()));
        shutdown.start();
        shutdown.join(5000);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(refused.toString(), refused.contains("exit 0") && refused.contains("exit refused"));
    }

    @Test
    public void guideWizardStoresZoneLevelTypeWeightAndHeightThenOpensTheResult() {
        ActivityController<NewUserGuideActivity> controller = openGuide();
        NewUserGuideActivity guide = controller.get();
        page(guide, 0, R.id.bg_biceps).performClick();
        page(guide, 0, R.id.bg_triceps).performClick();
        next(guide);
        assertEquals(1, guide.currentPage);
        page(guide, 1, R.id.bg_dumbbell).performClick();
        next(guide);
        page(guide, 2, R.id.bg_dumbbell).performClick();
        next(guide);
        assertEquals(3, guide.currentPage);
        pick((NumberPickerView) page(guide, 3, R.id.integerPicker), "93");
        next(guide);
        pick((NumberPickerView) page(guide, 4, R.id.integerPicker), "5");
        pick((NumberPickerView) page(guide, 4, R.id.decimalPicker), "9");
        next(guide);

        Intent result = shadowOf(guide).getNextStartedActivity();
        assertEquals(NewUserGuideSuccessActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // the finished guide closes (its pages pause and are destroyed with it) and stores what was
        // picked, in the units shown for the test's US locale (lb, ft and in)
        controller.pause().stop().destroy();
        assertEquals(93f, HealthPrefs.getLastInputWeightValue2(), 0.01);
        assertEquals(0, HealthPrefs.getWeightUnit());
        assertEquals(175.26f, HealthPrefs.getLastInputHeightValue2(), 0.01);
        assertEquals(3, HealthPrefs.getHeightUnit());
        assertEquals(100002L, AppPreferences.instance.getUserGuideZone2());
        assertEquals(1, AppPreferences.instance.getGuideLevel2());
        assertEquals(2L, AppPreferences.instance.getGuideAndIndexType2());
        assertTrue(refused.size() >= 5);
    }

    @Test
    public void skipMarksTheGuideDoneWithBodyWeightAndOpensMain() {
        NewUserGuideActivity guide = openGuide().get();
        guide.findViewById(R.id.text_skip).performClick();

        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("from_splash", main.getStringExtra("main_from_page"));
        assertTrue(guideComplete());
        assertEquals(0, AppPreferences.instance.getIndexLevelBody());
        assertEquals(1L, AppPreferences.instance.getGuideAndIndexType2());
    }

    @Test
    public void linkingGoogleFitWithNobodySignedInAsksSignInAndReportsTheFailure() {
        // a new user: no type stored yet (another test of this class stores one)
        AppPreferences.instance.setGuideAndIndexType(-1L);
        NewUserGuideActivity guide = openGuide().get();
        toWeightPage(guide);
        page(guide, 3, R.id.ly_check).performClick();
        assertTrue(guide.loadingDialog.isShowing());

        ShadowActivity.IntentForResult signIn = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), signIn.intent.getComponent().getClassName());
        assertEquals(3, signIn.requestCode);
        shadowOf(guide).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();

        assertEquals(guide.getString(R.string.connect_to_google_fit_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(null, guide.loadingDialog);
    }

    @Test
    public void aWeightSyncedFromGoogleFitIsShownOnTheWeightPage() {
        NewUserGuideActivity guide = openGuide().get();
        toWeightPage(guide);

        // Fit holds a newer weight of 70 kg: it is stored and the picker shows it in lb
        new WeightStepCallback(guide).onWeightSaved(new WeightInfo(70f, System.currentTimeMillis()));
        assertEquals(154.32f, HealthPrefs.getLastInputWeightValue2(), 0.01);
        assertEquals("154", ((NumberPickerView) page(guide, 3, R.id.integerPicker)).getContentByCurrValue());
    }

    @Test
    public void resultScreenRevealsThePlanAndStartOpensMain() throws Exception {
        AppPreferences.instance.setGuideAndIndexType(1L);
        AppPreferences.instance.setGuideLevel2(2);
        NewUserGuideSuccessActivity success = Robolectric.buildActivity(NewUserGuideSuccessActivity.class,
                new Intent(Intent.ACTION_VIEW)).setup().get();
        assertTrue(guideComplete());
        assertEquals(2, AppPreferences.instance.getIndexLevelBody());
        TextView start = success.findViewById(R.id.btnStart);
        assertFalse(start.isEnabled());

        // the ring fills on a timer of its own (5 steps of 50 ms), then the layouts fade over
        for (int i = 0; i < 300 && success.findViewById(R.id.layoutReady).getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, success.findViewById(R.id.layoutReady).getVisibility());
        assertEquals(View.GONE, success.findViewById(R.id.layoutProgress).getVisibility());
        assertTrue(start.isEnabled());
        assertTrue(((TextView) success.findViewById(R.id.tvBannerLevelTitle)).getText().length() > 0);
        start.performClick();

        Intent main = shadowOf(success).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("from_splash", main.getStringExtra("main_from_page"));
    }
}
