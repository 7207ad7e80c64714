/*
 * Shared failure listener for the Google sign-out task. It builds a message from the exception and
 * writes it under the login log tag, but only when debug logging is enabled.
 */
package app.login;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutFailureLogger implements com.google.android.gms.tasks.OnFailureListener {
    public static final LogoutFailureLogger INSTANCE = new LogoutFailureLogger();

    @Override
    public final void onFailure(Exception e2) {
        Intrinsics.checkNotNullParameter(e2, "it");
        String msg = "google logout fail " + e2.getMessage();
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Logging happens only while cg.LoginDebug.logEnabled is set.
        if (cg.LoginDebug.logEnabled) {
            Log.e("--login-log--", msg);
        }
    }
}
