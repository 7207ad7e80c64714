/*
 * Turns a view click into one of three actions, chosen by the action code given at construction,
 * with target cast to the type that action expects. Code 0 starts a premium purchase from a
 * PremiumActivity: it logs the click, then either shows a "billing unsupported" toast or queries
 * billing with a PurchaseCallback attached. Code 1 shows the A/B test debug dialog for a
 * DebugActivity. Any other code opens the workout detail screen from a WorkoutFragmentAdapter's
 * fragment.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.premium.PremiumActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.setting.DebugActivity;
import zalledex.armworkoutformen.armexercises.ui.adapter.workout.WorkoutFragmentAdapter;

import zalledex.armworkoutformen.armexercises.view.DialogAbTestDebug;

import app.fit.BillingHelper;
import app.fit.PurchaseFlowLambda;

import app.toast.ToastHelper;

import analytics.Analytics;

import zalledex.armworkoutformen.armexercises.router.AppRouter;

public final class ActivityClickListener implements View.OnClickListener {

    public final int action;
    /**
     * Its runtime class must match the branch chosen by action, otherwise the cast in onClick
     * throws ClassCastException.
     */
    @NonNull public final Object target;

    public ActivityClickListener(@NonNull Object target, int action) {
        this.action = action;
        this.target = target;
    }


    @Override
    public final void onClick(@NonNull View view) {
        switch (this.action) {
            case 0:
                PremiumActivity.Navigator navigator2 = PremiumActivity.Companion;
                PremiumActivity premiumActivity = (PremiumActivity)this.target;
                PremiumActivity.Navigator navigator = PremiumActivity.Companion;
                Intent intent = premiumActivity.getIntent();
                String fromPage;
                // If the intent or its "main_from_page" extra is missing, the event is logged with
                // an empty string, so a source value is always sent.
                if (intent != null && (fromPage = intent.getStringExtra("main_from_page")) != null) {
                    Analytics.logEvent(premiumActivity, "iap_click_continue", fromPage);
                } else {
                    Analytics.logEvent(premiumActivity, "iap_click_continue", "");
                }

                // When billing is flagged unsupported, no billing query is made and only a toast
                // anchored to root_view is shown.
                if (BillingHelper.notSupported) {
                    ToastHelper.show(
                            premiumActivity,
                            (ConstraintLayout) premiumActivity.findCachedView(R.id.root_view),
                            premiumActivity.getString(R.string.screenshot_unable_paid_features),
                            R.drawable.icon_toast_alert
                    );
                } else {
                    // The callback receives the success, error or cancel result of the purchase
                    // started by the billing query below.
                    PurchaseCallback callBack = new PurchaseCallback(premiumActivity);
                    BillingHelper.queryBillingInfo(
                            premiumActivity,
                            (bj.a_2) new PurchaseFlowLambda(premiumActivity,callBack)
                    );
                }
                return ;
            case 1:
                DebugActivity debugActivity = (DebugActivity)this.target;
                int defaultValue = DebugActivity.defaultValue;

                DialogAbTestDebug localAbTestDialog = new DialogAbTestDebug(debugActivity);
                Dialog dialog = localAbTestDialog.dialog;
                // The dialog field can be null, and show() is called only when it is present.
                if (dialog != null) {
                    dialog.show();
                }
                return;

            default:
                WorkoutFragmentAdapter adapter = (WorkoutFragmentAdapter)this.target;
                Intent detailIntent = AppRouter.INSTANCE.getWorkoutDataDetailIntent(adapter.getFragment());
                // Tells the detail screen to open at pager index 2.
                detailIntent.putExtra("workout_history_detail_pager_index", 2);
                adapter.getFragment().startActivity(detailIntent);
                return;
        }
    }

}
