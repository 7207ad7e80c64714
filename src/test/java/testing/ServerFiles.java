package testing;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.robolectric.shadows.ShadowLooper;

/**
 * The plainest working files for the resource server's folder (server.ResourceServer): a short
 * silence as WAV for a voice clip or a coach video, one solid-colour PNG for a frame,
 * and zips holding such entries.
 */
public final class ServerFiles {

    private ServerFiles() {
    }

    /** millis of silence, 8 kHz 16-bit mono. */
    public static byte[] silence(int millis) throws IOException {
        AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[16 * millis]), format, 8 * millis),
                AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }

    public static byte[] frame() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x2e, 0x7d, 0x32));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A zip of the given entry names, each holding content. */
    public static byte[] zip(byte[] content, String... names) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : names) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(content);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /**
     * Runs the main looper's due tasks until done holds, while the downloads go on on their own
     * threads (a few seconds at most); false if it never held.
     */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        return done.getAsBoolean();
    }

    /** Writes content at path under folder, making its folders. */
    public static File put(File folder, String path, byte[] content) throws IOException {
        File file = new File(folder, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }
}
