package com.cytevex.widget.workoutchart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import zalledex.armworkoutformen.armexercises.R
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import com.google.android.gms.internal.ads.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The daily screen's calories of this week: each day's workout calories plus its step calories.
 */
class DailyCaloriesChartLayout : DailyChartLayout {
  @JvmField
  var viewCache: MutableMap<Int, View>? = null
  constructor(context: Context?) : super(context)
  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

  /**
   * stepCalories holds one value a day of the week, in order (missing days count as 0).
   */
  fun refreshWithCalories(
    fragment: FragmentActivity?,
    stepCalories: List<Float>,
    targetValue: Float
  ) {
    val calTimeStampUtc = System.currentTimeMillis()
    val todayPos = DateTimeUtils.dayOfWeekPosition(calTimeStampUtc)
    val dayRatio = getDayRatio(calTimeStampUtc)
    this.targetValue = targetValue
    fragment?.run {
      lifecycleScope.launch(Dispatchers.IO) {
        val workoutCalories = if (WorkoutDaoUtils.getAllWorkoutCount() > 0L) {
          WorkoutDaoUtils.getWeekDaysWorkoutsInfo(DateTimeUtils.startOfWeek(calTimeStampUtc)).map { it.calories.toFloat() }
        } else {
          emptyList()
        }
        withContext(Dispatchers.Main) {
          val dayCalories = (0 until 7).map { day ->
            (workoutCalories.getOrNull(day) ?: 0f) + (stepCalories.getOrNull(day) ?: 0f)
          }
          if (dayCalories.all { it == 0f }) {
            val workoutChartView = getViewById(R.id.workoutChartView) as? WorkoutChartView
            workoutChartView?.setEmptyData(dayRatio, todayPos.toFloat(), todayPos)
            (getViewById(R.id.tvTodayValue) as? TextView)?.text = "0"
            (getViewById(R.id.tvAverageValue) as? TextView)?.text = "0"
          } else {
            setChartData(dayCalories, todayPos, dayRatio)
          }
        }
      }
    }
  }

  override fun getViewById(viewId: Int): View? {
    val cache = viewCache ?: mutableMapOf<Int, View>().also { viewCache = it }
    val view = cache[viewId]
    if (view != null) {
      return view
    }
    val found = findViewById<View>(viewId)
    if (found != null) {
      cache[viewId] = found
    }
    return found
  }
}
