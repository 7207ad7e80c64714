package core;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the system typefaces by family name ("DEFAULT", "MONOSPACE", "SERIF", "SANS_SERIF") once,
 * at startup, so the first screens don't wait for them.
 */
public final class FontPreloader {
    private static final Map<String, Typeface> cache = new HashMap<>();

    private FontPreloader() {
    }

    public static synchronized Typeface preload(Context context, String name) {
        Typeface typeface = cache.get(name);
        if (typeface == null) {
            switch (name) {
                case "MONOSPACE":
                    typeface = Typeface.MONOSPACE;
                    break;
                case "SERIF":
                    typeface = Typeface.SERIF;
                    break;
                case "SANS_SERIF":
                    typeface = Typeface.SANS_SERIF;
                    break;
                case "DEFAULT":
                    typeface = Typeface.DEFAULT;
                    break;
                default:
                    typeface = Typeface.create(name, Typeface.NORMAL);
                    break;
            }
            cache.put(name, typeface);
        }
        return typeface;
    }
}
