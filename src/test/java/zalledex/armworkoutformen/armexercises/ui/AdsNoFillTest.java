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
import android.view.View;
import android.webkit.WebView;

import com.pelronix.tips.tip.Post;
import com.pelronix.tips.tip.TipListActivity;
import com.pelronix.tips.tip.detail.TipDetailActivity;
import org.json.JSONObject;
import java.util.ArrayList;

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

    @Test
    public void tipsBannerFindsNoFillSoThePostPageKeepsItsAdCardHidden() throws Exception {
        // the tips list asks the banner helper for a banner; the stand-in has no fill
        Robolectric.buildActivity(TipListActivity.class).setup();
        ArrayList<Post> posts = new ArrayList<>();
        for (int id : new int[] {31, 32}) {
            posts.add(new Post(new JSONObject("{\"id\":" + id + ",\"link\":\"http://127.0.0.1/p/" + id
                    + "\",\"title\":{\"rendered\":\"Tip " + id + "\"}}")));
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TipDetailActivity.class)
                .putParcelableArrayListExtra("extra_post_list", posts).putExtra("extra_post_position", 0);
        Activity page = Robolectric.buildActivity(TipDetailActivity.class, open).setup().get();
        WebView web = page.findViewById(com.pelronix.tips.R.id.web);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        ShadowLooper.idleMainLooper();
        // the page is shown with its way on to the next post, and no banner in its ad card
        assertEquals(View.VISIBLE, page.findViewById(com.pelronix.tips.R.id.post_detail_navigate_pre_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(com.pelronix.tips.R.id.post_detail_ad_layout).getVisibility());
    }
}
