package app.calendar.week

import android.view.View
import com.zaldadex.daily.view.WeekCalendarView
import com.zaldadex.workout.data.model.RecentWorkout

/**
 * The recent workout row of the week card: opens the workout it shows, the first of the list.
 */
class RecentWorkoutClickListener(
    private val view: WeekCalendarView,
    private val recentWorkouts: List<RecentWorkout>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val item = recentWorkouts.firstOrNull() ?: return
        view.weekCardOperateListener?.onWorkoutSelected(item.workoutId.toLong(), item.day)
    }
}
