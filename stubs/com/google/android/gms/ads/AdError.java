/*
 * Stand-in for the Google Mobile Ads SDK (not served here): no ad is ever loaded; loads report
 * "no fill" to their callbacks. Called members only.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
