package download.error;

import app.download.status.DownloadError;

import java.io.IOException;

public class ResumeFailedException extends IOException {
    /**
     * The error is concatenated into the message, so a null error prints as "null".
     */
    public ResumeFailedException(DownloadError error) {
        super("Resume failed because of " + error);
    }
}
