/*
 * Holds a static application Context that other code assigns. getAppContext returns it, or throws
 * Kotlin's uninitialized-property exception while it is unset.
 */
package app.tts;

import android.annotation.SuppressLint;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextHolder {

    @SuppressLint({"StaticFieldLeak"})
    public static Context appContext;

    public static final Context getAppContext() {
        Context context = appContext;
        if (context != null)
            return context;
        Intrinsics.throwUninitializedPropertyAccessException("ttsContext");
        // This line is never reached, because the call above always throws. It only satisfies the
        // compiler's need for a return or throw.
        throw null;
    }
}
