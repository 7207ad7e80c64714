/*
 * Handles load results for an Ad Manager interstitial on behalf of one InterstitialAd wrapper. A
 * failure is forwarded to the wrapper's listener as an AdError. A success stores the loaded ad on
 * the wrapper, notifies the listener and attaches an InterstitialPaidListener that reads its data
 * back through this callback.
 */
package ads2;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.AdLogger;

import common.AdError;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdListener extends AdManagerInterstitialAdLoadCallback {

   @Override
   public void onAdFailedToLoad(LoadAdError loadAdError) {

      Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
      super.onAdFailedToLoad(loadAdError);
      // Error code and message go only into the AdError for the listener; the log line below
      // records just the tag and event name.
      if (InterstitialAd.getListener(this.interstitialAd) != null) {
         InterstitialAd.getListener(this.interstitialAd).onAdLoadFailed(this.context, new AdError(this.interstitialAd.tag + ":onAdFailedToLoad errorCode:" + loadAdError.getCode() + " -> " + loadAdError.getMessage(), 1));
      }

      // Logs the interstitial tag followed by the event name
      androidx.recyclerview.widget.StringAppender.logAppended(new StringBuilder(), this.interstitialAd.tag, ":onAdFailedToLoad", AdLogger.getInstance(), this.context);
   }

    @Override
    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        super.onAdLoaded(interstitialAd);
        // The ad is stored before the listener runs, so the wrapper already holds it when
        // notified, and the paid listener later reads it from here.
        this.interstitialAd.interstitialAd = interstitialAd;
        if(InterstitialAd.getListener(this.interstitialAd)!= null){
            // An interstitial has no view to hand over, so null goes where the banner path passes
            // its AdView.
            InterstitialAd.getListener(this.interstitialAd).onAdLoaded(this.context, null);
            com.google.android.gms.ads.interstitial.InterstitialAd interstitialad = this.interstitialAd.interstitialAd;
            if (interstitialad != null) {
                interstitialad.setOnPaidEventListener(new InterstitialPaidListener(this));
            }
        }
        androidx.recyclerview.widget.StringAppender.logAppended(new StringBuilder(), this.interstitialAd.tag, ":onAdLoaded", AdLogger.getInstance(), this.context);
    }

   public InterstitialAdListener(InterstitialAd interstitialAd, Context context) {
      super();
      this.interstitialAd = interstitialAd;
      this.context = context;
   }

   public final InterstitialAd interstitialAd;
   public final Context context;
}
