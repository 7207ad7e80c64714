/*
 * Dispatches view clicks by a type code to one of three targets. Type 0 selects the 2D animation
 * option on the animation-type screen, type 1 hides the reminder screen's content, and any other
 * value hides the detail view of the workout info fragment. The target is cast in each branch, so
 * its class must match the type given to the constructor.
 */
package app.listener;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.AnimTypeSelectActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.SetFirstReminderActivity;

import app.dialog.WorkoutInfoFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ViewClickDispatcher(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            // The default branch catches every type except 0 and 1.
            default: {
                WorkoutInfoFragment this$0 = (WorkoutInfoFragment)this.target;
                int state_IDLE = WorkoutInfoFragment.STATE_IDLE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.hideDetailView();
                return;
            }
            case 1: {
                SetFirstReminderActivity this$2 = (SetFirstReminderActivity)this.target;
                int defaultCode = SetFirstReminderActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this$2, "this$0");
                this$2.hideContent(true);
                return;
            }
            case 0: {
                AnimTypeSelectActivity this$3 = (AnimTypeSelectActivity)this.target;
                int defaultValue = AnimTypeSelectActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this$3, "this$0");
                // With 2D chosen, the 2D card gets the blue stroke and the v_bg_real card the gray
                // one, and the check marks swap to match. These views are used without null
                // checks, so each id must exist in the activity's layout.
                CardView cardView = (CardView)this$3.findViewCached(R.id.v_bg_2d);
                cardView.setBackground(ContextCompat.getDrawable(this$3, R.drawable.bg_select_stroke_blue_ripple));
                ((CardView)this$3.findViewCached(R.id.v_bg_real)).setBackground(ContextCompat.getDrawable(this$3, R.drawable.bg_select_stroke_gray_ripple));
                ((ImageView)this$3.findViewCached(R.id.iv_check_2d)).setVisibility(View.VISIBLE);
                ((ImageView)this$3.findViewCached(R.id.iv_check_real)).setVisibility(View.GONE);
                // A later save reads this field: ViewClickListener type 0 stores useRealAnim in
                // AppPreferences.
                this$3.useRealAnim = false;
                ((ConstraintLayout)this$3.findViewCached(R.id.ly_go_premium)).setVisibility(View.GONE);
                return;
            }
        }
    }
}
