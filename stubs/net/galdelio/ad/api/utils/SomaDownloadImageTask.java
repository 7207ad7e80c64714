/*
 * Stand-in for the Soma ad SDK's image download (not served here): no ad image is fetched, so the
 * listener hears "no fill".
 */
package net.galdelio.ad.api.utils;

import android.widget.ImageView;

import net.galdelio.ad.api.listener.NetRequestListener;

public final class SomaDownloadImageTask {
    private final NetRequestListener listener;

    public SomaDownloadImageTask(ImageView imageView, NetRequestListener listener) {
        this.listener = listener;
    }

    public void execute(String url) {
        listener.onError(SomaHttpFunction.NO_FILL);
    }
}
