/*
 * Runnable that defers a sync-status refresh of the given AccountRowView through its lambda_6
 * helper.
 */
package app.me;

public final class ReloadRunnable implements Runnable {

    public final AccountRowView target;

    public ReloadRunnable(AccountRowView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        AccountRowView.setSyncStatusIconAndText$lambda_6(this.target);
    }
}
