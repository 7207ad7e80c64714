// Stand-in for a growable byte buffer of the ads SDK's internals (shrunk name c51; not served
// here), which the shrinker merged into app.audio.MediaAudioHelper: c(n) makes a hold at least n
// bytes.
package com.google.android.gms.internal.ads;

public class c51 {
    public byte[] a = new byte[0];

    public void c(int size) {
        if (a.length < size) {
            a = new byte[size];
        }
    }
}
