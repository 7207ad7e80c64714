package ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.y01;

import app.admob.card.AdEventReporter;
import xa.o6_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards banner events to the BannerAd's listener when one is set, and logs each event under the
 * banner's tag.
 */
public final class BannerAdListener extends e9.c_2 {
   public final BannerAd bannerAd;
   public final Activity activity;
   public final Context context;

   public BannerAdListener(BannerAd bannerAd, Activity activity, Context context) {
      super();
      this.bannerAd = bannerAd;
      this.activity = activity;
      this.context = context;
   }

   @Override
   public void onAdClicked() {
      super.onAdClicked();
      // Logs the banner tag followed by the event name
      androidx.recyclerview.widget.m_2.c(new StringBuilder(), this.bannerAd.tag, ":onAdClicked", y01.e(), this.context);
   }

   @Override
   public void onAdClosed() {
      super.onAdClosed();
      androidx.recyclerview.widget.m_2.c(new StringBuilder(), this.bannerAd.tag, ":onAdClosed", y01.e(), this.context);
   }

   @Override
   public void onAdFailedToLoad(e9.l_2 loadAdError) {

      Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
      super.onAdFailedToLoad(loadAdError);
      // The listener callback and the log both carry the tag, error code and message, in slightly
      // different formats.
      if (BannerAd.getListener(this.bannerAd) != null) {
         BannerAd.getListener(this.bannerAd).notifyFailed(this.context, new o6_2(bannerAd.tag + ":onAdFailedToLoad, errorCode : " + loadAdError.a + " -> " + loadAdError.b, 1));
      }

      y01.e().h(this.context, bannerAd.tag + ":onAdFailedToLoad errorCode:" + loadAdError.a + " -> " + loadAdError.b);
   }

   @Override
   public void onAdImpression() {
      super.onAdImpression();
      if (BannerAd.getListener(this.bannerAd) != null) {
         BannerAd.getListener(this.bannerAd).notifyImpression(this.context);
      }

      androidx.recyclerview.widget.m_2.c(new StringBuilder(), this.bannerAd.tag, ":onAdImpression", y01.e(), this.context);
   }

   @Override
   public void onAdLoaded() {
      super.onAdLoaded();
      if (BannerAd.getListener(this.bannerAd) != null) {
         BannerAd.getListener(this.bannerAd).notifyLoaded(this.activity, this.bannerAd.adView);
      // The paid-event listener is attached only when a listener is registered and the ad view
      // exists at load time.
      if (this.bannerAd.adView != null) {
                    this.bannerAd.adView.setOnPaidEventListener((new e9.n_2() {
                        @Override
                        public final void a(e9.h_2 adValue) {
                            Intrinsics.checkNotNullParameter(adValue, "adValue");
                            Context context;
                            String adUnitId;
                            String responseId;
                            // These fields are read when a paid event fires, not when the listener
                            // is attached, so later changes to the banner are seen.
                            context   = BannerAdListener.this.context;
                            adUnitId  = bannerAd.adUnitId;
                            e9.j_2 bannerAdView = bannerAd.adView;
                            // The response id stays null if the view or its response info is
                            // missing, and the event is still reported.
                            String bannerResponseId = null;
                            if (bannerAdView != null) {
                                e9.q_2 bannerAdinfo = bannerAdView.getResponseInfo();
                                if (bannerAdinfo != null) {
                                    bannerResponseId = bannerAdinfo.a();
                                }
                            }
                            responseId  = bannerResponseId;
                            AdEventReporter.reportPaidEvent(context, adValue, adUnitId, responseId, bannerAd.tag, bannerAd.commonConfig);
                        }
                    }));
              }
      }
      androidx.recyclerview.widget.m_2.c(new StringBuilder(), this.bannerAd.tag, ":onAdLoaded", y01.e(), this.context);
   }

   @Override
   public void onAdOpened() {
      super.onAdOpened();
      androidx.recyclerview.widget.m_2.c(new StringBuilder(), this.bannerAd.tag, ":onAdOpened", y01.e(), this.context);
      // Unlike the other events, this one is logged before the listener is notified.
      if (BannerAd.getListener(this.bannerAd) != null) {
         BannerAd.getListener(this.bannerAd).notifyOpened(this.context);
      }

   }
}
