/*
 * Stand-in for the Soma ad SDK's parsed native response (not served here). Requests never fill,
 * so none is made; it tracks nothing.
 */
package net.galdelio.ad.api.nativead;

import android.content.Context;

import net.galdelio.ad.api.model.SomaNativeAdBean;

public class SomaNativeResponse {
    public SomaNativeResponse(SomaNativeAdBean bean) {
    }

    public void jumpToLandingPage(Context context) {
    }

    public void reportClickTrackers() {
    }

    public void reportImpressTrackers() {
    }
}
