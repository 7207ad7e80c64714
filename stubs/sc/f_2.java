/*
 * Stand-in for the file entry of a crash report of the crash-reporting SDK (shrunk name sc.f_2;
 * the SDK is not served here): a file name and its bytes.
 */
package sc;

public final class f_2 {
    public final String filename;
    public final byte[] contents;

    public f_2(String filename, byte[] contents, Object marker) {
        this.filename = filename;
        this.contents = contents;
    }
}
