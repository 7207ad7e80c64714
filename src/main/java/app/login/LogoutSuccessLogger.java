package app.login;

import android.util.Log;

/**
 * Shared stateless instance. It logs only while cg.LoginDebug.logEnabled is set.
 */
public final class LogoutSuccessLogger implements com.google.android.gms.tasks.OnSuccessListener {
    public static final LogoutSuccessLogger INSTANCE = new LogoutSuccessLogger();

    @Override
    public final void onSuccess(Object obj) {
        if (cg.LoginDebug.logEnabled) {
            Log.i("--login-log--", "google logout success");
        }
    }
}
