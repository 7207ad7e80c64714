/*
 * Reads a cover's image, shadow, corner radius and gradient from style JSON and pushes them onto a
 * CoverView. applyTo converts the dp radius to pixels only when maxRadius is off, and it reports
 * whether an image or gradient gave the view something to show.
 */
package app.style;

import androidx.fragment.app.StyleJsonBase;

import com.google.android.gms.internal.ads.StatusBarUtils;
import com.cylalor.explore.view.CoverView;

import org.json.JSONObject;

public class CoverStyle extends StyleJsonBase {

    public String image;
    public boolean showShadow = false;
    public float radius = 0;
    public boolean maxRadius = false;
    public int[] gradient;

    public CoverStyle(JSONObject styleJson) {
        // optString yields an empty string for a missing key, so image is empty rather than null.
        image = styleJson.optString("datavalue");
        showShadow = readShadow(styleJson, showShadow);
        maxRadius = readMaxRadius(styleJson, maxRadius);
        radius = (float)styleJson.optDouble("radius", radius);

        gradient = parseGradientColors(styleJson.optString("bggradientcolor"));
    }

    public boolean applyTo(CoverView imageView) {
        if (imageView == null) return false;
        imageView.setShowShadow(showShadow);
        imageView.setImage(image);
        imageView.setMaxRadius(maxRadius);
        if (maxRadius == false) {
            imageView.setRadius(StatusBarUtils.dpToPx(imageView.getContext(), radius));
        }
        imageView.setGradient(gradient);
        return hasContent();
    }

    public boolean hasContent() {
        // && binds first: the result is true for a non-empty image or for any non-null gradient.
        return image != null && image.isEmpty() == false || gradient != null;
    }
}
