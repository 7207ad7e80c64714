/*
 * Fills a weekly workout chart from stored workout data. initView starts a refresh only when
 * autoFillData is set. refreshWithTarget reads workouts on the IO dispatcher, then switches to the
 * main thread to draw either the week's per-day values or an empty chart with zero labels.
 * getViewById serves every child lookup through a cache that is created on first use.
 */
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

class DailyWorkoutChartLayout : DailyChartLayout {
  // Null until first use: the super constructor already looks views up, before this is set.
  @JvmField
  var viewCache: MutableMap<Int, View>? = null
  constructor(context: Context?) : super(context)
  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

  override fun initView() {
    super.initView()
    if (!autoFillData) {
      return
    }
    // Requires the view's context to be a FragmentActivity, since the cast throws otherwise; the
    // initial target is 0.
    refreshWithTarget(context as FragmentActivity, 0f)
  }
  fun refreshWithTarget(
    fragment: FragmentActivity?,
    targetValue: Float
  ) {
    val calTimeStampUtc = System.currentTimeMillis()
    val todayPos = DateTimeUtils.dayOfWeekPosition(calTimeStampUtc)
    val dayRatio = getDayRatio(calTimeStampUtc)
    this.targetValue = targetValue
    // With a null activity no data loads, though targetValue has already been stored.
    fragment?.run {
      lifecycleScope.launch(Dispatchers.IO) {
        // Any stored workout at all selects the chart path; a count of zero shows the empty state
        // instead.
        if (WorkoutDaoUtils.getAllWorkoutCount() > 0L) {
          // 最近一周 所有内容
          val weekWorkoutsInfo =
            WorkoutDaoUtils.getWeekDaysWorkoutsInfo(DateTimeUtils.startOfWeek(calTimeStampUtc))
          withContext(Dispatchers.Main) {
            // Each day's time is divided by 60, so 90 becomes 1.5.
            val dayTimes = weekWorkoutsInfo.map {
              it.time / 60f
            }
            setChartData(dayTimes, todayPos, dayRatio)
          }
        } else {
          withContext(Dispatchers.Main) {
            val workoutChartView =
              getViewById(R.id.workoutChartView) as WorkoutChartView
            workoutChartView.setEmptyData(dayRatio, todayPos.toFloat(), todayPos)
            val tvTodayValue = getViewById(R.id.tvTodayValue) as TextView
            tvTodayValue.text = "0"

            val tvAverageValue = getViewById(R.id.tvAverageValue) as TextView
            tvAverageValue.text = "0"
          }
        }
      }
    }
  }

  /**
   * Looks up a child view by id, caching the result.
   */
  override fun getViewById(viewId: Int): View? {
    val cache = viewCache ?: mutableMapOf<Int, View>().also { viewCache = it }
    val view = cache[viewId]
    if (view != null) {
      return view
    }
    // Only hits are cached; an id with no view is searched again on every call.
    val findViewById = findViewById<View>(viewId)
    if (findViewById != null) {
      cache[viewId] = findViewById
      return findViewById
    }
    return null
  }
}
