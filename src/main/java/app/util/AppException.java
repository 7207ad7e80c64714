package app.util;

/**
 * Checked exception with a message and an optional cause.
 */
public class AppException extends Exception {

    public AppException(String message) {
        super(message);
    }

    /**
     * Keeps the cause so its stack trace is reported with this exception.
     */
    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
