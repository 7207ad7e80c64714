/*
 * Stand-in for a callback of the maker's billing library (not served here): how a purchase flow
 * ended.
 */
package purchase;

import app.flags.FlagsNotInitializedException;

public interface PurchaseListener {
    void onPurchaseSuccess();

    void onPurchaseError(FlagsNotInitializedException error);

    void onPurchaseCancel();
}
