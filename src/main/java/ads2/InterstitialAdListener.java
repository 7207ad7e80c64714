package ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.y01;

import xa.o6_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the loaded interstitial on its InterstitialAd and passes load results to that ad's
 * listener when one is set.
 */
public final class InterstitialAdListener extends f9.c_2 {

   @Override
   public void onAdFailedToLoad(e9.l_2 loadAdError) {

      Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
      super.onAdFailedToLoad(loadAdError);
      if (InterstitialAd.getListener(this.interstitialAd) != null) {
         InterstitialAd.getListener(this.interstitialAd).notifyFailed(this.context, new o6_2(this.interstitialAd.tag + ":onAdFailedToLoad errorCode:" + loadAdError.a + " -> " + loadAdError.b, 1));
      }

      // Logs the interstitial tag followed by the event name
      androidx.recyclerview.widget.m_2.c(new StringBuilder(), this.interstitialAd.tag, ":onAdFailedToLoad", y01.e(), this.context);
   }

    @Override
    public void onAdLoaded(Object loadedAd) {
        // Throws ClassCastException if the loaded object is not an f9.b_2.
        f9.b_2 interstitialAd = (f9.b_2) loadedAd;
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        super.onAdLoaded(interstitialAd);
        // The ad is stored before the listener is notified, so the listener can already read it
        // from the InterstitialAd.
        this.interstitialAd.interstitialAd = interstitialAd;
        if(InterstitialAd.getListener(this.interstitialAd)!= null){
            InterstitialAd.getListener(this.interstitialAd).notifyLoaded(this.context, null);
            n9.a_2 interstitialad = this.interstitialAd.interstitialAd;
            // Paid events are hooked up only when a listener is registered.
            if (interstitialad != null) {
                interstitialad.e(new InterstitialPaidListener(this));
            }
        }
        androidx.recyclerview.widget.m_2.c(new StringBuilder(), this.interstitialAd.tag, ":onAdLoaded", y01.e(), this.context);
    }

   public InterstitialAdListener(InterstitialAd interstitialAd, Context context) {
      super();
      this.interstitialAd = interstitialAd;
      this.context = context;
   }

   public final InterstitialAd interstitialAd;
   public final Context context;
}
