/*
 * Stand-in for a callback of the maker's billing library (not served here): the purchases the store
 * holds for the user, or why they could not be read.
 */
package listener;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

public interface PurchasesListener {
    void onPurchasesUpdated(ArrayList<Purchase> purchases);

    void onFailure(String message);

    void onError(String message);
}
