/*
 * Reads image, shadow, radius and gradient from style JSON and applies them to an IconView. With
 * maxRadius on and a known size, the radius becomes half the shorter side. Without a size, the
 * view's setMaxRadius handles it. With maxRadius off, the dp radius is converted to pixels.
 */
package app.style;

import android.text.TextUtils;

import androidx.fragment.app.StyleJsonBase;

import com.google.android.gms.internal.ads.StatusBarUtils;
import com.cylalor.explore.view.IconView;

import org.json.JSONObject;

/**
 * IconStyle is only apply to IconView.
 */
public class IconStyle extends StyleJsonBase {

    public String image;
    public boolean showShadow = false;
    public float radius = 0;
    public boolean maxRadius = false;
    public int[] gradient;

    public IconStyle(JSONObject styleJson) {
        image = styleJson.optString("datavalue");
        showShadow = readShadow(styleJson, showShadow);
        maxRadius = readMaxRadius(styleJson, maxRadius);
        radius = (float)styleJson.optDouble("radius", radius);

        gradient = parseGradientColors(styleJson.optString("bggradientcolor"));
    }

    public boolean applyTo(IconView iconView) {
        // Passing -1 sizes means this path always uses setMaxRadius when maxRadius is on.
        return applyToSized(iconView, -1, -1);
    }

    //width & height are needed if maxRadius is true
    public boolean applyToSized(IconView iconView, int width, int height) {
        if (iconView == null) return false;
        iconView.setShowShadow(showShadow);
        iconView.setImage(image);
        if (maxRadius == true) {
            if (width > 0 && height > 0) {
                // The field is set directly instead of through setMaxRadius, so the explicit
                // radius below governs.
                iconView.maxRadius = maxRadius;
                if (maxRadius && width > 0 && height > 0) {
                    // Integer division: width 81 and height 61 give a radius of 30.
                    iconView.setRadius(Math.min(width, height) / 2);
                }
            }
            else {
                iconView.setMaxRadius(maxRadius);
            }
        }
        else {
            iconView.setRadius(StatusBarUtils.dpToPx(iconView.getContext(), radius));
        }
        iconView.setGradient(gradient);
        // The result is true when the image is non-empty or a gradient was parsed.
        if (TextUtils.isEmpty(image) == false || gradient != null) return true;

        return false;
    }
}
