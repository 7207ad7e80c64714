/*
 * Stand-in for the maker's billing manager over Play billing (not served here). No store is
 * reached: the manager is never ready, holds no products and no purchases, and a purchase flow ends
 * with "billing unavailable", so the user stays unpaid. Only a test's own call sets products or
 * purchases.
 */
package purchase;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import app.backup.PurchaseInfo;
import billing.PurchaseFlowListener;

public final class BillingManager {
    private static final BillingManager INSTANCE = new BillingManager();

    private final List<PurchaseInfo> products = new ArrayList<>();
    private final ArrayList<Purchase> purchases = new ArrayList<>();

    private BillingManager() {
    }

    public static BillingManager getInstance() {
        return INSTANCE;
    }

    /** Whether a store connection is up; there is none here. */
    public boolean isReady() {
        return false;
    }

    public boolean isFeatureSupported(String feature) {
        return false;
    }

    public void trackFeature(Context context, String event) {
        Log.d("BillingManager", event);
    }

    public void checkSupportFeature(Context context, SupportCheckTask task) {
        task.run();
    }

    /** The stored details of the products with the given ids and type. */
    public synchronized void queryPurchases(Context context, ArrayList<String> productIds, String productType, SkuDetailsListener listener) {
        List<PurchaseInfo> found = new ArrayList<>();
        for (PurchaseInfo product : products) {
            if (productIds.contains(product.productId) && productType.equals(product.productType)) {
                found.add(product);
            }
        }
        listener.onSkuDetails(found);
    }

    public synchronized ArrayList<Purchase> getPurchases() {
        return new ArrayList<>(purchases);
    }

    public void launchPurchaseFlow(Activity activity, ArrayList<b4.f_2.a_2> productParams, PurchaseFlowListener listener) {
        listener.onPurchasesUpdated(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, null);
    }

    /** For tests: the products the store offers. */
    public synchronized void setProducts(List<PurchaseInfo> offered) {
        products.clear();
        products.addAll(offered);
    }

    /** For tests: the purchases the store holds for the user. */
    public synchronized void setPurchases(List<Purchase> owned) {
        purchases.clear();
        purchases.addAll(owned);
    }
}
