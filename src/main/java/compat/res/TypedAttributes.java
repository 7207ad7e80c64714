/*
 * Reads XML attributes through a TypedArray, but first checks the raw XmlPullParser for the
 * attribute in the Android namespace. When the attribute is absent, each getter returns the
 * caller's default, or null, without reading the TypedArray. getComplexColor separates a literal
 * color from a color resource that must be inflated, and falls back to the default color on
 * failure. Callers obtain the array with obtainStyledAttributes, then pass it to the getters
 * together with the same parser.
 */
package compat.res;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public class TypedAttributes {
    public static ComplexColorCompat getComplexColor(TypedArray typedArray, XmlPullParser parser,
            Resources.Theme theme, String name, int resId, int defValue) {
        if (hasAttribute(parser, name)) {
            TypedValue value = new TypedValue();
            typedArray.getValue(resId, value);
            // Types in the color-int range mean the attribute held a literal color already packed
            // into value.data, so nothing needs inflating.
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                // It is a static color, so store the value as is
                return new ComplexColorCompat(null, null, value.data);
            }
            Resources resources = typedArray.getResources();
            int colorResId = typedArray.getResourceId(resId, 0);
            ComplexColorCompat complexColor;
            // An exception from inflation and a null result both fall through to a plain color
            // built from defValue.
            try {
                complexColor = ComplexColorCompat.inflate(resources, colorResId, theme);
            } catch (Exception e) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                complexColor = null;
            }
            if (complexColor != null) {
                return complexColor;
            }
        }

        return new ComplexColorCompat(null, null, defValue);
    }

    public static boolean getBoolean(TypedArray typedArray, XmlPullParser parser, String name, int resId,
            boolean defValue) {
        if (hasAttribute(parser, name)) {
            return typedArray.getBoolean(resId, defValue);
        } else {
            return defValue;
        }
    }

    public static int getInt(TypedArray typedArray, XmlPullParser parser, String name, int resId,
            int defValue) {
        if (hasAttribute(parser, name)) {
            return typedArray.getInt(resId, defValue);
        } else {
            return defValue;
        }
    }

    public static float getFloat(TypedArray typedArray, XmlPullParser parser, String name, int resId,
            float defValue) {
        if (hasAttribute(parser, name)) {
            return typedArray.getFloat(resId, defValue);
        } else {
            return defValue;
        }
    }

    public static String getString(TypedArray typedArray, XmlPullParser parser, String name, int resId) {
        if (hasAttribute(parser, name)) {
            return typedArray.getString(resId);
        } else {
            return null;
        }
    }

    public static boolean hasAttribute(XmlPullParser parser, String name) {
        // Only the XML as written is checked, so an attribute supplied solely by a style or theme
        // counts as absent here.
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name)
                != null;
    }

    public static TypedArray obtainStyledAttributes(Resources res, Resources.Theme theme,
            AttributeSet set, int[] attrs) {
        // Without a theme the attributes are read unstyled; with one, no default style attribute
        // or style resource (both 0) is applied.
        if (theme == null) {
            return res.obtainAttributes(set, attrs);
        } else {
            return theme.obtainStyledAttributes(set, attrs, 0, 0);
        }
    }
}
