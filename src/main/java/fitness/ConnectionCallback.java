package fitness;

/**
 * Told how a Google Fit sign-in and connection attempt goes.
 */
public interface ConnectionCallback {

    void onConnected();

    void onConnecting();

    void onConnectionFailed();

    void onDisconnected();
}
