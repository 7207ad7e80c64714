/*
 * Stand-in for the Soma ad SDK's parsed banner response (not served here). Requests never fill,
 * so none is made; it holds an empty image and tracks nothing.
 */
package net.galdelio.ad.api.bannerad;

import android.content.Context;

import net.galdelio.ad.api.model.SomaBannerAdBean;

public class SomaBannerResponse {
    private final ImageInfo imageInfo = new ImageInfo();

    public SomaBannerResponse(SomaBannerAdBean bean, Context context) {
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void jumpToLandingPage(Context context) {
    }

    public void reportClickTrackers() {
    }

    public void reportImpressTrackers() {
    }

    public static class ImageInfo {
        public String getUrl() {
            return "";
        }

        public int getWidth() {
            return 0;
        }

        public int getHeight() {
            return 0;
        }
    }
}
