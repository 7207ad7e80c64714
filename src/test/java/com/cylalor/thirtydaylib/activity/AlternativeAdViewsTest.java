package com.cylalor.thirtydaylib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import net.galdelio.ad.api.bannerad.SomaBannerAdView;
import net.galdelio.ad.api.listener.BannerAdListener;
import net.galdelio.ad.api.nativead.SomaNativeAdRequest;
import testing.AppTestRunner;
import unnamed.SessionReader;

/** The helper activities for banner and card ads, and the Soma banner and native ad on the no-fill ad stand-in. */
@RunWith(AppTestRunner.class)
public class AlternativeAdViewsTest {

    @Test
    public void helperActivitiesStoreThemselvesAndSomaAdsGetNoFill() {
        EmptyActivityForBannerAd banner = Robolectric.buildActivity(EmptyActivityForBannerAd.class,
                new Intent(RuntimeEnvironment.getApplication(), EmptyActivityForBannerAd.class)).setup().get();
        assertSame(banner, SessionReader.activeBannerActivity);
        assertTrue(banner.isFinishing());
        Intent next = shadowOf(banner).getNextStartedActivity();
        assertEquals(EmptyActivityForCardAd.class.getName(), next.getComponent().getClassName());
        EmptyActivityForCardAd card = Robolectric.buildActivity(EmptyActivityForCardAd.class, next).setup().get();
        assertSame(card, SessionReader.activeCardActivity);
        assertTrue(card.isFinishing());

        List<String> events = new ArrayList<>();
        SomaBannerAdView bannerView = new SomaBannerAdView(banner, "130626426", new BannerAdListener() {
            public void onBannerAdPresent() {
                events.add("present");
            }

            public void onBannerAdFailed(String error) {
                events.add("failed: " + error);
            }

            public void onBannerAdClick() {
                events.add("click");
            }
        });
        assertNull(bannerView.bannerResponse);
        // a click on the empty banner is told, and opens nothing
        bannerView.imageview.performClick();
        assertNull(shadowOf(banner).getNextStartedActivity());
        assertEquals("[failed: no fill, click]", events.toString());
        bannerView.destroy();
        bannerView.imageview.performClick();
        assertEquals(2, events.size());

        SomaNativeAdRequest nativeAd = new SomaNativeAdRequest();
        nativeAd.requestNativeAd(card, "130626427");
        assertNull(nativeAd.nativeResponse);
        nativeAd.reportClickTrackers();
        assertNull(shadowOf(card).getNextStartedActivity());
    }
}
