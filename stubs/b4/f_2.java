/*
 * Stand-in for the purchase-flow parameters of the Play billing library (shrunk name b4.f_2; the
 * served billing 4 has no product-details form of them): one product to buy (a_2), built from a_3
 * with the product's details (the PurchaseInfo stand-in) and the offer token.
 */
package b4;

import app.backup.PurchaseInfo;

public final class f_2 {
    private f_2() {
    }

    public static final class a_2 {
        public final PurchaseInfo productDetails;
        public final String offerToken;

        public a_2(a_3 builder) {
            this.productDetails = builder.a;
            this.offerToken = builder.b;
        }

        public static final class a_3 {
            public PurchaseInfo a;
            public String b;
        }
    }
}
