// Stand-in for the platform-version holder of the ads SDK's internals (shrunk name db1; not served
// here), which the shrinker merged into app.audio.MediaAudioHelper: a is the device's API level.
package com.google.android.gms.internal.ads;

import android.os.Build;

public final class db1 {
    public static final int a = Build.VERSION.SDK_INT;

    private db1() {
    }
}
