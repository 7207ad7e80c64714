/*
 * Stand-in for the Google Mobile Ads SDK (not served here): no ad is ever loaded; loads report
 * "no fill" to their callbacks. Called members only.
 */
package com.google.android.gms.ads;

/** What one ad impression earned: micros of a currency, with how exact that is. */
public class AdValue {
    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
