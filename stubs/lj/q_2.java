/*
 * Stand-in for a shrunk kotlinx.coroutines internal (the real type is internal to the library, so
 * Kotlin code outside it cannot name it) that the shrinker merged into app.tts.AppUtils; a completed-with-exception state: cause is the exception.
 */
package lj;

public class q_2 {
    public final Throwable cause;
    public final boolean handled;

    public q_2(Throwable cause, boolean handled, int mask) {
        this.cause = cause;
        this.handled = handled;
    }
}
