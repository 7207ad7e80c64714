/*
 * Rebuilds a week card view from workout data. Workout history days since the start of the week
 * become marked calendar dates, and the most recent workout is loaded only when the listener
 * reports completion. Both queries run on the caller's dispatcher, then a switch to the main
 * dispatcher applies visibility, text, image and click handling. NotifyDataChangedJob wraps this
 * suspend extension as a function object that starts it under a supplied continuation.
 */
package app.calendar.week

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.calendar2.CalendarDate
import zalledex.armworkoutformen.armexercises.R
import com.zaldadex.daily.detail.workouts.calendar.WorkoutCalendarView
import com.zaldadex.daily.view.WeekCalendarView
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import com.google.android.gms.internal.ads.DateTimeUtils
import androidx.core.content.res.ResourcesCompat as TypedValueCache
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal suspend fun WeekCalendarView.notifyDataChangedJob(
  showCalendar: Boolean
) {
  // Keyed by year plus zero-padded month and day, so month 3 and day 7 of year Y give the key Y +
  // "03" + "07"; an existing key is overwritten.
  val scheme = HashMap<String, CalendarDate>()
  val currentDate = System.currentTimeMillis()

  if (showCalendar) {
    WorkoutDaoUtils
      .getWorkoutHistoryDays(DateTimeUtils.startOfWeek(currentDate), currentDate)
      .forEach {
        val year = DateTimeUtils.getYear(it)
        val month = DateTimeUtils.getMonth(it)
        val day = DateTimeUtils.getDayOfMonth(it)
        val calendar = CalendarDate().apply {
          this.year = DateTimeUtils.getYear(it)
          this.month = DateTimeUtils.getMonth(it)
          this.day = DateTimeUtils.getDayOfMonth(it)
          addScheme(CalendarDate.Scheme())
        }
        scheme["${year}" + "" +
            "${if (month < 10) "0$month" else month}" + "" +
            "${if (day < 10) "0$day" else day}"] = calendar
      }
  }

  // A null listener counts as not completed, which skips the recent-workouts query.
  val isDataAvailable =
    weekCardOperateListener?.isCompleted() == true
  // 只有在真正需要读数据进行操作的时候再去查询数据库
  val recentWorkouts =
    if (isDataAvailable) {
      WorkoutDaoUtils.getRecentWorkouts()
    } else {
      emptyList()
    }

  // 切换到主线程，才能对 View 进行数据更新操作
  withContext(Dispatchers.Main) {
    // viewDivider is set here and again in the recent-workouts branch below; the later branch
    // wins, so the divider ends up GONE whenever there are no recent workouts, even with the
    // calendar shown.
    if (showCalendar) {
      findViewById<WorkoutCalendarView>(R.id.calendarView).visibility =
        View.VISIBLE
      findViewById<View>(R.id.viewDivider).visibility =
        View.VISIBLE
      findViewById<WorkoutCalendarView>(R.id.calendarView).apply { //标记特定日期数据
        // The calendar is reset and cleared before the new schemes are set, so dates from an
        // earlier call do not stay marked.
        resetCalendar()
        clearSchemeDate()
        setSchemeDate(scheme)
        setWeekTypeface(
          TypedValueCache.getFont(this@notifyDataChangedJob.context,
            R.font.lato_regular)
        )
      }
    } else {
      findViewById<WorkoutCalendarView>(R.id.calendarView).visibility =
        View.GONE
      findViewById<View>(R.id.viewDivider).visibility = View.GONE
    }

    if (recentWorkouts.isNotEmpty()) {
      findViewById<RelativeLayout>(R.id.lyRecentWorkout).visibility =
        View.VISIBLE
      findViewById<View>(R.id.viewDivider).visibility =
        View.VISIBLE
      // Only the first entry is displayed, but the click listener receives the whole list.
      val item = recentWorkouts[0]
      tvWorkoutName.text = weekCardOperateListener
        ?.getDayTitle(
          item.workoutId.toLong(),
          item.day
        )
      val now = System.currentTimeMillis()
      val progress = item.progress
      // Branches are tried in order: a non-negative progress always wins (42.7 shows as "42%"
      // because toInt truncates), and only then is lastTime checked against the time windows.
      val titleStr: String = if (progress >= 0f) {
        context.getString(R.string.X_completed, "${progress.toInt()}%")
      } else if (item.lastTime >= DateTimeUtils.minusHoursDefault(now, 0, 1)) {
        context.getString(R.string.recent)
      } else if (item.lastTime >= DateTimeUtils.startOfDayBeforeDefault(now, 0, 1) &&
        item.lastTime < DateTimeUtils.minusHoursDefault(now, 0, 1)
      ) {
        context.getString(R.string.hours_ago, DateTimeUtils.hoursSince(item.lastTime).toString())
      } else if (item.lastTime < DateTimeUtils.startOfDayBeforeDefault(now, 0, 1) &&
        item.lastTime >= DateTimeUtils.startOfDayBeforeDefault(DateTimeUtils.startOfDayBeforeDefault(now, 0, 1), 0, 1)
      ) {
        context.getString(R.string.yesterday)
      } else {
        DateTimeUtils.formatDateDefault(item.lastTime, null, false, 3)
      }
      val leftDayCount = item.leftDayCount
      // A count of 0 or 1 takes the singular string and 5 takes the plural; a negative count falls
      // back to workedCount, where 1 or less takes one_time.
      val subTitleStr: String = if (leftDayCount >= 0) {
        if (leftDayCount <= 1) {
          context.getString(R.string.xx_day_left, leftDayCount.toString())
        } else {
          context.getString(R.string.xx_days_left, leftDayCount.toString())
        }
      } else if (item.workedCount > 1) {
        context.getString(R.string.x_time, item.workedCount.toString())
      } else {
        context.getString(R.string.one_time, item.workedCount.toString())
      }

      tvSubText.text = "$titleStr, $subTitleStr"
      val workoutInfo =
        weekCardOperateListener?.getWorkoutInfo(item.workoutId.toLong())

      // A null workoutInfo takes this branch with an empty path, so nothing is loaded and
      // ivWorkout keeps its previous image.
      if (workoutInfo == null || !workoutInfo.isResource) {
        var path = workoutInfo?.path ?: ""
        if (path.isNotEmpty()) {
          // Strip the encryption prefix, and the file:/// scheme unless it is an asset path
          val encryption_ = "encryption_"
          val endWith = "file:///android_asset/"
          if (path.indexOf(encryption_) == 0) {
            path = path.substring(encryption_.length)
          }
          if (path.indexOf(endWith) != 0) {
            val filePrefix = "file:///"
            path = path.substring(path.indexOf(filePrefix) + filePrefix.length)
          }
          Glide.with(context).load(path)
            .into(ivWorkout)
        }
      } else {
        ivWorkout.setImageResource(workoutInfo.resId)
      }

      findViewById<FrameLayout>(R.id.weekRecentItemLayout).setOnClickListener(
        RecentWorkoutClickListener(
          this@notifyDataChangedJob, recentWorkouts
        )
      )
    } else {
      findViewById<RelativeLayout>(R.id.lyRecentWorkout).visibility =
        View.GONE
      findViewById<View>(R.id.viewDivider).visibility =
        View.GONE
    }
  }
}

/**
 * The coroutine block WeekCalendarView launches: runs notifyDataChangedJob on the view.
 */
class NotifyDataChangedJob(
  private val showCalendar: Boolean,
  private val view: WeekCalendarView,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

  /**
   * Returns whatever startCoroutineUninterceptedOrReturn returns: the block's result if it
   * finishes without suspending, or the suspension marker, after which the continuation is resumed
   * when the block completes.
   */
  override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
    // The lambda captures the view and flag from the constructor, so each invoke re-runs the same
    // update on the same view.
    val block: suspend () -> Unit = { view.notifyDataChangedJob(showCalendar) }
    return block.startCoroutineUninterceptedOrReturn(continuation)
  }
}
