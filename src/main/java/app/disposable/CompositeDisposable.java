/*
 * Collects Disposable objects so they can be disposed together, keeping them in a hash table
 * guarded by this object's lock. The volatile disposed flag is checked before locking and checked
 * again inside, because dispose may run in between. Once disposed, the container stays empty: add
 * disposes each new argument at once and returns false. delete only takes an entry out, while
 * remove also disposes it.
 */
package app.disposable;

import com.google.android.gms.internal.ads.zo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, io.reactivex.internal.disposables.DisposableContainer {

    public mi.c_2<Disposable> disposables;

    public volatile boolean disposed;

    @Override
    public boolean remove(Disposable disposable) {
        // Returns false without disposing when the argument was not found or the container is
        // already disposed.
        if (!this.delete(disposable)) {
            return false;
        }
        disposable.dispose();
        return true;
    }

    @Override
    public boolean delete(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposables is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) return false;

            var set = this.disposables;
            if (set == null) return false;

            // Inlined contains and remove
            Object[] array = set.d;
            int mask = set.a;
            // The start slot is the hashed code masked to the table size. Probing then steps
            // forward with wrap-around, e.g. with mask 15 a search starting at 14 checks 14, 15,
            // then 0, and stops at the first empty slot.
            int idx = mi.c_2.b(disposable.hashCode()) & mask;
            var key = array[idx];
            boolean removed = false;
            if (key != null) {
                if (key.equals(disposable)) {
                    set.c(idx, array, mask);
                    removed = true;
                } else {
                    // Linear probing
                    while ((key = array[idx = ((idx + 1) & mask)]) != null) {
                        if (key.equals(disposable)) {
                            set.c(idx, array, mask);
                            removed = true;
                            break;
                        }
                    }
                }
            }
            if (removed) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean add(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    mi.c_2<Disposable> set = this.disposables;
                    if (set == null) {
                        set = new mi.c_2<>();
                        this.disposables = set;
                    }
                    set.a(disposable);
                    return true;
                }
            }
        }
        // Reached only once disposed: the argument is disposed immediately, so it is never left
        // live outside the container.
        disposable.dispose();
        return false;
    }

    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }
        mi.c_2<Disposable> set;
        List<Throwable> arrayList = null;
        synchronized (this) {
            if (this.disposed) return;
            this.disposed = true;
            set = this.disposables;
            this.disposables = null;
        }
        if (set != null) {
            // Empty slots are null and fail the instanceof test. Disposal runs outside the lock,
            // and a throwing element does not stop the rest; a single failure is rethrown on its
            // own, while two or more are wrapped in a CompositeException.
            for (var x : set.d) {
                if (x instanceof Disposable) {
                    try {
                        ((Disposable) x).dispose();
                    } catch (Throwable ex) {
                        zo.c(ex);
                        if (arrayList == null) arrayList = new ArrayList<>();
                        arrayList.add(ex);
                    }
                }
            }
            if (arrayList != null) {
                if (arrayList.size() == 1) {
                    throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(arrayList.get(0));
                }
                throw new io.reactivex.exceptions.CompositeException(arrayList);
            }
        }
    }
}
