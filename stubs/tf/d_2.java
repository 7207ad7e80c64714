/*
 * Stand-in for a shrunk kotlinx.coroutines internal (the real type is internal to the library, so
 * Kotlin code outside it cannot name it) that the shrinker merged into app.tts.AppUtils; the failure box of a result; createFailure wraps an exception in the Kotlin library's own box.
 */
package tf;

public final class d_2 {
    private d_2() {
    }

    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
