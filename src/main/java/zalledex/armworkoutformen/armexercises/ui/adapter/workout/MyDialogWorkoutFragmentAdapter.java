/*
 * Lists workout ids in a dialog, building each row from WorkoutScreenHelper lookups: category
 * image, name, level icon and label. Each row also shows a time estimate from the workout day
 * loaded at index 0. A row whose id equals the given recent workout's id shows the recent tag.
 * Tapping a row goes to a DialogWorkoutClickListener built with this adapter and that id.
 */
package zalledex.armworkoutformen.armexercises.ui.adapter.workout;

import app.workout.convert.DialogWorkoutClickListener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import zalledex.armworkoutformen.armexercises.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldadex.workout.data.model.RecentWorkout;
import com.google.android.gms.internal.ads.WorkoutScreenHelper;
import com.google.android.gms.internal.ads.WorkoutPlanUtils;
import com.google.android.gms.internal.ads.WorkoutDuration;
import com.cylalor.workouthelper.vo.WorkoutVo;

import java.util.List;

import app.config.AppConfig;

import kotlin.jvm.internal.Intrinsics;

public final class MyDialogWorkoutFragmentAdapter extends BaseQuickAdapter {
    /**
     * Not read inside convert, which uses mContext instead.
     */
    public final FragmentActivity activity;
    /**
     * May be null, in which case no row shows the recent tag.
     */
    public final RecentWorkout recentWorkout;

    public MyDialogWorkoutFragmentAdapter(FragmentActivity activity, List<Long> list, RecentWorkout recentWorkout) {
        super(R.layout.item_workout_dialog, list);
        this.activity = activity;
        this.recentWorkout = recentWorkout;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        Long workoutId = (Long) item;
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        // A null id leaves the row as it was, including any click listener from an earlier
        // binding.
        if (workoutId != null) {
            // Each view goes through getView and a non-null check, so a layout missing any of
            // these ids fails before anything is set.
            View view = baseViewHolder.getView(R.id.iv_workout);
            Intrinsics.checkNotNullExpressionValue(view, "getView(R.id.iv_workout)");
            ImageView imageView = (ImageView) view;
            View view2 = baseViewHolder.getView(R.id.tv_title);
            Intrinsics.checkNotNullExpressionValue(view2, "getView(R.id.tv_title)");
            TextView textView = (TextView) view2;
            View view3 = baseViewHolder.getView(R.id.tv_recent);
            Intrinsics.checkNotNullExpressionValue(view3, "getView(R.id.tv_recent)");
            TextView textView2 = (TextView) view3;
            View view4 = baseViewHolder.getView(R.id.iv_level);
            Intrinsics.checkNotNullExpressionValue(view4, "getView(R.id.iv_level)");
            ImageView imageView2 = (ImageView) view4;
            View view5 = baseViewHolder.getView(R.id.tv_level);
            Intrinsics.checkNotNullExpressionValue(view5, "getView(R.id.tv_level)");
            TextView textView3 = (TextView) view5;
            View view6 = baseViewHolder.getView(R.id.tv_time);
            Intrinsics.checkNotNullExpressionValue(view6, "getView(R.id.tv_time)");
            TextView textView4 = (TextView) view6;
            // Singleton holding the image, name and level lookups used below.
            WorkoutScreenHelper workoutScreenHelper = WorkoutScreenHelper.INSTANCE;
            imageView.setImageResource(workoutScreenHelper.getCategoryImage(workoutId));
            Context context = this.mContext;
            Intrinsics.checkNotNullExpressionValue(context, "mContext");
            textView.setText(workoutScreenHelper.getWorkoutName(context, workoutId.longValue()));
            RecentWorkout recentWorkout = this.recentWorkout;
            // With no recent workout, or on any other id, the tag is hidden (8 is GONE) and the
            // title may use 3 lines. When the id matches, the tag is shown (0 is VISIBLE) and the
            // title gets 2 lines, so a reused row never keeps its earlier state.
            if (recentWorkout == null || !Intrinsics.areEqual(recentWorkout.getWorkoutId(), workoutId)) {
                textView2.setVisibility(8);
                textView.setMaxLines(3);
            } else {
                textView2.setVisibility(0);
                textView.setMaxLines(2);
            }
            // Level 0 maps to the level 1 icon, 1 to level 2 and 2 to level 3. Any other value
            // falls back to the level 1 icon.
            int level = workoutScreenHelper.getWorkoutLevel(workoutId);
            imageView2.setImageResource(level != 0 ? level != 1 ? level != 2 ? R.drawable.icon_workout_level_1 : R.drawable.icon_workout_level_3 : R.drawable.icon_workout_level_2 : R.drawable.icon_workout_level_1);
            Context context2 = this.mContext;
            Intrinsics.checkNotNullExpressionValue(context2, "mContext");
            textView3.setText(workoutScreenHelper.getWorkoutLevelName(context2, workoutId.longValue()));
            AppConfig appConfig = AppConfig.getInstance();
            Intrinsics.checkNotNullExpressionValue(appConfig, "getInstance()");
            // Loads the day at index 0 through the app config. A null result leaves timeText null,
            // and setText(null) shows empty text, so no stale time remains.
            WorkoutVo workoutVo = WorkoutPlanUtils.loadWorkoutDay(appConfig, workoutId, 0);
            String timeText = null;
            if (workoutVo != null) {
                // The total in seconds, which the split below turns into text.
                int totalSeconds = WorkoutDuration.estimateSeconds(workoutVo);
                Context context3 = this.mContext;
                Intrinsics.checkNotNullExpressionValue(context3, "mContext");
                // Keeps whole minutes only, so leftover seconds drop once there is at least one
                // minute. 150 s gives 2 plus cp_mins, 75 s gives 1 plus min, and 45 s gives 45
                // plus secs.
                int minutes = totalSeconds / 60;
                if (minutes > 1) {
                    timeText = minutes + " " + context3.getString(R.string.cp_mins);
                } else if (minutes == 1) {
                    timeText = minutes + " " + context3.getString(R.string.min);
                } else {
                    timeText = totalSeconds % 60 + " " + context3.getString(R.string.secs);
                }
            }
            textView4.setText(timeText);
            // Set on every bind so a reused row's click carries the current id, not the one it
            // held before.
            baseViewHolder.itemView.setOnClickListener(new DialogWorkoutClickListener(this, workoutId));
        }
    }
}
