/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. Message formatting.
 */
package com.google.android.gms.internal.ads;

public final class zw1 {
    private zw1() {
    }

    /** The template with each %s filled by the argument. */
    public static String b(String template, Object argument) {
        return template.replace("%s", String.valueOf(argument));
    }

    /** The template with its first %s filled by first and the next by second. */
    public static String a(String template, String first, String second) {
        return template.replaceFirst("%s", java.util.regex.Matcher.quoteReplacement(first))
                .replaceFirst("%s", java.util.regex.Matcher.quoteReplacement(second));
    }
}
