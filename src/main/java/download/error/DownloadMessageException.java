/*
 * IOException subclass holding just the supplied message, with no extra state or methods.
 */
package download.error;

import java.io.IOException;

public class DownloadMessageException extends IOException {

    public DownloadMessageException(String message) {
        super(message);
    }
}
