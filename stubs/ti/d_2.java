/*
 * Stand-in for a shrunk kotlinx.coroutines internal (the real type is internal to the library, so
 * Kotlin code outside it cannot name it) that the shrinker merged into app.tts.AppUtils; a continuation: g(result) resumes it with a result or a failure box.
 */
package ti;

public interface d_2<T> {
    f_2 getContext();

    void g(Object result);
}
