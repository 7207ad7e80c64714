/*
 * Stand-in for the ad size of the Google Mobile Ads SDK (not served here): width and height in dp,
 * SPECIAL for the fluid size.
 */
package adsize;

public final class AdDimension {
    public static final AdDimension SPECIAL = new AdDimension(-3, -4);

    public final int width;
    public final int height;

    public AdDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
