package app.me;

/**
 * A runnable task that stops the row's sync spin (AccountRowView's last status helper).
 */
public final class FinishRunnable implements Runnable {

    public final AccountRowView target;

    public FinishRunnable(AccountRowView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        AccountRowView.setSyncStatusIconAndText$lambda_9(this.target);
    }
}
