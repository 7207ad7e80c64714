/*
 * Stand-in for a shrunk kotlinx.coroutines internal (the real type is internal to the library, so
 * Kotlin code outside it cannot name it) that the shrinker merged into app.tts.AppUtils; thread-context update and restore around a resume; no thread context is kept here.
 */
package qj;

import kotlin.coroutines.CoroutineContext;

public final class q_2 {
    private q_2() {
    }

    /** Installs the context's thread state and returns the old one. */
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        return null;
    }

    /** Restores the thread state that updateThreadContext returned. */
    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
    }
}
