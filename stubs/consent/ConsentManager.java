/*
 * Stand-in for the maker's consent helper over the Google consent SDK (not served here): the SDK's
 * own form is never shown; the choice made in the app's consent dialog is kept in the app's
 * preferences, and stays unknown until then.
 */
package consent;

import android.content.Context;

import com.google.ads.consent.ConsentStatus;

public final class ConsentManager {
    private static final String PREFS = "ads_consent";
    private static final String KEY_STATUS = "consent_status";

    private ConsentManager() {
    }

    public static ConsentStatus getConsentStatus(Context context) {
        String status = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_STATUS, null);
        return status == null ? ConsentStatus.UNKNOWN : ConsentStatus.valueOf(status);
    }

    public static void setConsentStatus(Context context, ConsentStatus status) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_STATUS, status.name()).apply();
    }
}
