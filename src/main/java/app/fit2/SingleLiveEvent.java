package app.fit2;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each value set through h is delivered at most once. The first observer to clear pending receives
 * it, so with several observers only one is notified.
 */
public final class SingleLiveEvent<T> extends androidx.lifecycle.p_2<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void d(androidx.lifecycle.k_2 owner, final androidx.lifecycle.q_2<? super T> observer) {
        // 已有活跃观察者时给出警告
        boolean hasActive = true;
        if (!(c > 0)) {
            hasActive = false;
        }
        if (hasActive) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.d(owner, new androidx.lifecycle.q_2<T>() {
            @Override
            public final void a(T value) {
                // Re-delivery of the last value to an observer that becomes active again is
                // dropped, because pending is already false.
                if (pending.compareAndSet(true, false)) {
                    observer.a(value);
                }
            }
        });
    }

    @Override
    public void h(T t) {
        // Set pending before super.h, since the value may be dispatched to observers immediately.
        this.pending.set(true);
        super.h(t);
    }
}
