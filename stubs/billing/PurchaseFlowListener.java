/*
 * Stand-in for a callback of the maker's billing library (not served here): turns the store's
 * answer to a purchase flow into the app's callback, storing what was bought.
 */
package billing;

import com.android.billing.data.SkuDetail;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

import app.billing.PurchaseStore;
import app.flags.FlagsNotInitializedException;
import purchase.PurchaseListener;

public final class PurchaseFlowListener {
    public final SkuDetail skuDetail;
    public final PurchaseListener callback;

    public PurchaseFlowListener(SkuDetail skuDetail, PurchaseListener callback) {
        this.skuDetail = skuDetail;
        this.callback = callback;
    }

    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                for (String sku : purchase.getSkus()) {
                    PurchaseStore.addPurchasedSku(sku);
                }
            }
            if (callback != null) {
                callback.onPurchaseSuccess();
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            if (callback != null) {
                callback.onPurchaseCancel();
            }
        } else if (callback != null) {
            callback.onPurchaseError(new FlagsNotInitializedException(3, "purchase failed, response code " + responseCode));
        }
    }
}
