// Stand-in for a bit reader of the ads SDK's internals (shrunk name j41; not served here), which
// the shrinker merged into app.audio.MediaAudioHelper: c(n) reads n bits, j() one bit as a flag,
// h(n) skips n bits.
package com.google.android.gms.internal.ads;

public class j41 {
    public final byte[] data;
    public int bitPosition;

    public j41(byte[] data) {
        this.data = data;
    }

    public int c(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            value = (value << 1) | (j() ? 1 : 0);
        }
        return value;
    }

    public boolean j() {
        int index = bitPosition / 8;
        boolean bit = index < data.length && ((data[index] >> (7 - bitPosition % 8)) & 1) == 1;
        bitPosition++;
        return bit;
    }

    public void h(int numBits) {
        bitPosition += numBits;
    }
}
