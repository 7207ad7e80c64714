/*
 * Stand-in for an ad source of the maker's ad mediation SDK (not served here): the adapter class
 * that serves it, its key and its request parameters; and the SDK's network set-up, which only
 * keeps the settings given, since no ad network is reached.
 */
package adconfig;

import android.content.Context;

import com.google.android.gms.internal.ads.pr;

public class AdConfig {
    public final String className;
    public final String key;
    public final pr params;

    public AdConfig(String className, String key, pr params) {
        this.className = className;
        this.key = key;
        this.params = params;
    }

    public static Builder settings;

    public static void init(Context context, Builder builder) {
        settings = builder;
    }

    public static class Builder {
        public String url;
        public String publisherId;
        public int type;
    }
}
