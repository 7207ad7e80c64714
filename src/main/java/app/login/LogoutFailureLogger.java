package app.login;

import android.util.Log;

import xa.v7_2;

/**
 * Only logs. A failed Google sign-out does not stop the Firebase sign-out done in
 * LoginManager.logout.
 */
public final class LogoutFailureLogger implements hb.e_2 {
    public static final LogoutFailureLogger INSTANCE = new LogoutFailureLogger();

    @Override
    public final void d(Exception e2) {
        v7_2.f(e2, "it");
        String msg = "google logout fail " + e2.getMessage();
        v7_2.f(msg, "msg");
        // Logging happens only while cg.a_2.w is set.
        if (cg.a_2.w) {
            Log.e("--login-log--", msg);
        }
    }
}
