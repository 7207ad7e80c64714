/*
 * IOException subclass that carries only the caller's message and adds no fields or behavior.
 */
package download.error;

import java.io.IOException;

public class DownloadFailureException extends IOException {

    public DownloadFailureException(String message) {
        super(message);
    }
}
