// Stand-in for a constant holder of the ads SDK's internals (shrunk name od0; not served here),
// which the shrinker merged into app.audio.MediaAudioHelper: Q is read before use and carries no
// meaning here.
package com.google.android.gms.internal.ads;

public final class od0 {
    public static final int Q = 0;

    private od0() {
    }
}
