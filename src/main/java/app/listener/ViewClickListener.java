/*
 * Handles two kinds of click chosen by a type code. Type 0 saves the animation choice from the
 * animation-type screen and closes it, and every other value, 1 included, reveals the water
 * progress on the water goal fragment.
 */
package app.listener;

import android.view.View;
import android.widget.LinearLayout;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.AnimTypeSelectActivity;

import app.brivalix.WaterTrackerGoalFragment;
import kotlin.jvm.internal.Intrinsics;
import app.settings.AppPreferences;

public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ViewClickListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            default: {
                WaterTrackerGoalFragment this$0 = (WaterTrackerGoalFragment)this.target;
                int defaultValue = WaterTrackerGoalFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                LinearLayout unlockButton = (LinearLayout)this$0.findCachedViewById(R.id.wp_drink_unlock_btn);
                // Throws a NullPointerException if the unlock button is not found, before anything
                // is hidden or animated.
                Intrinsics.checkNotNull(unlockButton);
                unlockButton.setVisibility(View.GONE);
                this$0.animateWaterProgress();
                return;
            }
            case 0: {
                AnimTypeSelectActivity this$2 = (AnimTypeSelectActivity)this.target;
                int defaultValue2 = AnimTypeSelectActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this$2, "this$0");
                AppPreferences instance = AppPreferences.instance;
                // Stores whatever useRealAnim holds at click time, as last set by option click
                // handlers such as ViewClickDispatcher type 0, before exiting.
                instance.setSelectIntroCoach(this$2.useRealAnim);
                this$2.exitWithAnimation(true);
                return;
            }
        }
    }
}
