/*
 * Stand-in for a callback of the maker's billing library (not served here): the product details
 * the store returned for a query.
 */
package purchase;

import java.util.List;

import app.backup.PurchaseInfo;

public interface SkuDetailsListener {
    void onSkuDetails(List<PurchaseInfo> details);
}
