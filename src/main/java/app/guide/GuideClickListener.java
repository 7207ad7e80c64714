/*
 * One click listener shared by four screens. It picks its behaviour by the kind number given at
 * construction and casts target to the matching type. Kind 0 advances the new-user guide, 1
 * forwards to a drink view's unlock handler, 2 confirms and closes a step-goal dialog, and any
 * other kind forwards to a week calendar's more-click listener. A target whose type does not match
 * its kind throws ClassCastException on click.
 */
package app.guide;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideSuccessActivity;
import zalledex.armworkoutformen.armexercises.ui.fragment.guide.MyGuideViewPager;
import zalledex.armworkoutformen.armexercises.view.DailyDrinkView;
import zalledex.armworkoutformen.armexercises.view.StepGoalDialog;

import com.zaldadex.daily.view.WeekCalendarView;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class GuideClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; every value other than 0, 1 and 2 falls to the calendar
     * branch.
     */
    public final int kind;
    public final Object target;

    public GuideClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NewUserGuideActivity act = (NewUserGuideActivity) target;
                int initialPage = NewUserGuideActivity.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(act, "this$0");
                // A click while next is disabled does nothing.
                if (act.nextEnabled) {
                    act.currentPage++;
                    // Moving past the last page ends the guide instead of paging: with five pages,
                    // going from index 4 to 5 opens the success screen and finishes this activity.
                    if (act.currentPage >= act.getPages().size()) {
                        act.startActivity(new Intent(act, NewUserGuideSuccessActivity.class));
                        act.finish();
                        ((TextView) act.findViewCached(R.id.tv_btn)).setClickable(false);
                        return;
                    }
                    ((MyGuideViewPager) act.findViewCached(R.id.view_pager)).setCurrentItem(act.currentPage);
                    return;
                }
                return;

            case 1:
                DailyDrinkView drinkView = (DailyDrinkView) target;
                int i = DailyDrinkView.defaultProgress;
                Intrinsics.checkNotNullParameter(drinkView, "this$0");
                drinkView.onUnlockClicked();
                return;

            case 2:
                StepGoalDialog dialog = (StepGoalDialog) target;
                int defaultGoal = StepGoalDialog.DEFAULT_GOAL;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // confirmed is set before dismiss, so anything run by the dismissal already sees
                // true.
                dialog.confirmed = true;
                dialog.dismiss();
                return;

            default:
                WeekCalendarView calendarView = (WeekCalendarView) target;
                KProperty<Object>[] properties = WeekCalendarView.propertyDelegates;
                Intrinsics.checkNotNullParameter(calendarView, "this$0");
                WeekCalendarView.WeekCardOperateListener weekCardOperateListener = calendarView.weekCardOperateListener;
                // With no listener attached, the click is ignored.
                if (weekCardOperateListener != null) {
                    weekCardOperateListener.onMoreClick();
                    return;
                }
        }
    }
}
