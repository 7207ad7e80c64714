/*
 * Provides one shared IOException, BUSY, with a fixed message; the private constructor stops other
 * code from creating more instances.
 */
package download.error;

import java.io.IOException;

public class FileBusyException extends IOException {

    public static final FileBusyException BUSY = new FileBusyException() {};

    private FileBusyException() {
        super("File busy after run");
    }
}
