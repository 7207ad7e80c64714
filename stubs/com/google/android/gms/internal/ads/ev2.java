// Stand-in for the codec-ranking callback type of the ads SDK's internals (shrunk name ev2; not
// served here), which the shrinker merged into app.audio.MediaAudioHelper: d_5 ranks one codec.
package com.google.android.gms.internal.ads;

public interface ev2 {
    int d_5(Object codecInfo);
}
