/*
 * Runs one of two deferred view actions chosen by kind. For 0 it tells a MyRoundProgressBar's
 * listener that progress completed, and for any other value it updates an AccountRowView's sync
 * status. target is cast to match kind, so a mismatched pair throws ClassCastException when run.
 */
package app.dialog2;

import android.view.View;

import zalledex.armworkoutformen.armexercises.view.MyRoundProgressBar;

import progress.ProgressLayoutListener;

import kotlin.jvm.internal.Intrinsics;

import app.me.AccountRowView;

public final class ProgressLayoutRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ProgressLayoutRunnable(View view, int kind) {
        this.kind = kind;
        this.target = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MyRoundProgressBar myRoundProgressBar = (MyRoundProgressBar) this.target;
                Intrinsics.checkNotNullParameter(myRoundProgressBar, "this$0");
                ProgressLayoutListener progressLayoutListener = myRoundProgressBar.getProgressLayoutListener();
                // With no listener set, completion is dropped silently.
                if (progressLayoutListener != null) {
                    progressLayoutListener.onProgressCompleted();
                }
                return;
            }
            default:
                AccountRowView.setSyncStatusIconAndText$lambda_9((AccountRowView) this.target);
                return;
        }
    }
}
