package p5

import android.widget.TextView
import zalledex.armworkoutformen.armexercises.R
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.gms.internal.ads.DateTimeUtils
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import historyitems.WeekSummaryItem
import java.util.Locale

/**
 * Fills the week summary row of the workout history: the week's range, its workout count, total
 * time and calories. It reads the week's workouts on the calling (IO) thread and sets the texts on
 * the row's thread.
 */
class WeekSummaryLoader(private val item: WeekSummaryItem, private val holder: BaseViewHolder) {

    fun loadWeekSummary() {
        val info = item.workoutsInfo ?: return
        val workouts = WorkoutDaoUtils.getAllWorkout(info.startTime, info.endTime)
        var count = info.count
        var seconds = info.time
        var calories = info.calories
        if (workouts != null && workouts.isNotEmpty()) {
            count = workouts.size
            seconds = workouts.sumOf { (it.getROW_DURING() ?: 0L) / 1000L }
            calories = workouts.sumOf { it.calories }
        }
        val range = DateTimeUtils.weekRangeLabel(info.startTime)
        val countText = count.toString()
        val timeText = DateTimeUtils.formatMinutesSeconds(seconds.toInt())
        val caloriesText = String.format(Locale.ENGLISH, "%.1f", calories)
        holder.itemView.post {
            holder.getView<TextView>(R.id.tvWeekRange).text = range
            holder.getView<TextView>(R.id.tvWeekCount).text = countText
            holder.getView<TextView>(R.id.tvWeekTime).text = timeText
            holder.getView<TextView>(R.id.tvWeekCalories).text = caloriesText
        }
    }
}
