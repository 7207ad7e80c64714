/*
 * Recomputes the header calorie total from stored step info plus the workouts already loaded into
 * the fragment. It then writes the rounded value on Main and clears calendarBound.
 */
package app.calendar

import android.view.View
import android.widget.TextView
import com.zaldadex.pedometer.data.DatabaseUtils
import com.google.android.gms.internal.ads.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CalendarFragment.refreshTitleCal(view: View?) {
    calorieCount = 0.0
    val stepInfoList = DatabaseUtils.getAllStepInfo(mActivity, true)
    for (item in stepInfoList) {
        calorieCount += item.totalCalorie
    }
    // Workouts are not reloaded here, so if refreshTitle has not filled the list yet, only step
    // calories are counted.
    workouts?.let { list ->
        for (item in list) {
            calorieCount += item.calories
        }
    }
    withContext(Dispatchers.Main) {
        if (!isAlive()) return@withContext
        view?.findViewById<TextView>(zalledex.armworkoutformen.armexercises.R.id.tv_calories_value)?.text =
            DateTimeUtils.roundCalories(calorieCount).toString()
        calendarBound = false
    }
}
