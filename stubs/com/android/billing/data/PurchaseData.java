/*
 * Stand-in for the owned-products record of the maker's billing library (not served here): the
 * ids of the products bought.
 */
package com.android.billing.data;

import java.util.ArrayList;
import java.util.List;

public class PurchaseData {
    private final List<String> purchaseList;

    public PurchaseData(List<String> purchaseList) {
        this.purchaseList = purchaseList;
    }

    /**
     * Bit 1 of mask leaves the list out: the record then holds an empty list.
     */
    public PurchaseData(List<String> purchaseList, int mask, Object marker) {
        this((mask & 1) != 0 ? new ArrayList<>() : purchaseList);
    }

    public List<String> getPurchaseList() {
        return purchaseList;
    }
}
