/*
 * Stand-in for the core of the Soma ad SDK (not in the first commit, served nowhere here): the
 * shared listener wrapper and the common request parameters. No ad network is reached: every
 * request ends in "no fill" (see utils.SomaHttpFunction).
 */
package net.galdelio.ad.api;

import net.galdelio.ad.api.listener.SomaListenerWrapper;

public final class SomaSdk {
    private static final SomaListenerWrapper listenerWrapper = new SomaListenerWrapper();

    private SomaSdk() {
    }

    public static SomaListenerWrapper getSomaListenerWrapper() {
        return listenerWrapper;
    }

    /** The parameters every request carries after its own; none here. */
    public static String getCommonRequetParams() {
        return "";
    }
}
