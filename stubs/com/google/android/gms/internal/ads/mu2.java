// Stand-in for an audio frame description of the ads SDK's internals (shrunk name mu2; not served
// here), which the shrinker merged into app.audio.MediaAudioHelper: sample rate, frame size and
// sample count.
package com.google.android.gms.internal.ads;

public class mu2 {
    public final int sampleRate;
    public final int frameSize;
    public final int sampleCount;

    public mu2(int sampleRate, int frameSize, int sampleCount) {
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        this.sampleCount = sampleCount;
    }
}
