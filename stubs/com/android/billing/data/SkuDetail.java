/*
 * Stand-in for the product record of the maker's billing library (not served here): a product's
 * id, type, price and texts, and the store's details it was read from.
 */
package com.android.billing.data;

import app.backup.PurchaseInfo;

public class SkuDetail {
    public final String productId;
    public final String productType;
    public final String price;
    public final long priceAmountMicros;
    public final String priceCurrencyCode;
    public final String title;
    public final String description;
    public final PurchaseInfo productDetails;

    public SkuDetail(String productId, String productType, String price, long priceAmountMicros, String priceCurrencyCode, String title, String description, PurchaseInfo productDetails) {
        this.productId = productId;
        this.productType = productType;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.title = title;
        this.description = description;
        this.productDetails = productDetails;
    }

    public String getPrice() {
        return price;
    }

    public PurchaseInfo getProductDetails() {
        return productDetails;
    }
}
