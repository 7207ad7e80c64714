/*
 * Fills the calendar header with workout count, total time and calories. The counters are reset
 * first, so repeated calls do not accumulate. The database reads run on the calling dispatcher and
 * also store the workouts list for refreshTitleCal. On Main, the header is shown and the values
 * are written only while the fragment is alive.
 */
package app.calendar

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaldadex.pedometer.data.DatabaseUtils
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import com.google.android.gms.internal.ads.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.DecimalFormat
import java.util.Locale

suspend fun CalendarFragment.refreshTitle(view: View?) {
    exerciseCount = 0
    timeCount = 0
    calorieCount = 0.0
    val stepInfoList = DatabaseUtils.getAllStepInfo(mActivity, true)
    for (item in stepInfoList) {
        calorieCount += item.totalCalorie
    }
    workouts = WorkoutDaoUtils.getAllWorkout(true)
    // The local copy lets the null check smart-cast, since the fragment property is mutable.
    val workouts = workouts
    if (workouts != null && workouts.isNotEmpty()) {
        for (item in workouts) {
            exerciseCount++
            timeCount += (item.ROW_DURING / 1000).toInt()
            calorieCount += item.calories
        }
    }
    withContext(Dispatchers.Main) {
        if (!isAlive()) return@withContext
        view?.findViewById<ConstraintLayout>(zalledex.armworkoutformen.armexercises.R.id.ly_top_title)?.visibility =
            View.VISIBLE
        view?.findViewById<TextView>(zalledex.armworkoutformen.armexercises.R.id.tv_exercise_value)?.text =
            exerciseCount.toString()
        view?.findViewById<TextView>(zalledex.armworkoutformen.armexercises.R.id.tv_calories_value)?.text =
            DateTimeUtils.roundCalories(calorieCount).toString()
        val timeView = view?.findViewById<TextView>(zalledex.armworkoutformen.armexercises.R.id.tv_time_value)
        if (timeView != null) {
            val seconds = timeCount
            // format as hh:mm with US digits, rounding to the nearest minute
            val defaultLocale = Locale.getDefault()
            Locale.setDefault(Locale.US)
            val format = DecimalFormat("00")
            // Adding 30 rounds to the nearest minute: 89 s gives 1 and 90 s gives 2, while 3690 s
            // gives 62 minutes, shown as 01:02.
            val totalMinutes = (seconds + 30) / 60
            val hourText = format.format(totalMinutes / 60)
            val restMinutes = totalMinutes % 60
            val minuteText = format.format(restMinutes)
            // Restores the previous default so the switch only affects this formatting.
            Locale.setDefault(defaultLocale)
            timeView.text = "$hourText:$minuteText"
        }
        calendarBound = false
    }
}
