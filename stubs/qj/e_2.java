/*
 * Stand-in for a shrunk kotlinx.coroutines internal (the real type is internal to the library, so
 * Kotlin code outside it cannot name it) that the shrinker merged into app.tts.AppUtils; a dispatched continuation: C is the continuation it wraps, A its thread-context count.
 */
package qj;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class e_2<T> implements Continuation<T> {
    public final Continuation<T> C;
    public Object A;

    public e_2(Continuation<T> continuation) {
        this.C = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return C.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        C.resumeWith(result);
    }
}
