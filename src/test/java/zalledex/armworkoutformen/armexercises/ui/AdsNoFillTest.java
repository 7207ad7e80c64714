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

import com.google.ads.consent.ConsentStatus;
import com.zaldadex.pedometer.service.StepCounterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.TimeUnit;

import app.ads.InterstitialCache;
import app.settings.AppPreferences;
import config.RemoteConfig;
import testing.AppTestRunner;

/**
 * The ads on their stand-in (no fill): the consent dialog that the main screen shows after the
 * guide stores the answer, and a tab switch, which asks for an interstitial, goes on without one.
 */
@RunWith(AppTestRunner.class)
public class AdsNoFillTest {

    @Test
    public void consentIsStoredAndTabSwitchesGoOnWithoutAnAd() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        // what the guide's end (GuideFinishAction) stores and opens
        AppPreferences.instance.setHasGuideComplete(true);
        Intent next = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("main_from_page", "from_splash");
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(ConsentStatus.UNKNOWN, RemoteConfig.getConsentStatus(main));
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(com.cylalor.workouthelper.vo.R.id.ad_consent_continue_btn).performClick();
        assertFalse(consent.isShowing());
        assertEquals(ConsentStatus.PERSONALIZED, RemoteConfig.getConsentStatus(main));

        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start itself opened (the voice data check)
        }
        assertTrue(StepCounterTest.clickText(main.getWindow().getDecorView(), "WORKOUT"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(StepCounterTest.clickText(main.getWindow().getDecorView(), "REPORT"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // no ad was loaded, none opened, and the main screen goes on
        assertNull(InterstitialCache.getInstance().ad);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
