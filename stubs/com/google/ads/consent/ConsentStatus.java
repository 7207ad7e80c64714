/*
 * Stand-in for the Google consent SDK (not served here): the user's ad-personalization choice.
 */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
