/*
 * Stand-in for the product details of the Play billing library (not served here): what the store
 * says about a product, its one-time offer or its subscription offers and their pricing phases.
 * The billing stand-in sells nothing, so only a test makes one.
 */
package app.backup;

import java.util.List;

public class PurchaseInfo {
    public String productId;
    public String productType;
    public String title;
    public String description;
    public OneTimeOffer oneTimeOffer;
    public List<SubscriptionOffer> subscriptionOffers;

    public OneTimeOffer getOneTimeOffer() {
        return oneTimeOffer;
    }

    public static class OneTimeOffer {
        public String formattedPrice;
        public long priceAmountMicros;
        public String priceCurrencyCode;
        public String offerToken;
    }

    public static class SubscriptionOffer {
        public String offerToken;
        public PricingPhases pricingPhases;
    }

    public static class PricingPhases {
        public List<PricingPhase> pricingPhaseList;
    }

    public static class PricingPhase {
        public String formattedPrice;
        public long priceAmountMicros;
        public String priceCurrencyCode;
    }
}
