/*
 * Stand-in for the Google Mobile Ads SDK (not served here): no ad is ever loaded; loads report
 * "no fill" to their callbacks. Called members only.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The error code of a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }
}
