/*
 * IOException that records a response code and byte offset in its message. For example, 416 at
 * offset 1024 gives "Response code can't handled on internal 416 with current offset 1024".
 */
package download.error;

import java.io.IOException;

public class UnhandledResponseCodeException extends IOException {

    public UnhandledResponseCodeException(int responseCode, long lastProgress) {
        super("Response code can't handled on internal " + responseCode
                + " with current offset " + lastProgress);
    }
}
