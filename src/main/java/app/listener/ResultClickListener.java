/*
 * Click handler routing a tap by construction type. Type 0 leaves the result screen for main, and
 * 1 goes back a page in the new-user guide. Type 2 toggles drag mode in the report settings list,
 * and any other type asks a week calendar's listener to refresh. Each case casts the stored target
 * to its own class.
 */
package app.listener;

import android.view.View;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseResultActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideActivity;

import com.zaldadex.daily.view.WeekCalendarView;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import report.settings.ReportSettingsAdapter;

public final class ResultClickListener implements View.OnClickListener {

    public final int type;

    public final Object target;

    public ResultClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ExerciseResultActivity activity = (ExerciseResultActivity) this.target;
                int defaultCode = ExerciseResultActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.backToMain(false);
                return;
            }
            case 1: {
                NewUserGuideActivity activity = (NewUserGuideActivity) this.target;
                int initialPage = NewUserGuideActivity.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.goToPreviousPage();
                return;
            }
            case 2: {
                ReportSettingsAdapter adapter = (ReportSettingsAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // XOR with true flips the flag: false becomes true, and the next tap turns it
                // back.
                adapter.canDrag ^= true;
                // Every row is rebound so all of them pick up the new drag state.
                adapter.notifyDataSetChanged();
                return;
            }
            default: {
                WeekCalendarView view2 = (WeekCalendarView) this.target;
                KProperty<Object>[] propertyDelegates = WeekCalendarView.propertyDelegates;
                Intrinsics.checkNotNullParameter(view2, "this$0");
                WeekCalendarView.WeekCardOperateListener listener = view2.weekCardOperateListener;
                // With no listener set, the tap does nothing.
                if (listener != null) {
                    listener.onRefresh();
                }
                return;
            }
        }
    }
}
