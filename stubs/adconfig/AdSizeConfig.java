/*
 * Stand-in for the ad size request of the Google Mobile Ads SDK (not served here): the first of the
 * given sizes is the one asked for.
 */
package adconfig;

import android.content.Context;

import adsize.AdDimension;

public final class AdSizeConfig {
    public final AdDimension[] sizes;
    public final boolean isSpecialSize;
    public final int width;
    public final int height;

    public AdSizeConfig(Context context, AdDimension[] sizes) {
        this.sizes = sizes;
        AdDimension first = sizes.length > 0 ? sizes[0] : AdDimension.SPECIAL;
        this.isSpecialSize = first == AdDimension.SPECIAL;
        this.width = first.width;
        this.height = first.height;
    }
}
