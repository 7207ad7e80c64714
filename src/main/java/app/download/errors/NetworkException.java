package app.download.errors;

/**
 * No network was available for the download.
 */
public class NetworkException extends Exception {
    public NetworkException() {
    }
}
