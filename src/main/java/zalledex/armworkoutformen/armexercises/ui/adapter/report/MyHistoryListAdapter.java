/*
 * Extends the shared history adapter to fill one workout row: day name and image from
 * WorkoutScreenHelper, end clock time, day label, duration and calories. The item type decides
 * whether the divider shows. Other row kinds stay with the base adapter.
 */
package zalledex.armworkoutformen.armexercises.ui.adapter.report;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import zalledex.armworkoutformen.armexercises.R;

import app.utils.MathUtils;

import com.zaldadex.daily.detail.workouts.adapter.HistoryMultiAdapter;
import com.zaldadex.workout.data.model.Workout;
import com.google.android.gms.internal.ads.WorkoutScreenHelper;
import com.google.android.gms.internal.ads.DateTimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import historyitems.HistoryItem;
import historyitems.WorkoutItem;

import kotlin.jvm.internal.Intrinsics;

public final class MyHistoryListAdapter extends HistoryMultiAdapter {

    /**
     * Holds the same list reference that the base adapter receives.
     */
    public List<HistoryItem> dataList;

    public MyHistoryListAdapter(FragmentActivity activity, List<HistoryItem> list) {
        super(activity, list);
        // Kotlin check that throws NullPointerException naming activity. It runs after super,
        // which has already received the value.
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.dataList = list;
    }

    @Override // com.zaldadex.daily.detail.workouts.adapter.HistoryMultiAdapter
    public void bindWorkoutItem(HistoryMultiAdapter.HistoryMultiViewHolder historyMultiViewHolder, WorkoutItem workoutItem) {
        Workout workout = workoutItem.workout;
        WorkoutScreenHelper workoutScreenHelper = WorkoutScreenHelper.INSTANCE;
        Context context = this.mContext;
        Intrinsics.checkNotNullExpressionValue(context, "mContext");
        String s = workoutScreenHelper.getDayName(context, workout.getWorkoutId(), workout.ROW_DAY);
        ((ImageView) historyMultiViewHolder.getView(R.id.ivWorkout)).setImageResource(workoutScreenHelper.getWorkoutImage(workout.getWorkoutId()));
        historyMultiViewHolder.setText(R.id.tvWorkoutName, s);
        // A 12-hour clock with an AM/PM marker, with the English locale fixing the marker text
        // whatever the device language.
        historyMultiViewHolder.setText(R.id.tvWorkoutEndTime, new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(workout.ROW_ENDTIME));
        Number number = workout.ROW_DATE;
        // A null ROW_DATE throws here, before the label is built.
        Intrinsics.checkNotNullExpressionValue(number, "workout.ROW_DATE");
        historyMultiViewHolder.setText(R.id.tvWorkoutDayTime, DateTimeUtils.dayLabel(number.longValue()));
        // The duration is divided by 1000 and truncated, so 754900 becomes 754, before
        // formatMinutesSeconds formats it.
        historyMultiViewHolder.setText(R.id.tvWorkoutDuration, DateTimeUtils.formatMinutesSeconds((int) (workout.getROW_DURING().longValue() / 1000)));
        historyMultiViewHolder.setText(R.id.tvWorkoutCal, MathUtils.formatToPlaces(workout.getCalories(), 1));
        // Type 0 shows the divider. Any other type makes it INVISIBLE, which still keeps its space
        // in the layout.
        if (workoutItem.getItemType() == 0) {
            historyMultiViewHolder.setVisible(R.id.dividerView, true);
        } else {
            historyMultiViewHolder.setVisible(R.id.dividerView, false);
        }
    }
}
