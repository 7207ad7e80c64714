/*
 * Forwards paid events from a loaded interstitial to AdEventReporter, taking context, ad unit, tag
 * and common config from the InterstitialAdListener that created it.
 */
package ads2;

import android.content.Context;

import app.admob.card.AdEventReporter;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialPaidListener implements OnPaidEventListener {

   @Override
   public final void onPaidEvent(AdValue adValue) {
      Intrinsics.checkNotNullParameter(adValue, "adValue");
      // Values are read when the event fires, not captured at registration, so they reflect the
      // wrapper's state at that moment.
      Context context = this.listener.context;
      String adUnitId = this.listener.interstitialAd.adUnitId;
      // Reported as null if the wrapper holds no ad or the ad has no ResponseInfo.
      String interstitialResponseId = null;
      com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = this.listener.interstitialAd.interstitialAd;
      if (interstitialAd != null) {
         ResponseInfo interstitialAdinfo = interstitialAd.getResponseInfo();
         if (interstitialAdinfo != null) {
            interstitialResponseId = interstitialAdinfo.getResponseId();
         }
      }

      String responseId = interstitialResponseId;
      AdEventReporter.reportPaidEvent(context, adValue, adUnitId, responseId, this.listener.interstitialAd.tag, this.listener.interstitialAd.commonConfig);
   }

   public InterstitialPaidListener(InterstitialAdListener listener) {
      this.listener = listener;
   }

   public final InterstitialAdListener listener;
}
