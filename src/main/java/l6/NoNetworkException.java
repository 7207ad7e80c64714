package l6;

/**
 * The error a sign-in reports when there is no network. Bit 1 of defaults gives the default
 * message.
 */
public final class NoNetworkException extends Exception {

    public NoNetworkException(String message, int defaults) {
        super((defaults & 1) != 0 ? "No network connection" : message);
    }
}
