/*
 * Coordinates two child requests as a primary and a fallback under one shared lock. begin starts
 * only the first child, and when the first reports failure the second is started in its place.
 * Each child's progress is an int state (1 running, 2 paused, 3 cleared, 4 complete, 5 failed),
 * and both states start at 3. Permission checks pass only for the first request, or for the second
 * once the first has failed, and they also defer to an optional parent coordinator. The first and
 * second fields are never set here, so they must be assigned before any method runs.
 */
package app.request;

public final class RequestCoordinator implements RequestCoordinator2, Request {
    public volatile Request first;
    public int firstState;
    /**
     * Every state read and write synchronizes on this object, which the caller supplies and may
     * share with other coordinators.
     */
    public final Object lock;
    public final RequestCoordinator2 parent;
    public volatile Request second;
    public int secondState;

    public RequestCoordinator(Object lock, RequestCoordinator2 parent) {
        this.secondState = 3;
        this.firstState = 3;
        this.lock = lock;
        this.parent = parent;
    }

    @Override // app.request.Request
    public boolean isAnyResourceSet() {
        boolean z;
        synchronized (this.lock) {
            // True if either child holds a resource, so a completed fallback counts even after the
            // first child failed.
            z = this.first.isAnyResourceSet() || this.second.isAnyResourceSet();
        }
        return z;
    }

    @Override // app.request.RequestCoordinator2
    public boolean canSetImage(Request request) {
        boolean z;
        synchronized (this.lock) {
            RequestCoordinator2 parent = this.parent;
            // The parent is asked about this coordinator, not the child, and can veto first; then
            // only the first child passes, or the second once the first has failed.
            z = (parent == null || parent.canSetImage(this)) && isCurrentOrFallback(request);
        }
        return z;
    }

    @Override // app.request.Request
    public void begin() {
        synchronized (this.lock) {
            // The guard stops a repeated begin from restarting a first request that is already
            // running; the second child waits for a failure instead.
            if (this.firstState != 1) {
                this.firstState = 1;
                this.first.begin();
            }
        }
    }

    @Override // app.request.Request
    public boolean isEquivalentTo(Request request) {
        if (!(request instanceof RequestCoordinator)) {
            return false;
        }
        RequestCoordinator requestCoordinator = (RequestCoordinator) request;
        return this.first.isEquivalentTo(requestCoordinator.first) && this.second.isEquivalentTo(requestCoordinator.second);
    }

    @Override // app.request.Request
    public boolean isRunning() {
        boolean z;
        synchronized (this.lock) {
            int state = this.firstState;
            z = state == 1 || this.secondState == 1;
        }
        return z;
    }

    @Override // app.request.Request
    public boolean isComplete() {
        boolean z;
        synchronized (this.lock) {
            int state = this.firstState;
            z = state == 4 || this.secondState == 4;
        }
        return z;
    }

    @Override // app.request.Request
    public boolean isCleared() {
        boolean z;
        synchronized (this.lock) {
            z = this.firstState == 3 && this.secondState == 3;
        }
        return z;
    }

    @Override // app.request.RequestCoordinator2
    public void onRequestFailed(Request request) {
        synchronized (this.lock) {
            // Only a failure of the fallback is passed up to the parent; any other request is
            // treated as the first one failing.
            if (request.equals(this.second)) {
                this.secondState = 5;
                RequestCoordinator2 parent = this.parent;
                if (parent != null) {
                    parent.onRequestFailed(this);
                }
                return;
            }
            // The first request failed, so the second one is started
            this.firstState = 5;
            // Example: the first fails while secondState is 3, so firstState becomes 5,
            // secondState becomes 1 and second.begin() runs; a repeated failure report won't begin
            // it again.
            if (this.secondState != 1) {
                this.secondState = 1;
                this.second.begin();
            }
        }
    }

    @Override // app.request.RequestCoordinator2
    public void onRequestSuccess(Request request) {
        synchronized (this.lock) {
            // The parent hears of a success from either child, and even from a request that
            // matches neither, in which case no state changes.
            if (request.equals(this.first)) {
                this.firstState = 4;
            } else if (request.equals(this.second)) {
                this.secondState = 4;
            }
            RequestCoordinator2 parent = this.parent;
            if (parent != null) {
                parent.onRequestSuccess(this);
            }
        }
    }

    @Override // app.request.RequestCoordinator2
    public boolean canNotifyStatusChanged(Request request) {
        boolean z;
        synchronized (this.lock) {
            RequestCoordinator2 parent = this.parent;
            z = (parent == null || parent.canNotifyStatusChanged(this)) && isCurrentOrFallback(request);
        }
        return z;
    }

    @Override // app.request.RequestCoordinator2
    public boolean canNotifyCleared(Request request) {
        boolean z;
        synchronized (this.lock) {
            RequestCoordinator2 parent = this.parent;
            z = (parent == null || parent.canNotifyCleared(this)) && isCurrentOrFallback(request);
        }
        return z;
    }

    @Override // app.request.Request
    public void clear() {
        synchronized (this.lock) {
            this.firstState = 3;
            // The first child is cleared every time, but the second only if it left state 3, so an
            // untouched fallback is not cleared.
            this.first.clear();
            if (this.secondState != 3) {
                this.secondState = 3;
                this.second.clear();
            }
        }
    }

    @Override // app.request.Request
    public void pause() {
        synchronized (this.lock) {
            // Only running children move to paused; cleared, complete or failed ones keep their
            // state.
            if (this.firstState == 1) {
                this.firstState = 2;
                this.first.pause();
            }
            if (this.secondState == 1) {
                this.secondState = 2;
                this.second.pause();
            }
        }
    }

    public final boolean isCurrentOrFallback(Request request) {
        // Example: with firstState 4 the second request gets false, and with firstState 5 it gets
        // true; callers in this class already hold the lock.
        return request.equals(this.first) || (this.firstState == 5 && request.equals(this.second));
    }

    @Override // app.request.RequestCoordinator2
    public RequestCoordinator2 getRoot() {
        RequestCoordinator2 root;
        synchronized (this.lock) {
            RequestCoordinator2 parent = this.parent;
            // Recurses through the parents and returns the topmost coordinator, or this one when
            // there is no parent.
            root = parent != null ? parent.getRoot() : this;
        }
        return root;
    }
}
