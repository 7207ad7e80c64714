/*
 * IOException subclass that passes its message through unchanged and adds nothing else.
 */
package download.error;

import java.io.IOException;

public class DownloadStateException extends IOException {
    public DownloadStateException(String message) {
        super(message);
    }
}
