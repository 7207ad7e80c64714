/*
 * Stand-in for a shrunk kotlinx.coroutines internal (the real type is internal to the library, so
 * Kotlin code outside it cannot name it) that the shrinker merged into app.tts.AppUtils; the exception of an undelivered-element handler.
 */
package qj;

public class u_2 extends RuntimeException {
    public u_2(String message, Throwable cause) {
        super(message, cause);
    }
}
