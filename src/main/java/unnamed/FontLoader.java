package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/** The per-thread TypedValue that resource loading reuses. */
public final class FontLoader {
    public static final ThreadLocal<TypedValue> tempValue = new ThreadLocal<>();

    /** The font resource fontId, or null when it can't be loaded. */
    public static Typeface loadFont(int fontId, Context context) {
        return ResourcesCompat.getFont(context, fontId);
    }

    private FontLoader() {
    }
}
