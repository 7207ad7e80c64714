/*
 * Runs one deferred UI step chosen by mode, and each mode casts the shared target to its own type.
 * Mode 0 syncs a ReadyFragment's progress bar with its workout position. Mode 1 scrolls an
 * IndexTypePagesFragment's day list to the top. Mode 2 reports a MyRoundProgressBar's progress to
 * its listener. Any other mode calls doRegistrationOrRefresh(false) on an hd.d_2 target.
 */
package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import app.level.IndexTypePagesFragment;
import progress.ProgressLayoutListener;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.view.MyRoundProgressBar;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedUiUpdater implements Runnable {
    public final int mode;
    public final Object target;

    public DelayedUiUpdater(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    public final void run() {
        switch (mode) {
            case 0:
                ReadyFragment readyFragment = (ReadyFragment) target;
                Intrinsics.checkNotNullParameter(readyFragment, "this$0");
                // Without workout data the bar is left as it was. Otherwise max is the action
                // count and progress the current index, so 10 actions at index 4 show 4 of 10.
                if (readyFragment.hasWorkoutData()) {
                    readyFragment.progressBar.setMax(readyFragment.workoutData.actions.size());
                    readyFragment.progressBar.setProgress(readyFragment.workoutData.progress);
                }
                break;
            case 1:
                IndexTypePagesFragment indexTypePagesFragment = (IndexTypePagesFragment) target;
                int defaultPosition = IndexTypePagesFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(indexTypePagesFragment, "this$0");
                final RecyclerView recyclerView  = (RecyclerView) indexTypePagesFragment.findCachedView(R.id.rv_day_list);
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                break;
            case 2:
                MyRoundProgressBar myRoundProgressBar = (MyRoundProgressBar) target;
                int constantValue = MyRoundProgressBar.Constants.value;
                Intrinsics.checkNotNullParameter(myRoundProgressBar, "this$0");
                if (myRoundProgressBar.getProgressLayoutListener() != null) {
                    ProgressLayoutListener progressLayoutListener = myRoundProgressBar.getProgressLayoutListener();
                    if (progressLayoutListener != null) {
                        // The second value is the progress divided by 20 with integer division, so
                        // a progress of 70 reports 70 and 3.
                        progressLayoutListener.onProgressChanged(myRoundProgressBar.getProgress(), myRoundProgressBar.getProgress() / 20);
                    }
                }
                break;
            default:
                hd.d_2 installations = (hd.d_2) target;
                Object lock = hd.d_2.lock;
                installations.doRegistrationOrRefresh(false);
                break;
        }
    }
}
