/*
 * Stand-in for the purchase manager of the maker's billing library (not served here): picks the
 * offer to buy from a product's details.
 */
package billing;

import java.util.List;

import app.backup.PurchaseInfo;

public final class IapManager {
    public static final Companion Companion = new Companion();
    private static final IapManager INSTANCE = new IapManager();

    private IapManager() {
    }

    /** The token of the product's first subscription offer; null when it has none. */
    public String getOfferToken(PurchaseInfo productDetails) {
        List<PurchaseInfo.SubscriptionOffer> offers = productDetails.subscriptionOffers;
        if (offers == null || offers.isEmpty()) {
            return null;
        }
        return offers.get(0).offerToken;
    }

    public static final class Companion {
        private Companion() {
        }

        public IapManager getInstance() {
            return INSTANCE;
        }
    }
}
