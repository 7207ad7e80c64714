package com.google.android.gms.internal.ads;

import java.util.List;

import app.backup.PurchaseInfo;
import app.billing.PurchaseStore;
import purchase.SkuDetailsListener;

/**
 * Keeps the product details a store query returned, so prices and purchase flows can read them.
 */
public final class fn implements SkuDetailsListener {
    @Override
    public void onSkuDetails(List<PurchaseInfo> details) {
        PurchaseStore.cacheSkuDetails(details);
    }
}
