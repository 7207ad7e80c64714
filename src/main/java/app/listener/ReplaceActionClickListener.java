/*
 * Click handler whose action depends on the construction type. Type 0 hides the replace screen's
 * content, 1 resets the result adapter, and any other value opens the daily fragment's weight goal
 * dialog. The target is cast per case, so it must be the class that case expects.
 */
package app.listener;

import android.view.View;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutReplaceActivity;
import zalledex.armworkoutformen.armexercises.ui.adapter.exercises.ResultAdapter;

import app.dailyreport.DailyFragment;
import app.result.ResultActionCallbacks;
import kotlin.jvm.internal.Intrinsics;

public final class ReplaceActionClickListener implements View.OnClickListener {

    public final int type;

    public final Object target;

    public ReplaceActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                MyWorkoutReplaceActivity activity = (MyWorkoutReplaceActivity) this.target;
                MyWorkoutReplaceActivity.Companion companion = MyWorkoutReplaceActivity.companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.hideContent(true);
                return;
            case 1:
                ResultAdapter adapter = (ResultAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // isInitialized is cleared before resetValues runs, so the adapter counts as
                // uninitialized while the callback resets; with no callback, only the flag is
                // cleared.
                adapter.isInitialized = false;
                ResultActionCallbacks callback = adapter.callback;
                if (callback != null) {
                    callback.resetValues();
                }
                return;
            default:
                DailyFragment fragment = (DailyFragment) this.target;
                int initialFlag = DailyFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showWeightGoalDialog();
                return;
        }
    }
}
