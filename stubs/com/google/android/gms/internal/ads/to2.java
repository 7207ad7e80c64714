// Stand-in for a codec description of the ads SDK's internals (shrunk name to2; not served here),
// which the shrinker merged into app.audio.MediaAudioHelper: a is the codec's name.
package com.google.android.gms.internal.ads;

public class to2 {
    public final String a;

    public to2(String a) {
        this.a = a;
    }
}
