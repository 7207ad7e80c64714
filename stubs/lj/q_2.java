/*
 * Stand-in for a shrunk kotlinx.coroutines internal (the real type is internal to the library, so
 * Kotlin code outside it cannot name it) that the shrinker merged into app.tts.AppUtils; a completed-with-exception state: a is the cause.
 */
package lj;

public class q_2 {
    public final Throwable a;
    public final boolean handled;

    public q_2(Throwable cause, boolean handled, int mask) {
        this.a = cause;
        this.handled = handled;
    }
}
