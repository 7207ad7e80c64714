/*
 * Stand-in for a shrunk kotlinx.coroutines internal (the real type is internal to the library, so
 * Kotlin code outside it cannot name it) that the shrinker merged into app.tts.AppUtils; a dispatched continuation: C is the continuation it wraps, A its thread-context count.
 */
package qj;

import ti.d_2;
import ti.f_2;

public class e_2<T> implements d_2<T> {
    public final d_2<T> C;
    public Object A;

    public e_2(d_2<T> continuation) {
        this.C = continuation;
    }

    @Override
    public f_2 getContext() {
        return C.getContext();
    }

    @Override
    public void g(Object result) {
        C.g(result);
    }
}
