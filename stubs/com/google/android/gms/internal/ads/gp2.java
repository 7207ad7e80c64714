// Stand-in for the codec-name patterns of the ads SDK's internals (shrunk name gp2; not served
// here), which the shrinker merged into app.audio.MediaAudioHelper: a matches a codec name.
package com.google.android.gms.internal.ads;

import java.util.regex.Pattern;

public final class gp2 {
    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");

    private gp2() {
    }
}
