/*
 * Fills a recent-workout row with a name, a status line and an image, all taken through the
 * hosting WorkoutDataDetailActivity. A row bound under any other context is left untouched. The
 * status line joins a time phrase, chosen from progress and last-workout time, to a count phrase.
 * That count is days finished for plan workouts and times done otherwise.
 */
package zalledex.armworkoutformen.armexercises.ui.adapter.report;

import android.content.Context;
import android.widget.ImageView;


import zalledex.armworkoutformen.armexercises.R;

import permission.guide.UnitConverter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldadex.daily.detail.workouts.WorkoutDataDetailActivity;
import com.zaldadex.daily.detail.workouts.adapter.RecentAdapter;
import com.zaldadex.workout.data.model.RecentWorkout;
import com.google.android.gms.internal.ads.DateTimeUtils;
import androidx.lifecycle.helper.utils.WorkoutProgressSp;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class MyRecentAdapter extends RecentAdapter {

    /**
     * The map must be non-null. The wildcard list is cast to List<RecentWorkout> for the base
     * constructor.
     */
    public MyRecentAdapter(List<? extends RecentWorkout> list, Map<Long, Integer> map) {
        super((List<RecentWorkout>) list);
        Intrinsics.checkNotNullParameter(map, "bestRecordMap");
    }

    @Override // com.zaldadex.daily.detail.workouts.adapter.RecentAdapter
    public void bindWorkout(BaseViewHolder baseViewHolder, RecentWorkout recentWorkout) {
        Context context = this.mContext;
        // Name, text and image all come from the activity, so nothing is bound under any other
        // host context.
        if (context instanceof WorkoutDataDetailActivity) {
            WorkoutDataDetailActivity workoutDataDetailActivity = (WorkoutDataDetailActivity) context;
            Number workoutId = recentWorkout.getWorkoutId();
            Intrinsics.checkNotNullExpressionValue(workoutId, "item.workoutId");
            baseViewHolder.setText(R.id.tvWorkoutName, workoutDataDetailActivity.getWorkoutName(workoutId.longValue(), recentWorkout.getDay(), true));
            // The clock is read once so every threshold shares the same now. Progress >= 0 gives
            // the completed text with the value truncated, so 45.7 gives 45%. Otherwise a lastTime
            // at or after minusHoursDefault(now) is recent. Below that, but at or after
            // startOfDayBeforeDefault(now), it shows hours ago from hoursSince. Before that, but
            // at or after startOfDayBefore(now, 2), it is yesterday. Anything older is a formatted
            // date.
            long currentTimeMillis = System.currentTimeMillis();
            Float progress = recentWorkout.getProgress();
            Intrinsics.checkNotNullExpressionValue(progress, "progress");
            // Unfinished progress first, otherwise how long ago the workout was done
            String string = progress.floatValue() >= 0.0f ? this.mContext.getString(R.string.X_completed, new StringBuilder().append((int) progress.floatValue()).append('%').toString()) : recentWorkout.getLastTime() >= DateTimeUtils.minusHoursDefault(currentTimeMillis, 0, 1) ? this.mContext.getString(R.string.recent) : (recentWorkout.getLastTime() < DateTimeUtils.startOfDayBeforeDefault(currentTimeMillis, 0, 1) || recentWorkout.getLastTime() >= DateTimeUtils.minusHoursDefault(currentTimeMillis, 0, 1)) ? (recentWorkout.getLastTime() < DateTimeUtils.startOfDayBeforeDefault(currentTimeMillis, 0, 1) && recentWorkout.getLastTime() >= DateTimeUtils.startOfDayBefore(currentTimeMillis, 2)) ? this.mContext.getString(R.string.yesterday) : DateTimeUtils.formatDateDefault(recentWorkout.getLastTime().longValue(), null, false, 3) : this.mContext.getString(R.string.hours_ago, String.valueOf(DateTimeUtils.hoursSince(recentWorkout.getLastTime().longValue())));
            Intrinsics.checkNotNullExpressionValue(string, "if (progress >= 0) {\n   …rMonthDay()\n            }");
            Long workoutId2 = recentWorkout.getWorkoutId();
            Intrinsics.checkNotNullExpressionValue(workoutId2, "id");
            long longValue = workoutId2.longValue();
            // This completed-day count is shown only when the id is a plan workout.
            int finishedDays = WorkoutProgressSp.INSTANCE.countCompletedDays(longValue);
            // For plan workouts, 0 or 1 finished days use the singular string and 2 or more the
            // plural. For other workouts, a workedCount above 1 uses x_time, else one_time, which
            // still receives the count.
            baseViewHolder.setText(R.id.tvSubText, string + ", " + (UnitConverter.isPlanWorkout(longValue) ? finishedDays <= 1 ? mContext.getString(R.string.x_day_finished, String.valueOf(finishedDays)) : mContext.getString(R.string.x_days_finished, String.valueOf(finishedDays)) : recentWorkout.getWorkedCount() > 1 ? this.mContext.getString(R.string.x_time, String.valueOf(recentWorkout.getWorkedCount())) : this.mContext.getString(R.string.one_time, String.valueOf(recentWorkout.getWorkedCount()))));
            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.ivWorkout);
            Number workoutId3 = recentWorkout.getWorkoutId();
            Intrinsics.checkNotNullExpressionValue(workoutId3, "item.workoutId");
            // Uses the resId of the image object the activity builds for this id.
            imageView.setImageResource(workoutDataDetailActivity.createWorkoutImage(workoutId3.longValue()).resId);
        }
    }
}
