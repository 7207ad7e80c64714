// Stand-in for a mode constant of the ads SDK's internals (shrunk name vo1; not served here), which
// the shrinker merged into app.audio.MediaAudioHelper: it holds its number.
package com.google.android.gms.internal.ads;

public class vo1 {
    public final int mode;

    public vo1(int mode) {
        this.mode = mode;
    }
}
