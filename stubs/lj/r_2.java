/*
 * Stand-in for a shrunk kotlinx.coroutines internal (the real type is internal to the library, so
 * Kotlin code outside it cannot name it) that the shrinker merged into app.tts.AppUtils; a result with its cancellation handler.
 */
package lj;

public final class r_2 {
    public final Object result;
    public final bj.l_2<Object, Object> onCancellation;

    public r_2(Object result, bj.l_2<Object, Object> onCancellation) {
        this.result = result;
        this.onCancellation = onCancellation;
    }
}
