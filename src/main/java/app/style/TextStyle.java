/*
 * Builds text settings from style JSON or from plain text and applies them to a TextView: text,
 * size, color and an optional typeface. Typefaces come from the shared FontCache, which is created
 * lazily under a class lock. Its condensed slots are filled on first use from system font files,
 * with a fallback to the default typeface. applyTo returns whether there was text to show.
 */
package app.style;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.StyleJsonBase;

import app.font.FontCache;

import org.json.JSONObject;

/**
 * TextStyle is only apply to TextView.
 */
public class TextStyle extends StyleJsonBase {
    public String text = "";
    /**
     * -1 and null mean unset, so applyTo leaves the view's own size and color in place.
     */
    public int textSize = -1;
    public String textColor = null;
    public int marginLeft = -1;
    public int fontFamily = 0;
    public int fontWeight = 0;

    public TextStyle(JSONObject styleJson) {
        // A missing key yields an empty string, not null.
        text = styleJson.optString("datavalue");
        textSize = styleJson.optInt("size", textSize);
        try {
            textColor = styleJson.optString("color");
            fontFamily = styleJson.optInt("fontfamily");
            fontWeight = styleJson.optInt("fontweight");
        } catch (Exception e) {
            e.printStackTrace();
        }
        marginLeft = styleJson.optInt("marginleft", marginLeft);
    }

    /**
     * Every other field keeps its default, so applyTo only sets the text.
     */
    public TextStyle(String text) {
        this.text = text;
    }

    public boolean applyTo(TextView textView) {
        if (textView == null) return false;
        textView.setText(text);
        // Only positive sizes are applied; TextView treats this int as scaled pixels.
        if (textSize > 0) {
            textView.setTextSize(textSize);
        }
        if (!TextUtils.isEmpty(textColor)) {
            // Only strings with a '#' and at least seven characters, such as "#FF0000", are tried.
            // A parse failure is caught, and the view keeps its previous color.
            if (textColor.contains("#") && textColor.length() >= 7) {
                try {
                    textView.setTextColor(Color.parseColor(textColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Font family 2 selects Roboto Condensed; font weight 2 selects the bold variant
        if (fontFamily > 1) {
            FontCache fontCache;
            synchronized (FontCache.class) {
                if (FontCache.instance == null) {
                    FontCache.instance = new FontCache();
                }
                fontCache = FontCache.instance;
            }
            int family = fontFamily;
            int weight = fontWeight;
            // A family of 12 with weight 2 falls through to DEFAULT_BOLD; with weight 1 it ends as
            // DEFAULT.
            if (family >= 10) {
                // Resource fonts are not in this app, so these families use the default font.
                family = 0;
            }
            Typeface font;
            if (family == 2) {
                if (weight == 2) {
                    if (fontCache.condensedBold == null) {
                        try {
                            fontCache.condensedBold = Typeface.createFromFile("/system/fonts/RobotoCondensed-Bold.ttf");
                        } catch (Exception e) {
                            // Caching the default after a failed load means the font file is not
                            // read again.
                            fontCache.condensedBold = Typeface.DEFAULT;
                        }
                    }
                    font = (Typeface) fontCache.condensedBold;
                } else {
                    if (fontCache.condensedRegular == null) {
                        try {
                            fontCache.condensedRegular = Typeface.createFromFile("/system/fonts/RobotoCondensed-Regular.ttf");
                        } catch (Exception e) {
                            fontCache.condensedRegular = Typeface.DEFAULT;
                        }
                    }
                    font = (Typeface) fontCache.condensedRegular;
                }
            } else if (weight == 2) {
                font = Typeface.DEFAULT_BOLD;
            } else {
                font = Typeface.DEFAULT;
            }
            // When the result is the default typeface, no call is made, so the view keeps whatever
            // typeface it already had.
            if (font != Typeface.DEFAULT) {
                textView.setTypeface(font);
            }
        }

        // The result depends only on the text, not on whether any style was applied.
        return !TextUtils.isEmpty(text);
    }
}
