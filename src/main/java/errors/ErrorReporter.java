package errors;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Records an error that the app caught, with the crash reporter.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Context context, Throwable t) {
        if (t == null) {
            return;
        }
        t.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(t);
    }
}
