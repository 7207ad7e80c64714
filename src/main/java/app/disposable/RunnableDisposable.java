/*
 * Wraps a Runnable that runs on the first dispose; afterwards the reference is null, which
 * toString reports as disposed.
 */
package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference<Runnable> implements Disposable {

    public RunnableDisposable(Runnable runnable) {
        super(runnable);
    }

    @Override
    public final void dispose() {
        Runnable r;
        boolean empty = true;
        if (this.get() != null) empty = false;

        if (!empty) {
            // getAndSet lets only one of several racing callers take the runnable, so it runs at
            // most once.
            if ((r = this.getAndSet(null)) != null) {
                r.run();
            }
        }
    }

    @Override
    public String toString() {

        return "RunnableDisposable(disposed=" + (this.get() == null) + ", " + this.get() + ")";
    }
}
