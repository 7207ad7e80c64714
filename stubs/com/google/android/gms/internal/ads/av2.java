// Stand-in for the media-extractor type of the ads SDK's internals (shrunk name av2; not served
// here), which the shrinker merged into app.audio.MediaAudioHelper: the stand-in extracts nothing.
package com.google.android.gms.internal.ads;

public class av2 {
}
