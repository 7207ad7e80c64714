/*
 * Supplies one shared IOException, INTERRUPTED, with the message "Interrupted". The private
 * constructor means callers reuse this instance instead of creating new ones.
 */
package download.error;

import java.io.IOException;

public class InterruptedSignalException extends IOException {

    /**
     * printStackTrace on this instance throws IllegalAccessError instead of printing, so handlers
     * that print caught exceptions must check for it first.
     */
    public static final InterruptedSignalException INTERRUPTED = new InterruptedSignalException() {
        // Ignore stack message
        @Override
        public void printStackTrace() {
            throw new IllegalAccessError("Stack is ignored for signal");
        }
    };

    private InterruptedSignalException() {
        super("Interrupted");
    }
}
