/*
 * Stand-in for the ads SDK's shaded protobuf parse exception (shrunk name ge2; not served here):
 * c() is the "invalid UTF-8" failure that the UTF-8 decoders merged into app.util.CacheDirs throw.
 */
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class ge2 extends IOException {
    public ge2(String message) {
        super(message);
    }

    public static ge2 c() {
        return new ge2("Protocol message had invalid UTF-8.");
    }
}
