/*
 * Shows a slide-up unlock prompt whose dismissal is driven through static state. A caller must set
 * hostFragmentManager, and can set dismissListener, before dismiss can find and remove the
 * fragment tagged "UnlockWorkoutDialog". initView logs a show event, fills the price text from
 * cached SKU details, wires the click listeners and posts the entrance animation. animateOut runs
 * the reverse animation and hands its boolean to AnimateOutListener. The lifecycle callbacks
 * forward pause, resume and release for the host activity to the shared AdManager.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.exercises;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import zalledex.armworkoutformen.armexercises.R;

import common.base.ui.TimeFormatter;
import common.core.app.main.data.AdUtils;
import common.sdk.ads.mediation.holder.AdHolder;
import common.sdk.ads.mediation.container.AdContainer;
import common.sdk.analytics.EventLogger;

import com.android.billingclient.api.SkuDetails;
import com.zaldadex.workout.base.BaseFragment;

import java.util.HashMap;

import feature.workout.arm.ads.AdManager;
import feature.workout.arm.ui.fragment.exercises.AnimateOutListener;
import feature.workout.arm.ui.fragment.exercises.UnlockOnceClickListener;

import kotlin.jvm.internal.Intrinsics;

import unnamed.DialogClickListener;

public final class UnlockWorkoutDialog extends BaseFragment {
    /**
     * Static, so it is shared by every instance and outlives any one of them; while it is null,
     * dismiss finds nothing and returns false.
     */
    public static FragmentManager hostFragmentManager;

    /**
     * One-shot listener: dismiss calls it at most once and then clears it, whether or not a
     * fragment was found.
     */
    public static DismissListener dismissListener;

    /**
     * Maps an Integer view id to its View; it is filled lazily by _$_findCachedViewById and
     * emptied when the view is destroyed.
     */
    public HashMap viewCache;

    public interface DismissListener {
        void onDismiss(boolean z);
    }

    /**
     * Fades the mask to alpha 0 and slides ly_root down to the hidden offset, both over 300 ms,
     * passing z on to AnimateOutListener; if either view cannot be found, for example once the
     * view is gone, nothing runs.
     */
    public static final void animateOut(UnlockWorkoutDialog unlockWorkoutDialog, boolean z) {
        if (unlockWorkoutDialog._$_findCachedViewById(R.id.view_mask) != null && ((ConstraintLayout) unlockWorkoutDialog._$_findCachedViewById(R.id.ly_root)) != null) {
            unlockWorkoutDialog._$_findCachedViewById(R.id.view_mask).animate().alpha(0.0f).setDuration(300).start();
            ((ConstraintLayout) unlockWorkoutDialog._$_findCachedViewById(R.id.ly_root)).animate().translationY(TimeFormatter.getHiddenOffset(unlockWorkoutDialog.requireHostActivity())).setListener(new AnimateOutListener(z)).setDuration(300).start();
        }
    }

    // Removes the dialog fragment if it is shown and reports the result to the pending listener
    public static final boolean dismiss(boolean z) {
        FragmentManager fragmentManager = hostFragmentManager;
        // Only a fragment added under this exact tag is found, so showing the dialog under any
        // other tag makes dismiss return false.
        Fragment findFragmentByTag = fragmentManager != null ? fragmentManager.findFragmentByTag("UnlockWorkoutDialog") : null;
        if (findFragmentByTag != null) {
            FragmentManager fragmentManager2 = hostFragmentManager;
            FragmentTransaction beginTransaction = fragmentManager2 != null ? fragmentManager2.beginTransaction() : null;
            if (beginTransaction != null) {
                beginTransaction.remove(findFragmentByTag);
            }
            if (beginTransaction != null) {
                // Allowing state loss lets the removal go through even after the host has saved
                // its state, though the removal may then be lost when that state is restored.
                beginTransaction.commitAllowingStateLoss();
            }
            // The listener runs after the removal is committed and receives the same z the caller
            // passed in.
            DismissListener dismissListener = UnlockWorkoutDialog.dismissListener;
            if (dismissListener != null) {
                dismissListener.onDismiss(z);
            }
            UnlockWorkoutDialog.dismissListener = null;
            return true;
        }
        // Clearing here as well means a listener set for a dialog that is no longer shown never
        // fires on a later dismiss.
        UnlockWorkoutDialog.dismissListener = null;
        return false;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A lookup that finds nothing stores null, which still reads as a miss, so the search of
        // the root view repeats on the next call.
        if (view == null) {
            View view2 = getView();
            // Before the view is created or after it is destroyed, this returns null and caches
            // nothing.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.unlock_workout_dialog;
    }

    @Override
    public void initView() {
        Activity requireHostActivity = requireHostActivity();
        Intrinsics.checkNotNullParameter(requireHostActivity, "context");
        Intrinsics.checkNotNullParameter(requireHostActivity, "context");
        Intrinsics.checkNotNullParameter("unlock_show", "title");
        Intrinsics.checkNotNullParameter("", "detail");
        EventLogger.logEvent(requireHostActivity, "unlock_show", "");
        // The price comes from the SKU details map under the yearly product id; if that entry or
        // its price is missing, the fixed fallback string is shown instead.
        SkuDetails skuDetails = AdUtils.skuDetails.get("zalledex.armworkoutformen.armexercises.premiumyearly");
        String price;
        if (skuDetails == null || (price = skuDetails.getPrice()) == null) {
            price = "$39.8";
        }
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_charge);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_charge");
        // The price is passed as the format argument of free_trial_des_year.
        textView.setText(getString(R.string.free_trial_des_year, price));
        ((ConstraintLayout) _$_findCachedViewById(R.id.ly_unlock_once)).setOnClickListener(new UnlockOnceClickListener(this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.ly_free_seven_day)).setOnClickListener(new DialogClickListener(0, this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.ly_close)).setOnClickListener(new DialogClickListener(1, this));
        ((ImageView) _$_findCachedViewById(R.id.iv_close)).setOnClickListener(new DialogClickListener(2, this));
        // Each DialogClickListener receives a distinct index from 0 to 3 together with this
        // fragment, and the index decides what a click on that view does.
        _$_findCachedViewById(R.id.view_mask).setOnClickListener(new DialogClickListener(3, this));
        // Posting to the main looper delays the entrance until initView has returned and the
        // current main-thread message has finished.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                UnlockWorkoutDialog unlockWorkoutDialog = UnlockWorkoutDialog.this;
                FragmentManager fragmentManager = UnlockWorkoutDialog.hostFragmentManager;
                if (unlockWorkoutDialog._$_findCachedViewById(R.id.view_mask) != null && ((ConstraintLayout) unlockWorkoutDialog._$_findCachedViewById(R.id.ly_root)) != null) {
                    unlockWorkoutDialog._$_findCachedViewById(R.id.view_mask).animate().alpha(1.0f).setDuration(300).start();
                    ConstraintLayout constraintLayout = (ConstraintLayout) unlockWorkoutDialog._$_findCachedViewById(R.id.ly_root);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "ly_root");
                    // ly_root is first moved to the same hidden offset that animateOut slides it
                    // to, then made visible, then animated back to translation 0, so it slides in
                    // from below.
                    constraintLayout.setY(TimeFormatter.getHiddenOffset(unlockWorkoutDialog.requireHostActivity()));
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) unlockWorkoutDialog._$_findCachedViewById(R.id.ly_root);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "ly_root");
                    constraintLayout2.setVisibility(0);
                    ((ConstraintLayout) unlockWorkoutDialog._$_findCachedViewById(R.id.ly_root)).animate().translationY(0.0f).setDuration(300).start();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad manager is released for the host activity when the fragment itself is destroyed,
        // not just its view.
        AdManager.getInstance().release(requireHostActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops views from the destroyed hierarchy from being returned after
        // the view is recreated.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AdManager instance = AdManager.getInstance();
        Activity requireHostActivity = requireHostActivity();
        AdHolder adHolder = instance.holder;
        if (adHolder != null) {
            AdContainer adContainer = adHolder.container;
            if (adContainer != null) {
                // Pauses the current ad container only if both a holder and its container exist.
                adContainer.pause(requireHostActivity);
            }
        }
        // A pending release is carried out on pause, and the flag is reset first so that it
        // happens only once.
        if (instance.pendingRelease) {
            instance.pendingRelease = false;
            instance.release(requireHostActivity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager instance = AdManager.getInstance();
        Activity requireHostActivity = requireHostActivity();
        AdHolder adHolder = instance.holder;
        if (adHolder != null) {
            AdContainer adContainer = adHolder.container;
            if (adContainer != null) {
                // Mirrors onPause, resuming the same container for the host activity.
                adContainer.resume(requireHostActivity);
            }
        }
    }
}
