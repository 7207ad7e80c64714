/*
 * Bridges rewarded-video ad events to the unlock dialog: a reward sets its hasRewardVideoAd flag,
 * and a later close slides the dialog out as closed.
 */
package app.dialog;

import android.content.Context;

import app.ads.VideoAdLoader;

public final class DialogContextCallbacks implements VideoAdLoader.VideoAdLoadListener {
   public final UnlockWorkoutDialogFragment dialog;

   public DialogContextCallbacks(UnlockWorkoutDialogFragment dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClosed(Context context) {
      UnlockWorkoutDialogFragment dialog = this.dialog;
      // Closing the ad without a prior reward leaves the dialog open.
      if(dialog.hasRewardVideoAd) {
         dialog.animateOut(true);
      }

   }

   @Override
   public void onRewarded(Context context) {
      this.dialog.hasRewardVideoAd = true;
   }

   @Override
   public void onError(Context context) {
   }

   @Override
   public void onReady(Context context) {
   }
}
