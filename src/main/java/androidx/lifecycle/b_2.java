/*
 * A Runnable that, when run, hands the wrapped runnable x to t.c. It also keeps the coroutine
 * context it was built with.
 */
package androidx.lifecycle;

public final class b_2 implements Runnable {
    public final c_2 t;
    public final kotlin.coroutines.CoroutineContext w;
    public final Runnable x;

    public b_2(c_2 queue, kotlin.coroutines.CoroutineContext context, Runnable runnable) {
        this.t = queue;
        this.w = context;
        this.x = runnable;
    }

    @Override
    public final void run() {
        this.t.c(this.x);
    }
}
