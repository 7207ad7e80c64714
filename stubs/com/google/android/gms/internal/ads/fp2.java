// Stand-in for the extractor-factory type of the ads SDK's internals (shrunk name fp2; not served
// here), which the shrinker merged into app.audio.MediaAudioHelper: a hands out the extractors for
// a stream.
package com.google.android.gms.internal.ads;

import android.net.Uri;

import java.util.Map;

public interface fp2 {
    av2[] a(Uri uri, Map map);
}
