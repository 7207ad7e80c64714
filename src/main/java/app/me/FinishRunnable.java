package app.me;

/**
 * A runnable task that stops the row's sync spin through cancelSyncSpin.
 */
public final class FinishRunnable implements Runnable {

    public final AccountRowView target;

    public FinishRunnable(AccountRowView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        AccountRowView.cancelSyncSpin(this.target);
    }
}
