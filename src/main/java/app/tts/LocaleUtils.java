/*
 * Turns a tag such as "pt-BR" into a Locale, or uses the device locale when no usable tag is
 * given. It falls back to English when a non-empty supported list lacks the result.
 */
package app.tts;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocaleUtils {

    public static List<String> supportedLanguages = new ArrayList<>();

    public static Locale resolveLocale(Context context, String tag) {
        Locale locale;
        if (!tag.equals("")) {
            // "pt-BR" gives Locale("pt","BR"), "en" gives Locale("en"), and any third part is
            // ignored. A tag such as "-" splits into no parts and reaches the device-locale
            // branch.
            String[] parts = tag.split("-");
            if (parts.length == 1) {
                locale = new Locale(parts[0]);
            } else if (parts.length > 1) {
                locale = new Locale(parts[0],
                        parts[1]);
            } else {
                locale = context.getResources().getConfiguration()
                        .locale;
            }
        } else {
            locale = context.getResources().getConfiguration()
                    .locale;
        }

        // Only zh and in keep the country in the lookup key. For example, zh-TW gives "zh_TW",
        // while en-US gives just "en".
        String language = (locale.getLanguage()
                .equals("zh") || locale.getLanguage()
                .equals("in")) ? locale.getLanguage() + "_" + locale.getCountry() : locale.getLanguage();

        // An empty list places no restriction on the locale.
        if (supportedLanguages.isEmpty()) {
            return locale;
        }

        if (supportedLanguages.contains(language)) {
            return locale;
        }

        return Locale.ENGLISH;
    }
}
