package policy;

import android.content.Context;

import app.locale.LocaleConfig;

/**
 * The query that the privacy policy pages take: the language the app shows, so the page opens in
 * it.
 */
public final class PolicyUrlHelper {

    private PolicyUrlHelper() {
    }

    public static String getUrlSuffix(Context context) {
        return "?lang=" + LocaleConfig.locale.getLanguage();
    }
}
