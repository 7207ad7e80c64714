// Stand-in for a mode constant of the ads SDK's internals (shrunk name xq0; not served here), which
// the shrinker merged into app.audio.MediaAudioHelper: it holds its number.
package com.google.android.gms.internal.ads;

public class xq0 {
    public final int mode;

    public xq0(int mode) {
        this.mode = mode;
    }
}
