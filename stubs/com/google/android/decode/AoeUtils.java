/*
 * Stand-in for the decoder of the app's hidden resource files (not part of the first commit). It
 * decodes nothing: c hands back the bytes it reads, as they are, so plain files work and hidden
 * ones stay hidden.
 */
package com.google.android.decode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AoeUtils {
    private AoeUtils() {
    }

    public static byte[] c(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
