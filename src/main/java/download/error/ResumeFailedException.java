/*
 * IOException whose message appends the string form of an okdownload ResumeFailedCause to "Resume
 * failed because of ".
 */
package download.error;

import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.io.IOException;

public class ResumeFailedException extends IOException {
    public ResumeFailedException(ResumeFailedCause error) {
        super("Resume failed because of " + error);
    }
}
