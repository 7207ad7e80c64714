/*
 * Starts a purchase of the first configured subscription SKU when invoked through c(). It checks
 * network availability and looks up the cached SkuDetail in PurchaseStore. It then builds one
 * product params entry holding the product details and an offer token, and hands the list to
 * BillingManager.launchPurchaseFlow with a PurchaseFlowListener. Each failure path reports to the
 * optional PurchaseListener with a FlagsNotInitializedException whose code marks the path: 1 for
 * no network, 2 for missing details, and 4 for an exception while building or launching.
 */
package app.fit;

import android.util.Log;

import com.android.billing.data.SkuDetail;

import java.util.ArrayList;
import java.util.List;

import billing.IapConfig;
import billing.IapManager;
import billing.PurchaseFlowListener;
import app.flags.FlagsNotInitializedException;
import app.permission.guide.GuideConfigProvider;
import purchase.BillingManager;
import purchase.PurchaseListener;
import app.billing.PurchaseStore;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PurchaseFlowLambda extends Lambda<Object> implements bj.a_2<Object> {
    public final androidx.fragment.app.FragmentActivity activity;
    public final PurchaseListener callback;

    public PurchaseFlowLambda(androidx.fragment.app.FragmentActivity activity, PurchaseListener purchaseCallback) {
        super(0);
        this.activity = activity;
        this.callback = purchaseCallback;
    }

    @Override
    public Object c() {
        IapManager shared = IapManager.Companion.getInstance();

        androidx.fragment.app.FragmentActivity activity = this.activity;
        IapConfig config = IapConfig.INSTANCE;
        List<String> subsSkus = IapConfig.subsSkus;
        // Needs at least one subscription SKU. An empty list throws here, outside the try, so no
        // callback is notified.
        String sku = subsSkus.get(0);
        // May be null, and every error report below is guarded.
        PurchaseListener purchaseCallback = this.callback;

        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(sku, "sku");

        if (!GuideConfigProvider.isNetworkAvailable(activity)) {
            Log.d("IapManager", "net error");
            if (purchaseCallback != null) {
                purchaseCallback.onPurchaseError(new FlagsNotInitializedException(1, "iap network error"));
            }
        } else {
            PurchaseStore store = PurchaseStore.INSTANCE;
            SkuDetail skuDetail = PurchaseStore.getSkuDetail(sku);
            // A null detail means PurchaseStore has nothing cached for this SKU yet. The caller
            // gets code 2 and may retry later.
            if (skuDetail == null) {
                Log.d("IapManager", "makePurchase stop, skuDetails is null, try again later");
                if (purchaseCallback != null) {
                    purchaseCallback.onPurchaseError(new FlagsNotInitializedException(2, "makePurchase stop, skuDetails is null, try again later"));
                }
            } else {
                try {
                    // The offer token comes from IapManager. Any exception from this call is
                    // caught below and reported as code 4.
                    String offerToken = shared.getOfferToken(skuDetail.getProductDetails());
                    ArrayList<b4.f_2.a_2> paramsList = new ArrayList<>();
                    b4.f_2.a_2.a_3 params = new b4.f_2.a_2.a_3();
                    app.backup.PurchaseInfo productDetails = skuDetail.getProductDetails();
                    params.a = productDetails;

                    if (productDetails.getOneTimeOffer() != null) {
                        params.b = productDetails.getOneTimeOffer().offerToken;
                    }
                    params.b = offerToken;

                    // These checks throw inside the try, so missing product details or a missing
                    // token is reported as code 4 instead of escaping.
                    if (params.a != null) {
                        if (params.b != null) {
                            paramsList.add(new b4.f_2.a_2(params));
                            // launch billing flow
                            BillingManager.getInstance().launchPurchaseFlow(activity, paramsList, new PurchaseFlowListener(skuDetail, purchaseCallback));
                        } else {
                            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                        }
                    } else {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("IapManager", "makePurchase startBilling exception");
                    if (purchaseCallback != null) {
                        purchaseCallback.onPurchaseError(new FlagsNotInitializedException(4, "makePurchase startBilling exception"));
                    }
                }
            }
        }
        // Returns Unit whatever the outcome; results reach the caller only through the callback.
        return Unit.INSTANCE;
    }
}
