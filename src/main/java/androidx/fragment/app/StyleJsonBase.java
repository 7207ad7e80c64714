package androidx.fragment.app;

import android.graphics.Color;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Shared base of unrelated app classes: the explore styles (IconStyle, CoverStyle, TextStyle,
 * SizeStyle) and the explore listener holders (app.fragment.*). It holds the style JSON helpers.
 */
public abstract class StyleJsonBase {

    /** Colors of "bggradientcolor", comma separated ("#FF0000,#00FF00"); null when none parse. */
    public static int[] parseGradientColors(String value) {
        if (TextUtils.isEmpty(value)) return null;
        String[] parts = value.split(",");
        int[] colors = new int[parts.length];
        int count = 0;
        for (String part : parts) {
            try {
                colors[count] = Color.parseColor(part.trim());
                count++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (count == 0) return null;
        if (count < colors.length) {
            int[] parsed = new int[count];
            System.arraycopy(colors, 0, parsed, 0, count);
            return parsed;
        }
        return colors;
    }

    /** "maxradius": whether the corner radius is half the shorter side. */
    public static boolean readMaxRadius(JSONObject styleJson, boolean fallback) {
        return flag(styleJson, "maxradius", fallback);
    }

    /** "shadow": whether the view draws its shadow. */
    public static boolean readShadow(JSONObject styleJson, boolean fallback) {
        return flag(styleJson, "shadow", fallback);
    }

    private static boolean flag(JSONObject styleJson, String key, boolean fallback) {
        Object value = styleJson.opt(key);
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).intValue() != 0;
        if (value instanceof String) {
            String text = (String) value;
            return "true".equalsIgnoreCase(text) || "1".equals(text);
        }
        return fallback;
    }
}
