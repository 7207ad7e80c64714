// Stand-in for a constant holder of the ads SDK's internals (shrunk name dv2; not served here),
// which the shrinker merged into app.audio.MediaAudioHelper: a is read before use and carries no
// meaning here.
package com.google.android.gms.internal.ads;

public final class dv2 {
    public static final int a = 0;

    private dv2() {
    }
}
