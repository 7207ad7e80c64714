/*
 * Stores the list of purchased product ids as a JSON object in private shared preferences, and
 * keeps an in-memory table of price details for each product. getPurchaseData and savePurchaseData
 * convert between the stored string and PurchaseData, and addPurchasedSku chains the two to append
 * one id. The preferences come from a context that is resolved lazily on first use.
 * cacheSkuDetails turns store product info into SkuDetail entries, which getSkuDetail later
 * returns by product id.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billing.data.PurchaseData;
import com.android.billing.data.SkuDetail;

import app.backup.PurchaseInfo;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PurchaseStore {

    public static final PurchaseStore INSTANCE;
    /**
     * Resolves the application context through BillingClientFactory on first access and reuses
     * that context afterwards.
     */
    public static final Lazy contextLazy;
    /**
     * Maps product id to SkuDetail; cacheSkuDetails fills it and getSkuDetail reads it, and the
     * concurrent map allows both to run from different threads.
     */
    public static ConcurrentHashMap<String, SkuDetail> skuDetailsCache;

    static {
        INSTANCE = null;
        contextLazy = LazyKt.lazy(BillingClientFactory.INSTANCE);
        skuDetailsCache = new ConcurrentHashMap<>();
    }

    public static final PurchaseData getPurchaseData() {
        // The stored form is {"purchaseList":[id, ...]}; a missing key yields the empty-string
        // default.
        String json = getPreferences().getString("purchase_data", "");
        // When nothing is stored, including the empty string that savePurchaseData writes for an
        // empty list, a PurchaseData built without a purchase list argument is returned and no
        // parsing is done.
        if (json == null || json.length() == 0) {
            return new PurchaseData(null, 1, null);
        }

        PurchaseData data;
        try {
            JSONArray jsonArray = new JSONObject(json).getJSONArray("purchaseList");
            List<String> list = new ArrayList<>();
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                String purchase = jsonArray.getString(i);
                Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                list.add(purchase);
            }
            data = new PurchaseData(list);
        } catch (Exception e) {
            e.printStackTrace();
            data = new PurchaseData(null, 1, null);
        }
        return data;
    }

    public static final SkuDetail getSkuDetail(String productId) {
        // Returns null for an id that cacheSkuDetails has not stored; a null id throws, because
        // ConcurrentHashMap rejects null keys.
        return skuDetailsCache.get(productId);
    }

    /**
     * Reads the stored list, copies it into a mutable list and saves only when the id is new.
     * Example: with [a] stored, adding a writes nothing, while adding b saves [a, b].
     */
    public static final void addPurchasedSku(String sku) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        PurchaseData purchaseData = getPurchaseData();
        List purchases = CollectionsKt.toMutableList(purchaseData.getPurchaseList());
        if (!purchases.contains(sku)) {
            purchases.add(sku);
            savePurchaseData(new PurchaseData(purchases));
        }

    }

    public static final void savePurchaseData(PurchaseData purchaseData) {
        try {
            List<String> purchases = purchaseData.getPurchaseList();
            // An empty list is saved as an empty string rather than an empty JSON array, and
            // getPurchaseData reads that as nothing stored.
            if (purchases.isEmpty()) {
                getPreferences().edit().putString("purchase_data", "").apply();
            } else {
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                Iterator<String> iterator = purchases.iterator();

                while(iterator.hasNext()) {
                    jsonArray.put((String)iterator.next());
                }

                jsonObject.put("purchaseList", jsonArray);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the next getPurchaseData already sees the change.
                getPreferences().edit().putString("purchase_data", jsonObject.toString()).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static final SharedPreferences getPreferences() {
        Context context = (Context)((Lazy)contextLazy).getValue();
        // Mode 0 is Context.MODE_PRIVATE, which keeps the iap_sp file private to this app.
        SharedPreferences preferences = context.getSharedPreferences("iap_sp", 0);
        Intrinsics.checkNotNullExpressionValue(preferences, "context.getSharedPrefere\u2026p\", Context.MODE_PRIVATE)");
        return preferences;
    }

    /**
     * Every element must be a PurchaseInfo or the cast fails. For each product, the price text,
     * the amount in micros and the currency code are derived, and the result is stored under the
     * product id, replacing any earlier entry for that id.
     */
    public static final void cacheSkuDetails(List list) {
        for (PurchaseInfo info : (List<PurchaseInfo>) list) {
            String productId = info.productId;
            Intrinsics.checkNotNullExpressionValue(productId, "it.productId");
            String productType = info.productType;
            String currencyCode = "";

            String price;
            // Only the type "inapp" reads the one-time offer; any other type, including null,
            // takes the subscription path.
            if (Intrinsics.areEqual(productType, "inapp")) {
                PurchaseInfo.OneTimeOffer offer = info.getOneTimeOffer();
                if (offer != null) {
                    price = offer.formattedPrice;
                    if (price == null) {
                        price = "";
                    }
                } else {
                    price = "";
                }
            } else {
                // first pricing phase of the first subscription offer that is not free
                PurchaseInfo.PricingPhase offerDetails = null;
                List offers = info.subscriptionOffers;
                PurchaseInfo.SubscriptionOffer firstOffer;
                PurchaseInfo.PricingPhases phases;
                Iterable phaseList;
                // If any link in this chain is null, or the offer list is empty so firstOrNull
                // gives null, offerDetails stays null and the price becomes an empty string.
                if (offers != null && (firstOffer = (PurchaseInfo.SubscriptionOffer)CollectionsKt.firstOrNull(offers)) != null
                        && (phases = firstOffer.pricingPhases) != null && (phaseList = phases.pricingPhaseList) != null) {
                    for (Object element : phaseList) {
                        PurchaseInfo.PricingPhase phase = (PurchaseInfo.PricingPhase)element;
                        Intrinsics.checkNotNullExpressionValue(phase, "it");
                        // Zero micros marks a free phase. Example: phases of [0, 4990000] micros
                        // select the second phase; phases of [0] select none.
                        if (phase.priceAmountMicros != 0L) {
                            offerDetails = phase;
                            break;
                        }
                    }
                }

                if (offerDetails != null) {
                    price = offerDetails.formattedPrice;
                    // On the inapp path a null formatted price becomes empty, but here a null one
                    // throws a NullPointerException.
                    Intrinsics.checkNotNullExpressionValue(price, "offerDetails.formattedPrice");
                } else {
                    price = "";
                }
            }

            // The same first-offer phase search runs again to get the amount in micros; the amount
            // is 0 when there is no one-time offer or no paid phase.
            long priceAmount;
            if (Intrinsics.areEqual(info.productType, "inapp")) {
                PurchaseInfo.OneTimeOffer offer = info.getOneTimeOffer();
                if (offer != null) {
                    priceAmount = offer.priceAmountMicros;
                } else {
                    priceAmount = 0L;
                }
            } else {
                PurchaseInfo.PricingPhase offerDetails = null;
                List offers = info.subscriptionOffers;
                PurchaseInfo.SubscriptionOffer firstOffer;
                PurchaseInfo.PricingPhases phases;
                Iterable phaseList;
                if (offers != null && (firstOffer = (PurchaseInfo.SubscriptionOffer)CollectionsKt.firstOrNull(offers)) != null
                        && (phases = firstOffer.pricingPhases) != null && (phaseList = phases.pricingPhaseList) != null) {
                    for (Object element : phaseList) {
                        PurchaseInfo.PricingPhase phase = (PurchaseInfo.PricingPhase)element;
                        Intrinsics.checkNotNullExpressionValue(phase, "it");
                        if (phase.priceAmountMicros != 0L) {
                            offerDetails = phase;
                            break;
                        }
                    }
                }

                if (offerDetails != null) {
                    priceAmount = offerDetails.priceAmountMicros;
                } else {
                    priceAmount = 0L;
                }
            }

            // The currency code stays an empty string unless a one-time offer or a paid phase
            // supplies one; the phase search runs a third time here.
            if (Intrinsics.areEqual(info.productType, "inapp")) {
                PurchaseInfo.OneTimeOffer offer = info.getOneTimeOffer();
                if (offer != null) {
                    String code = offer.priceCurrencyCode;
                    if (code != null) {
                        currencyCode = code;
                    }
                }
            } else {
                PurchaseInfo.PricingPhase offerDetails = null;
                List offers = info.subscriptionOffers;
                PurchaseInfo.SubscriptionOffer firstOffer;
                PurchaseInfo.PricingPhases phases;
                Iterable phaseList;
                if (offers != null && (firstOffer = (PurchaseInfo.SubscriptionOffer)CollectionsKt.firstOrNull(offers)) != null
                        && (phases = firstOffer.pricingPhases) != null && (phaseList = phases.pricingPhaseList) != null) {
                    for (Object element : phaseList) {
                        PurchaseInfo.PricingPhase phase = (PurchaseInfo.PricingPhase)element;
                        Intrinsics.checkNotNullExpressionValue(phase, "it");
                        if (phase.priceAmountMicros != 0L) {
                            offerDetails = phase;
                            break;
                        }
                    }
                }

                if (offerDetails != null) {
                    currencyCode = offerDetails.priceCurrencyCode;
                    Intrinsics.checkNotNullExpressionValue(currencyCode, "offerDetails.priceCurrencyCode");
                }
            }

            String title = info.title;
            String description = info.description;
            SkuDetail skuDetail = new SkuDetail(productId, productType, price, priceAmount, currencyCode, title, description, info);
            ConcurrentHashMap<String, SkuDetail> cache = skuDetailsCache;
            String key = info.productId;
            Intrinsics.checkNotNullExpressionValue(key, "it.productId");
            // put overwrites, so a newer list refreshes the ids it contains, and ids missing from
            // that list stay cached.
            cache.put(key, skuDetail);
        }

    }
}
