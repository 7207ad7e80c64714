/*
 * Stand-in for the maker's consent helper over the Google consent SDK (not served here): no
 * consent form is shown, so the choice stays unknown.
 */
package consent;

import android.content.Context;

import com.google.ads.consent.ConsentStatus;

public final class ConsentManager {
    private ConsentManager() {
    }

    public static ConsentStatus getConsentStatus(Context context) {
        return ConsentStatus.UNKNOWN;
    }
}
