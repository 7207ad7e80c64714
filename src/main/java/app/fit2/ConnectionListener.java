/*
 * Callback for the two outcomes of a connection attempt: success or failure.
 */
package app.fit2;

public interface ConnectionListener {
    void onConnected();

    void onConnectionFailed();
}
