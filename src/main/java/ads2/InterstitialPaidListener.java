package ads2;

import android.content.Context;

import app.admob.card.AdEventReporter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reports paid events for the interstitial held by the given InterstitialAdListener. The ad is
 * read when the event fires, and a missing ad gives a null response id.
 */
public final class InterstitialPaidListener implements e9.n_2 {

   @Override
   public final void a(e9.h_2 adValue) {
      Intrinsics.checkNotNullParameter(adValue, "adValue");
      Context context = this.listener.context;
      String adUnitId = this.listener.interstitialAd.adUnitId;
      String interstitialResponseId = null;
      n9.a_2 interstitialAd = this.listener.interstitialAd.interstitialAd;
      if (interstitialAd != null) {
         e9.q_2 interstitialAdinfo = interstitialAd.a();
         if (interstitialAdinfo != null) {
            interstitialResponseId = interstitialAdinfo.a();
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
