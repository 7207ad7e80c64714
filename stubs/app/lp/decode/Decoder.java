// Stand-in for the app's native decoder library (libdecode, JNI, not shipped in the source). Per
// the project's rule it decodes nothing: audio bytes stay as they are, and files and assets are
// handed back as the text they hold, so plain files work and hidden ones stay hidden.
package app.lp.decode;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class Decoder {
    public static boolean loaded = true;

    private Decoder() {
    }

    public static void decodeAudioNative(byte[] data, int start, int len, long offset) {
    }

    public static String getAllJsonNative(AssetManager manager, String path) throws IOException {
        try (InputStream in = manager.open(path)) {
            return readText(in);
        }
    }

    public static String readFileNative(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return readText(in);
        }
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
