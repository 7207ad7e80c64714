package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.fit.GoogleFitManager;
import app.listener.WorkoutListenerHub;
import app.me.ClickableItem;
import app.me.PurchaseRowDescriptor;
import app.settings.AppPreferences;
import app.workout.callbacks.VoiceRowCallback;
import com.zaldadex.workout.framework.feature.me.FeedbackActivity;
import com.zaldadex.workout.framework.feature.me.MyPolicyActivity;
import fitauth.GoogleFitAuthHelper;
import health.HealthPrefs;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.ui.SplashActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.premium.PremiumActivity;

import static testing.ViewTexts.texts;
import static testing.ViewTexts.views;

/** The Me tab and the rows that act from it, in kg and in lb. */
@RunWith(AppTestRunner.class)
public class MeTabTest {

    MainActivity main;

    @Before
    public void deviceHasRoom() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
    }

    /** Launcher start (a first one opens the guide, whose end is then stored), then the Me tab. */
    MeFragment openMe(boolean metric) {
        HealthPrefs.INSTANCE.setWeightUnit(metric ? 1 : 0);
        HealthPrefs.INSTANCE.setHeightUnit(metric ? 0 : 3);
        Intent next = splash();
        if (!next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            AppPreferences.instance.setHasGuideComplete(true);
            SplashActivity.showGuideOnAdClose = false;
            next = splash();
        }
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        click(main, "ME");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (MeFragment) main.getMainFragment().getFragments()[MainFragment.tabMeIndex];
    }

    static Intent splash() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent next = null;
        for (int second = 0; second < 15 && next == null; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void meTabListsTheSettingsAndOpensEachScreen() {
        for (boolean metric : new boolean[] {true, false}) {
            openMe(metric);
            List<String> texts = texts(main.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Back up & restore", "Workout settings",
                    "General settings", "Voice options", "Language", "Health data", "Rate us", "Share with friends",
                    "Feedback", "Privacy policy", "Version 1.0 ")));
            // billing is enabled, so no remove-ads row; no Play services here, so no Google Fit row
            assertNull(main.findViewById(R.id.me_remove_ad));
            assertNull(main.findViewById(R.id.me_fit));
            String[] screens = {"WorkoutSettingsActivity", "GeneralSettingsActivity", "TTSSettingsActivity",
                    "LanguageSetActivity", "ProfileActivity"};
            int[] rows = {R.id.me_workout_settings, R.id.me_general_settings, R.id.me_voice_options, R.id.me_language,
                    R.id.me_health_data};
            for (int i = 0; i < rows.length; i++) {
                main.findViewById(rows[i]).performClick();
                assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith(screens[i]));
            }
        }
    }

    @Test
    public void rateUsAsksAndItsRateButtonOpensTheStoreListing() {
        openMe(true);
        main.findViewById(R.id.me_rate_us).performClick();
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=zalledex.armworkoutformen.armexercises"), store.getData());
    }

    @Test
    public void shareSendsTheAppLinkAsText() {
        openMe(false);
        main.findViewById(R.id.me_share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://share.example/app"));
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).contains(main.getString(R.string.app_name)));
    }

    /** Empty feedback still opens the mail; with storage permission the crash log goes along. */
    @Test
    public void feedbackMailsTheTrimmedTextWithTheDeviceSummaryAndTheCrashLog() throws IOException, InterruptedException {
        openMe(true);
        main.findViewById(R.id.me_feedback).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("me", open.getStringExtra("from"));

        FeedbackActivity blank = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
        blank.findViewById(R.id.btnSend).performClick();
        Intent mail = started(blank, Intent.ACTION_SEND_MULTIPLE);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("(App v1.0"));
        assertNull(mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        assertTrue(blank.isFinishing());

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File crashDir = new File(app.pedometer.util.CrashLogger.getCrashDir(main));
        crashDir.mkdirs();
        try (FileWriter log = new FileWriter(new File(crashDir, "crash.log"))) {
            log.write("java.lang.IllegalStateException: test\n");
        }
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
        ((EditText) screen.findViewById(R.id.etFeedback)).setText("  The timer skips a rest  ");
        screen.findViewById(R.id.btnSend).performClick();
        mail = started(screen, Intent.ACTION_SEND_MULTIPLE);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("The timer skips a rest\n\n"));
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, files.size());
        assertEquals("zalledex.armworkoutformen.armexercises.fileprovider", files.get(0).getAuthority());
    }

    @Test
    public void privacyPolicyOpensThePolicyPage() {
        openMe(false);
        main.findViewById(R.id.me_privacy).performClick();
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(MyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        assertTrue(policy.getStringExtra("url").startsWith("https://privacy.example/"));
        assertEquals(main.getString(R.string.ad_privacy_policy), policy.getStringExtra("title"));
        MyPolicyActivity page = Robolectric.buildActivity(MyPolicyActivity.class, policy).setup().get();
        assertFalse(page.isFinishing());
    }

    /**
     * The Google Fit row as the Me tab builds it (absent here: no Play services): connecting asks
     * for the Fit permission, which the sign-in stand-in refuses; a linked Fit is disconnected.
     */
    @Test
    public void googleFitRowConnectsThroughThePermissionAndDisconnects() {
        MeFragment me = openMe(true);
        ClickableItem row = new ClickableItem(R.id.me_fit);
        new VoiceRowCallback(me).onStyleChanged(row);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(ask, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.connect_to_google_fit_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(GoogleFitManager.isGoogleFitEnabled(main));

        GoogleFitAuthHelper.setGoogleFitOption(main, true);
        new VoiceRowCallback(me).onStyleChanged(row);
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.disconnect_to_google_fit_successfully), ShadowToast.getTextOfLatestToast());
        assertFalse(GoogleFitManager.isGoogleFitEnabled(main));
    }

    /** Gated: billing is enabled, so the Me tab never adds it; its row as the tab's factory makes it. */
    @Test
    public void removeAdsRowOpensThePaywallFromMe() {
        MeFragment me = openMe(false);
        View row = new WorkoutListenerHub(me).createView(new PurchaseRowDescriptor(R.id.me_remove_ad));
        row.findViewById(R.id.ly_go_premium).performClick();
        Intent paywall = shadowOf(main).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("me", paywall.getStringExtra("main_from_page"));
    }

    /** The next activity started with the action; the mail may come from a copying thread. */
    static Intent started(Activity activity, String action) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && action.equals(next.getAction())) {
                return next;
            }
            if (next == null) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        }
        throw new AssertionError(action);
    }

    static void click(Activity activity, String text) {
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                View target = view;
                while (!target.hasOnClickListeners()) {
                    target = (View) target.getParent();
                }
                target.performClick();
                return;
            }
        }
        throw new AssertionError(text);
    }
}
