package app.crypto;

import android.content.Context;

/**
 * Stand-in for the web login server's response encoding, which is not known here: decrypt hands
 * the response back as it is, so a server on this machine answers in plain JSON.
 */
public final class Crypto {

    private Crypto() {
    }

    public static String decrypt(Context context, String response) {
        return response;
    }
}
