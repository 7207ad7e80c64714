/*
 * Checks worker.C and then either calls worker.b() or passes the completer to worker.D.m. The
 * check and the call run while synchronized on worker.B, so other code locking that object sees
 * them happen as one step.
 */
package app.worker;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

public class ConstraintTrackingRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final Completer completer;

    public ConstraintTrackingRunnable(ConstraintTrackingWorker worker, Completer completer) {
        this.worker = worker;
        this.completer = completer;
    }

    @Override
    public void run() {
        synchronized (worker.B) {
            if (worker.C) {
                worker.b();
            } else {
                worker.D.m(completer);
            }
        }
    }
}
