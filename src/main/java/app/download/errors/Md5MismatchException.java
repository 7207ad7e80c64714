package app.download.errors;

/**
 * The downloaded file's md5 differs from the one the server gave.
 */
public class Md5MismatchException extends Exception {
    public Md5MismatchException(String message) {
        super(message);
    }
}
