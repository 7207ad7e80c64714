package app.backup;

import android.content.Context;

import androidx.appcompat.widget.k_2;

/**
 * Hands out the application context that KotprefInitProvider stored at startup.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context getContext() {
        return k_2.y;
    }

    public static Context get() {
        return k_2.y;
    }
}
