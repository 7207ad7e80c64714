/*
 * Runs one of two deferred actions on a host screen, picked by the type given at construction. One
 * path asks for reminder setup on a result screen. The other path marks a round progress bar as
 * running and starts its periodic tick task again. The host is stored untyped and cast inside run,
 * so run throws if the host is not the class its case expects.
 */
package app.listener;

import android.content.Intent;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseResultActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.SetFirstReminderActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideSuccessActivity;
import zalledex.armworkoutformen.armexercises.view.MyRoundProgressBar;

import com.zaldadex.workout.framework.data.WorkoutSp;

import java.util.Timer;

import com.zaldadex.workout.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Type 0 opens reminder setup from the result screen; any other type restarts the guide success
 * progress. The target is typed as BaseActivity and must also be the class its case casts to.
 */
public final class DelayedActionRunnable implements Runnable {

    /**
     * Only 0 is matched explicitly; every other value falls into the default branch.
     */
    public final int type;

    public final Object target;

    public DelayedActionRunnable(BaseActivity host, int type) {
        this.type = type;
        this.target = host;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ExerciseResultActivity activity = (ExerciseResultActivity) this.target;
                int defaultCode = ExerciseResultActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, SetFirstReminderActivity.class);
                // first_set is true only when no reminder has been saved yet; getHasSetReminder()
                // false gives true ^ false = true.
                intent.putExtra("first_set", true ^ WorkoutSp.instance.getHasSetReminder());
                // Request code 1000 is how the host can tell this launch apart in its own result
                // callback.
                activity.startActivityForResult(intent, 1000);
                // Passing 0 for both animations swaps screens with no transition.
                activity.overridePendingTransition(0, 0);
                return;
            default:
                NewUserGuideSuccessActivity activity2 = (NewUserGuideSuccessActivity) this.target;
                int initialState = NewUserGuideSuccessActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                MyRoundProgressBar bar = (MyRoundProgressBar) activity2.findViewCached(R.id.roundProgress);
                bar.isRunning = true;
                // Restart the progress timer, cancelling any previous one
                Timer timer = bar.timer;
                Timer newTimer;
                if (timer == null) {
                    newTimer = new Timer();
                } else {
                    timer.cancel();
                    newTimer = new Timer();
                }
                (bar.timer = newTimer).schedule(bar.new ProgressTask(), 0L, 50L);
                return;
        }
    }
}
