/*
 * Wraps an InputStream and passes each chunk it reads, along with the chunk's stream offset, to
 * Decoder.decodeAudioNative before returning it. read, skip and mark/reset keep position at the
 * offset of the next byte. When Decoder.loaded is false, or the native call throws, the bytes pass
 * through as read and any error is only printed.
 */
package app.audio;

import app.lp.decode.Decoder;

import java.io.IOException;
import java.io.InputStream;

public class NativeDecodingInputStream extends InputStream {
    public volatile InputStream decodedInput;
    public long position = 0;
    private long markPosition = 0;

    public NativeDecodingInputStream(InputStream decodedInput) {
        this.decodedInput = decodedInput;
    }

    @Override
    public int available() throws IOException {
        return decodedInput.available();
    }

    @Override
    public void close() throws IOException {
        decodedInput.close();
    }

    @Override
    public synchronized void mark(int i) {
        decodedInput.mark(i);
        markPosition = position;
    }

    @Override
    public boolean markSupported() {
        return decodedInput.markSupported();
    }

    @Override
    public int read() throws IOException {
        // Routes through the array read so that single bytes are decoded too; & 0xff maps the byte
        // to 0..255.
        byte[] b = new byte[1];
        int n = this.read(b, 0, 1);
        return n == -1 ? -1 : b[0] & 0xff;
    }

    @Override
    public synchronized void reset() throws IOException {
        decodedInput.reset();
        position = markPosition;
    }

    @Override
    public long skip(long i) throws IOException {
        long skipped = decodedInput.skip(i);
        position += skipped;
        return skipped;
    }

    @Override
    public int read(byte[] ba) throws IOException {
        return this.read(ba, 0, ba.length);
    }

    @Override
    public int read(byte[] ba, int start, int len) throws IOException {
        int bytesRead = decodedInput.read(ba, start, len);
        // ptr is taken before position advances, so the decoder gets the offset of the chunk's
        // first byte. Example: after 5120 bytes, the next chunk is decoded with ptr 5120.
        long ptr = position;
        try {
            if (Decoder.loaded && bytesRead > 0) {
                Decoder.decodeAudioNative(ba, start, bytesRead, ptr);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (bytesRead != -1) {
            position += bytesRead;
        }
        return bytesRead;
    }
}
