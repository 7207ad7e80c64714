/*
 * Stand-in for a task of the maker's billing library (not served here): reads the purchases the
 * store holds for the user and hands them to the listener.
 */
package billing;

import android.content.Context;

import listener.PurchasesListener;
import purchase.BillingManager;

public final class QueryPurchaseTask implements Runnable {
    public final Context context;
    public final PurchasesListener listener;

    public QueryPurchaseTask(Context context, PurchasesListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onPurchasesUpdated(BillingManager.getInstance().getPurchases());
    }
}
