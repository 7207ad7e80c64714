/*
 * Adapts two callback interfaces onto one stored target object. onResult reacts to whether an ad
 * was shown on the workout instruction screen. When it was, it reports an analytics event with the
 * elapsed time and defers the exercise start through setPendingStart; otherwise it starts the
 * exercise at once. onLoadMoreRequested advances the calories detail screen's page counter and
 * launches a background load that starts from the last loaded week.
 */
package app.listener;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.MyCaloriesDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.workout.data.model.WeekCaloriesInfo;

import java.util.List;

import adloader.AdLoader;
import adtimer.AdTimer;
import analytics.Analytics;
import kotlinx.coroutines.Dispatchers;
import app.fit.CountryResolver;
import kotlin.jvm.internal.Intrinsics;
import report.CaloriesLoadTask;
import app.tts.AppUtils;

/**
 * One adapter serves two callbacks. Each method casts target to a different class, so only the
 * callback matching the target's class may be used.
 */
public final class ActivityCallbackAdapter implements AdLoader.LoadResultCallback, BaseQuickAdapter.RequestLoadMoreListener {
    public final Object target;

    public ActivityCallbackAdapter(final Object target) {
        this.target = target;
    }

    @Override
    public void onResult(boolean b) {
        final MyWorkoutInstructionActivity myWorkoutInstructionActivity = (MyWorkoutInstructionActivity)this.target;
        Intrinsics.checkNotNullParameter(myWorkoutInstructionActivity, "this$0");
        final StringBuilder sb = new StringBuilder();
        sb.append("Splash 是否展示成功:");
        sb.append(b);
        final String f2 = sb.toString();
        Intrinsics.checkNotNullParameter(f2, "string");
        if (b) {
            // Whole seconds since AdTimer.startTime, truncated by integer division: a start 12,500
            // ms earlier gives 12.
            final long n = (System.currentTimeMillis() - AdTimer.startTime) / 1000L;
            final CountryResolver instance = CountryResolver.INSTANCE;
            final StringBuilder sb2 = new StringBuilder();
            // The event detail has the form country&back&seconds, for example a country code
            // followed by "&back&12".
            sb2.append(instance.getCountryCode(myWorkoutInstructionActivity));
            sb2.append("&back&");
            sb2.append(n);
            final String string = sb2.toString();
            Intrinsics.checkNotNullParameter(string, "detail");
            Analytics.sendEvent(myWorkoutInstructionActivity, "ad_int_new_show", string);
            myWorkoutInstructionActivity.setPendingStart(true);
        }
        else {
            // Without a shown ad nothing defers the start, so the exercise begins immediately.
            myWorkoutInstructionActivity.startExercise();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        final MyCaloriesDetailActivity this$0 = (MyCaloriesDetailActivity)this.target;
        int default_VALUE = MyCaloriesDetailActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The page index advances before the null check, so it moves even when no load is
        // launched.
        ++this$0.pageIndex;
        final List<WeekCaloriesInfo> weekInfos = this$0.weekInfos;
        if (weekInfos != null) {
            // A non-null list must hold at least one week, because get(size - 1) on an empty list
            // throws; its last entry seeds CaloriesLoadTask.
            final WeekCaloriesInfo weekCaloriesInfo = weekInfos.get(weekInfos.size() - 1);
            // The task runs on the IO dispatcher inside the scope returned by
            // AppUtils.getLifecycleScope, so the read does not run on the calling thread.
            kotlinx.coroutines.BuildersKt.launch(AppUtils.getLifecycleScope(this$0), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new CaloriesLoadTask(weekCaloriesInfo, this$0, null));
        }
    }
}
