// Stand-in for one media extractor of the ads SDK's internals (shrunk name o3_2; not served here),
// which the shrinker merged into app.audio.MediaAudioHelper: built with its flags, extracts
// nothing.
package com.google.android.gms.internal.ads;

public class o3_2 extends av2 {
    public final int flags;

    public o3_2(int flags) {
        this.flags = flags;
    }
}
