/*
 * Binds rows of recent workouts. Each row gets a name from the hosting WorkoutDataDetailActivity,
 * a subtitle made of a status part and a count part joined by a comma, and an image from the
 * activity's createWorkoutImage. convert forwards non-null items to bindWorkout, which does
 * nothing unless the adapter's context is that activity, so the host decides the names and
 * pictures.
 */
package com.zaldadex.daily.detail.workouts.adapter;

import android.content.Context;
import android.widget.ImageView;

import kotlin.text.StringsKt;

import zalledex.armworkoutformen.armexercises.R;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldadex.daily.detail.workouts.WorkoutDataDetailActivity;
import com.zaldadex.workout.data.model.RecentWorkout;
import com.google.android.gms.internal.ads.DateTimeUtils;

import app.base.helper.ImageLoader;

import historyitems.WorkoutImage;

import java.util.List;


public class RecentAdapter extends BaseQuickAdapter<RecentWorkout, BaseViewHolder> {
    /**
     * The same list the base adapter receives, kept under this field.
     */
    public List<? extends RecentWorkout> workouts;

    public RecentAdapter(List<RecentWorkout> recentWorkouts) {
        super(R.layout.item_workouts_recent_list, recentWorkouts);
        this.workouts = recentWorkouts;
    }

    public void bindWorkout(BaseViewHolder holder, RecentWorkout item){
        if (this.mContext instanceof WorkoutDataDetailActivity) {
            WorkoutDataDetailActivity activity = (WorkoutDataDetailActivity) mContext;
            Long workoutId = item.getWorkoutId();
            Intrinsics.checkNotNullExpressionValue(workoutId, "item.workoutId");
            long longValue = workoutId.longValue();
            int day = item.getDay();
            // isFemale is always passed as true.
            holder.setText(R.id.tvWorkoutName, activity.getWorkoutName(longValue, day, true));
            // One timestamp is taken so every threshold below is computed from the same moment.
            long println = System.currentTimeMillis();
            Float f = item.getProgress();
            Intrinsics.checkNotNullExpressionValue(f, "progress");
            String string = "";

            Context context;
            Object[] objArr;
            // The branches run in order and the first match wins. Any non-negative progress beats
            // every time check; otherwise lastTime is compared against the DateTimeUtils
            // thresholds from the newest down, and anything older falls through to a formatted
            // date.
            if (f >= (float) 0) {
                context = this.mContext;
                // The cast truncates, so a progress of 67.8 shows as 67%.
                String percent = new StringBuilder().append((int) f.floatValue()).append('%').toString();
                string = context.getString(R.string.X_completed, percent);
            } else if (item.getLastTime() >= DateTimeUtils.minusHoursDefault(println, 0, 1)) {
                string = this.mContext.getString(R.string.recent);
            } else if (item.getLastTime() >= DateTimeUtils.startOfDayBeforeDefault(println, 0, 1) && item.getLastTime() < DateTimeUtils.minusHoursDefault(println, 0, 1)) {
                Context context1 = this.mContext;
                objArr = new Object[1];
                Number lastTime = item.getLastTime();
                Intrinsics.checkNotNullExpressionValue(lastTime, "item.lastTime");
                objArr[0] = String.valueOf(DateTimeUtils.hoursSince(lastTime.longValue()));
                string = context1.getString(R.string.hours_ago, objArr);
            } else if (item.getLastTime() < DateTimeUtils.startOfDayBeforeDefault(println, 0, 1) && item.getLastTime() >= DateTimeUtils.startOfDayBefore(println, 2)) {
                string = this.mContext.getString(R.string.yesterday);
            } else {
                Number lastTime = item.getLastTime();
                Intrinsics.checkNotNullExpressionValue(lastTime, "item.lastTime");
                string = DateTimeUtils.formatDateDefault(lastTime.longValue(), null, false, 3);
            }
            Intrinsics.checkNotNullExpressionValue(string, "if (progress >= 0) {\n   …rMonthDay()\n            }");
            int leftDayCount = item.getLeftDayCount();
            String string1;
            // Non-negative day counts take priority: 0 and 1 use the singular string, and 3 uses
            // the plural with "3". Negative counts switch to the worked count, where 0 and 1 both
            // use one_time.
            if (leftDayCount >= 0) {
                if (leftDayCount <= 1) {
                    string1 = this.mContext.getString(R.string.xx_day_left, String.valueOf(leftDayCount));
                } else {
                    string1 = this.mContext.getString(R.string.xx_days_left, String.valueOf(leftDayCount));
                }
            } else {
                if (item.getWorkedCount() > 1) {
                    string1 = this.mContext.getString(R.string.x_time, String.valueOf(item.getWorkedCount()));
                } else {
                    string1 = this.mContext.getString(R.string.one_time, String.valueOf(item.getWorkedCount()));
                }
            }
            Intrinsics.checkNotNullExpressionValue(string1, "if (uncompletedDaysCount…          }\n            }");
            holder.setText(R.id.tvSubText, string + ", " + string1);

            ImageView imageView = (ImageView) holder.getView(R.id.ivWorkout);
            Long workoutId2 = item.getWorkoutId();
            Intrinsics.checkNotNullExpressionValue(workoutId2, "item.workoutId");

            WorkoutImage workoutImage = activity.createWorkoutImage(workoutId2.longValue());
            // A resource id is set directly. Otherwise the path is cleaned up and loaded; an empty
            // path loads nothing and leaves the view as it is.
            if (workoutImage.isResource()) {
                imageView.setImageResource(workoutImage.resId);
            } else {
                String imageUri = workoutImage.path;
                Intrinsics.checkNotNullExpressionValue(imageView, "ivWorkout");

                if (imageUri.length() != 0) {
                    // The 11-character encryption_ prefix is removed first.
                    if (StringsKt.indexOf(imageUri, "encryption_", 0, false) == 0) {
                        String substring = imageUri.substring(11);
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                        imageUri = substring;
                    }
                    if (StringsKt.indexOf(imageUri, "file:///android_asset/", 0, false) != 0) {
                        String substring2 = imageUri.substring(StringsKt.indexOf(imageUri, "file:///", 0, false) + 8);
                        Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                        imageUri = substring2;
                    }
                    ImageLoader.load(this.mContext, imageUri).into(imageView);
                }
            }
        }
    }

    @Override
    public void convert(BaseViewHolder holder, RecentWorkout item) {
        // The holder is checked under the name helper; a null item leaves the row unbound.
        Intrinsics.checkNotNullParameter(holder, "helper");
        if (item != null) {
            bindWorkout(holder, item);
        }
    }
}
