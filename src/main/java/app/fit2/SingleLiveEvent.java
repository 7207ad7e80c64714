package app.fit2;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each value set through setValue is delivered at most once. The first observer to clear pending receives
 * it, so with several observers only one is notified.
 */
public final class SingleLiveEvent<T> extends androidx.lifecycle.MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(androidx.lifecycle.LifecycleOwner owner, final androidx.lifecycle.Observer<? super T> observer) {
        // 已有活跃观察者时给出警告
        boolean hasActive = true;
        if (!hasActiveObservers()) {
            hasActive = false;
        }
        if (hasActive) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new androidx.lifecycle.Observer<T>() {
            @Override
            public final void onChanged(T value) {
                // Re-delivery of the last value to an observer that becomes active again is
                // dropped, because pending is already false.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        // Set pending before super.setValue, since the value may be dispatched to observers immediately.
        this.pending.set(true);
        super.setValue(t);
    }
}
