/*
 * Stand-in for a shrunk kotlinx.coroutines internal (the real type is internal to the library, so
 * Kotlin code outside it cannot name it) that the shrinker merged into app.tts.AppUtils; a dispatched continuation: continuation is the one it wraps, countOrElement its thread-context count.
 */
package qj;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class e_2<T> implements Continuation<T> {
    public final Continuation<T> continuation;
    public Object countOrElement;

    public e_2(Continuation<T> continuation) {
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}
