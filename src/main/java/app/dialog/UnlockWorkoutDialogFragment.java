/*
 * Dialog offering ways to unlock a workout, with rewarded-video ads handled through shared static
 * ad state. animateOut fades the mask and slides the root away. It then clears
 * InterstitialLoader's timeout handler, the VideoAdLoader callback, the VideoAdCache listener and
 * WorkoutBackup's progress dialog, removes the fragment and tells the host activity whether it
 * closed. The same cleanup runs in onDestroy, and in onResume when InterstitialLoader.adClosed is
 * set, which then animates out; hasRewardVideoAd survives recreation through the saved state.
 */
package app.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.adcore.AdHolder;
import app.ads.InterstitialLoader;
import app.ads.VideoAdCache;
import app.ads.VideoAdLoader;
import app.adview.AdDisplay;
import analytics.Analytics;
import progress.AnimationEndListener;
import app.base.BaseDialogFragment;
import app.billing.PurchaseStore;
import app.click.FreeTrialClickListener;
import app.click.UnlockOnceClickListener;
import app.selviren.WorkoutBackup;
import kotlin.jvm.functions.Function1;
import app.listener.DelayedViewActionRunnable;
import app.report.ui.DrinkWaterDialogClickListener;
import app.report.ui.ReportDialogClickListener;
import app.core.utils.ScreenUtils;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity;
import com.android.billing.data.SkuDetail;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UnlockWorkoutDialogFragment extends BaseDialogFragment {
    public static final int NO_INDEX = 0;
   public static final int DEFAULT_STATE;
   /**
    * Set by DialogContextCallbacks.onRewarded; once true, the ad's close slides this dialog out as
    * closed.
    */
   public boolean hasRewardVideoAd;
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   static {
      DEFAULT_STATE = 0;
   }

   /**
    * Removes the fragment tagged "UnlockWorkoutDialog" and then calls closeUpsellFragment with
    * isClosed boxed as a Boolean; if no fragment has that tag, neither happens.
    */
   public static final void removeUnlockDialog(FragmentManager fm, boolean isClosed, Function1 closeUpsellFragment) {
      Fragment fragment = fm.findFragmentByTag("UnlockWorkoutDialog");
      if(fragment != null) {
         FragmentTransaction transaction = fm.beginTransaction();
         transaction.remove(fragment);
         transaction.commitAllowingStateLoss();
         closeUpsellFragment.invoke(isClosed);
      }

   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      // Written here and read back in onCreate so an earned reward survives recreation.
      outState.putBoolean("hasRewardVideoAd", this.hasRewardVideoAd);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      boolean hasReward;
      // With no saved state or no stored key, the current field value is kept, which is false on a
      // new instance.
      if(savedInstanceState != null) {
         hasReward = savedInstanceState.getBoolean("hasRewardVideoAd", this.hasRewardVideoAd);
      } else {
         hasReward = this.hasRewardVideoAd;
      }

      this.hasRewardVideoAd = hasReward;
   }

   @Override
   public void initViews() {
      Activity activity = this.getHostActivity();
      Analytics.logEvent(activity, "unlock_show", "");
      SkuDetail detail = PurchaseStore.getSkuDetail("zalledex.armworkoutformen.armexercises.premiumyearly");
      String price;
      // The yearly price comes from the cached SKU detail; if either the detail or its price is
      // null, the fixed fallback string is shown instead.
      if(detail == null || (price = detail.getPrice()) == null) {
         price = "$39.99";
      }

      ((TextView)this.findCachedView(R.id.tv_charge)).setText(this.getString(R.string.free_trial_des_year, price));
      ((ConstraintLayout)this.findCachedView(R.id.ly_unlock_once)).setOnClickListener(new UnlockOnceClickListener(this, 2));
      ((ConstraintLayout)this.findCachedView(R.id.ly_free_seven_day)).setOnClickListener(new FreeTrialClickListener(this, 1));
      ((ConstraintLayout)this.findCachedView(R.id.ly_close)).setOnClickListener(new DialogClickListener(this, 1));
      ((ImageView)this.findCachedView(R.id.iv_close)).setOnClickListener(new ReportDialogClickListener(this, 2));
      // The close area uses DialogClickListener type 1, which calls animateOut(false); after all
      // listeners are set, a runnable is posted to the main looper to run after the current
      // main-thread work.
      this.findCachedView(R.id.view_mask).setOnClickListener(new DrinkWaterDialogClickListener(this, 2));
      (new Handler(Looper.getMainLooper())).post(new DelayedViewActionRunnable(this, 2));
   }

   /**
    * Cache-first lookup: a miss searches getView() and stores only non-null results, so a lookup
    * made before the view exists returns null and is retried next time.
    */
   public View findCachedView(int id) {
      View view = this.viewCache.get(id);
      if(view == null) {
         View root = this.getView();
         if(root != null) {
            view = root.findViewById(id);
            if(view != null) {
               this.viewCache.put(id, view);
               return view;
            }
         }

         view = null;
      }

      return view;
   }

   /**
    * Nothing happens, not even removal, unless both the mask and root views exist and the fragment
    * is added. Mask and root animate over the same 300 ms, but only the root's listener acts, so
    * removal follows the slide of one full screen height.
    */
   public final void animateOut(final boolean isClosed) {
      if(this.findCachedView(R.id.view_mask) != null
              && (ConstraintLayout)this.findCachedView(R.id.ly_root) != null && this.isAdded()) {
         this.findCachedView(R.id.view_mask).animate().alpha(0.0F).setDuration(300L).start();
         // Slide the dialog off the bottom of the screen, then remove it
         ((ConstraintLayout)this.findCachedView(R.id.ly_root)).animate()
                 .translationY(ScreenUtils.getScreenHeight(this.getHostActivity())).setListener(new AnimationEndListener() {
            @Override
            public void onEnd(Animator animator) {
               // The fragment can be detached during the 300 ms slide; without this check
               // requireActivity would throw.
               if(!UnlockWorkoutDialogFragment.this.isAdded()) {
                  return;
               }

               // removeCallbacksAndMessages(null) drops every pending timeout callback before the
               // handler reference is cleared, and the loader callback and cache listener are then
               // nulled.
               Handler handler = InterstitialLoader.timeoutHandler;
               if(handler != null) {
                  handler.removeCallbacksAndMessages(null);
               }

               InterstitialLoader.timeoutHandler = null;
               VideoAdLoader.getInstance().callback = null;
               VideoAdCache.getInstance().listener = null;

               // If dismiss throws, the exception is printed and the static reference keeps its
               // value.
               try {
                  ProgressDialog progressDialog = WorkoutBackup.progressDialog;
                  if(progressDialog != null) {
                     progressDialog.dismiss();
                  }

                  WorkoutBackup.progressDialog = null;
               } catch (Exception e) {
                  e.printStackTrace();
               }

               FragmentManager supportFragmentManager = UnlockWorkoutDialogFragment.this.requireActivity().getSupportFragmentManager();
               // The host must be MyWorkoutInstructionActivity or the cast throws; its unlock
               // callback receives isClosed, true after an ad close and false from the close area.
               UnlockWorkoutDialogFragment.removeUnlockDialog(supportFragmentManager, isClosed,
                       ((MyWorkoutInstructionActivity)UnlockWorkoutDialogFragment.this.getHostActivity()).getUnlockCallback());
            }
         }).setDuration(300L).start();
      }
   }

   @Override
   public void onDestroy() {
      // Repeats the ad-state cleanup so it happens even when the dialog goes away without
      // animateOut.
      super.onDestroy();
      Handler handler = InterstitialLoader.timeoutHandler;
      if(handler != null) {
         handler.removeCallbacksAndMessages(null);
      }

      InterstitialLoader.timeoutHandler = null;
      VideoAdLoader.getInstance().callback = null;
      VideoAdCache.getInstance().listener = null;

      try {
         ProgressDialog progressDialog = WorkoutBackup.progressDialog;
         if(progressDialog != null) {
            progressDialog.dismiss();
         }

         WorkoutBackup.progressDialog = null;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.viewCache.clear();
   }

   @Override
   public void onPause() {
      super.onPause();
      Activity activity = this.getHostActivity();
      VideoAdLoader loader = VideoAdLoader.getInstance();
      AdHolder ad = loader.ad;
      if(ad != null) {
         AdDisplay display = ad.display;
         if(display != null) {
            display.pause(activity);
         }
      }

      // A video ad still loading when the dialog pauses is marked as not loading and loses its
      // callback.
      if(loader.isLoading) {
         loader.isLoading = false;
         loader.callback = null;
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      Activity activity = this.getHostActivity();
      AdHolder ad = VideoAdLoader.getInstance().ad;
      if(ad != null) {
         AdDisplay display = ad.display;
         if(display != null) {
            display.resume(activity);
         }
      }

      // adClosed is consumed here: the cleanup runs, the flag is reset so a later resume does not
      // repeat it, and the dialog slides out as closed.
      boolean adClosed = InterstitialLoader.adClosed;
      boolean shouldClose = false;
      if(adClosed) {
         Handler handler = InterstitialLoader.timeoutHandler;
         if(handler != null) {
            handler.removeCallbacksAndMessages(null);
         }

         InterstitialLoader.timeoutHandler = null;
         VideoAdLoader.getInstance().callback = null;
         VideoAdCache.getInstance().listener = null;

         try {
            ProgressDialog progressDialog = WorkoutBackup.progressDialog;
            if(progressDialog != null) {
               progressDialog.dismiss();
            }

            WorkoutBackup.progressDialog = null;
         } catch (Exception e) {
            e.printStackTrace();
         }

         InterstitialLoader.adClosed = false;
         shouldClose = true;
      }

      if(shouldClose) {
         this.animateOut(true);
      }

   }

   @Override
   public void clearFindViewByIdCache() {
      this.viewCache.clear();
   }

   @Override
   public int getLayoutId() {
      return R.layout.unlock_workout_dialog;
   }
}
