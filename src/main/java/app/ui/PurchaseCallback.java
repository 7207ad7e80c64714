/*
 * Handles the purchase outcome for a PremiumActivity. On success it logs iap_success with the
 * source page and closes the activity through finishWithRedirect. It then sets the premium flag
 * through its kotpref delegate and turns on intro-coach selection. An error shows a toast on
 * root_view, and a cancel does nothing.
 */
package app.ui;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.premium.PremiumActivity;

import app.flags.FlagsNotInitializedException;

import app.settings.AppPreferences;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import analytics.Analytics;
import com.chibatching.kotpref.pref.AbstractPref;
import app.toast.ToastHelper;

import purchase.PurchaseListener;

public final class PurchaseCallback implements PurchaseListener {

    @NonNull
    public final PremiumActivity activity;

    public PurchaseCallback(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseSuccess() {
        PremiumActivity premiumActivity = this.activity;
        PremiumActivity.Navigator navigator = PremiumActivity.Companion;
        Intent intent = premiumActivity.getIntent();
        String fromPage;
        // If the intent or its extra is missing, the source is logged as an empty string.
        if(intent != null && (fromPage = intent.getStringExtra("main_from_page")) != null) {
            Analytics.logEvent(premiumActivity, "iap_success", fromPage);
        } else {
            Analytics.logEvent(premiumActivity , "iap_success", "");
        }
        navigator.finishWithRedirect(this.activity, "");
        AppPreferences settings = AppPreferences.instance;

        ReadWriteProperty isPremiumUserPref = AppPreferences.isPremiumUserPref;
        // The delegate's setValue needs the owner and a KProperty, so the entry at index 0 of
        // settingDelegates is passed with the settings instance.
        KProperty<Object> property = AppPreferences.settingDelegates[0];
        ((AbstractPref)isPremiumUserPref).setValue(settings, property, Boolean.TRUE);


        settings.setSelectIntroCoach(true);
    }

    @Override
    public void onPurchaseError(FlagsNotInitializedException error) {
        ToastHelper.show(this.activity, (ConstraintLayout) this.activity.findCachedView(R.id.root_view), this.activity.getString(R.string.purchase_error_tip), R.drawable.icon_toast_alert);
    }

    /**
     * A cancelled purchase leaves the activity open and shows no message.
     */
    @Override
    public void onPurchaseCancel() {

    }
}
