/*
 * Relays banner AdView lifecycle callbacks for one BannerAd to the listener that
 * BannerAd.getListener returns, and writes each event to AdLogger under the banner's tag. The
 * constructor binds the wrapper, an Activity used only for load notifications and a Context used
 * for everything else. When a banner loads and a listener is present, a paid-event listener is
 * attached to the AdView. Revenue events then reach AdEventReporter with the ad unit, response id,
 * tag and common config.
 */
package ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.internal.ads.AdLogger;

import app.admob.card.AdEventReporter;
import common.AdError;
import kotlin.jvm.internal.Intrinsics;

public final class BannerAdListener extends AdListener {
   /**
    * Wrapper whose tag, adUnitId, adView and commonConfig are read on each callback, so changes
    * made to it after construction are seen here.
    */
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
      androidx.recyclerview.widget.StringAppender.logAppended(new StringBuilder(), this.bannerAd.tag, ":onAdClicked", AdLogger.getInstance(), this.context);
   }

   @Override
   public void onAdClosed() {
      super.onAdClosed();
      androidx.recyclerview.widget.StringAppender.logAppended(new StringBuilder(), this.bannerAd.tag, ":onAdClosed", AdLogger.getInstance(), this.context);
   }

   @Override
   public void onAdFailedToLoad(LoadAdError loadAdError) {

      Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
      super.onAdFailedToLoad(loadAdError);
      // The external listener is optional; without it the failure is only logged.
      if (BannerAd.getListener(this.bannerAd) != null) {
         // The message joins tag, SDK error code and message: a tag of banner with code 3 and
         // message No fill gives banner:onAdFailedToLoad, errorCode : 3 -> No fill. The second
         // AdError argument is 1 here, as in the interstitial path.
         BannerAd.getListener(this.bannerAd).onAdLoadFailed(this.context, new AdError(bannerAd.tag + ":onAdFailedToLoad, errorCode : " + loadAdError.getCode() + " -> " + loadAdError.getMessage(), 1));
      }

      AdLogger.getInstance().log(this.context, bannerAd.tag + ":onAdFailedToLoad errorCode:" + loadAdError.getCode() + " -> " + loadAdError.getMessage());
   }

   @Override
   public void onAdImpression() {
      super.onAdImpression();
      if (BannerAd.getListener(this.bannerAd) != null) {
         BannerAd.getListener(this.bannerAd).onAdImpression(this.context);
      }

      androidx.recyclerview.widget.StringAppender.logAppended(new StringBuilder(), this.bannerAd.tag, ":onAdImpression", AdLogger.getInstance(), this.context);
   }

   @Override
   public void onAdLoaded() {
      super.onAdLoaded();
      if (BannerAd.getListener(this.bannerAd) != null) {
         // Only this callback passes the Activity; the others pass the Context.
         BannerAd.getListener(this.bannerAd).onAdLoaded(this.activity, this.bannerAd.adView);
      // Paid-event tracking is attached only here, inside the listener check, so a banner loaded
      // without a listener reports no revenue.
      if (this.bannerAd.adView != null) {
                    this.bannerAd.adView.setOnPaidEventListener((new OnPaidEventListener() {
                        @Override
                        public final void onPaidEvent(AdValue adValue) {
                            Intrinsics.checkNotNullParameter(adValue, "adValue");
                            Context context;
                            String adUnitId;
                            String responseId;
                            context   = BannerAdListener.this.context;
                            adUnitId  = bannerAd.adUnitId;
                            AdView bannerAdView = bannerAd.adView;
                            // Stays null when the AdView or its ResponseInfo is missing, and null
                            // is then what gets reported.
                            String bannerResponseId = null;
                            if (bannerAdView != null) {
                                ResponseInfo bannerAdinfo = bannerAdView.getResponseInfo();
                                if (bannerAdinfo != null) {
                                    bannerResponseId = bannerAdinfo.getResponseId();
                                }
                            }
                            responseId  = bannerResponseId;
                            AdEventReporter.reportPaidEvent(context, adValue, adUnitId, responseId, bannerAd.tag, bannerAd.commonConfig);
                        }
                    }));
              }
      }
      androidx.recyclerview.widget.StringAppender.logAppended(new StringBuilder(), this.bannerAd.tag, ":onAdLoaded", AdLogger.getInstance(), this.context);
   }

   @Override
   public void onAdOpened() {
      super.onAdOpened();
      // Unlike the other callbacks that notify, this one logs before notifying the listener.
      androidx.recyclerview.widget.StringAppender.logAppended(new StringBuilder(), this.bannerAd.tag, ":onAdOpened", AdLogger.getInstance(), this.context);
      if (BannerAd.getListener(this.bannerAd) != null) {
         BannerAd.getListener(this.bannerAd).onAdOpened(this.context);
      }

   }
}
