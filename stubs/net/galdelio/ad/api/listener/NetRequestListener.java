/*
 * Stand-in for the Soma ad SDK's request listener (not served here).
 */
package net.galdelio.ad.api.listener;

public interface NetRequestListener {
    void onSuccess(String result);

    void onError(String error);
}
