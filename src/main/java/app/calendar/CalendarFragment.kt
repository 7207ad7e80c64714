/*
 * Shows a workout history screen: a list of past workouts grouped by week, with a month calendar
 * above it that marks each day that has a recorded workout. initViews loads 30 week summaries off
 * the main thread and turns them into list rows with buildHistoryItems. Back on the main thread it
 * builds the adapter, inflates the calendar header and hands it to initHeaderView, which loads the
 * workout days in the background and marks them. Taps on workout rows open the workout, and long
 * presses offer to delete it. The step receiver is created in initTracker, unregistered on pause
 * and recreated on the step event, and the view cache is cleared when the view is destroyed.
 */
package app.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.calendar2.CalendarDate
import app.core.StepBroadcastReceiver
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.adapter.report.MyHistoryListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.daily.detail.workouts.adapter.HistoryMultiAdapter
import com.zaldadex.daily.detail.workouts.calendar.WorkoutCalendarView
import com.zaldadex.daily.view.DeletePop
import com.zaldadex.workout.data.model.WeekWorkoutsInfo
import com.zaldadex.workout.data.model.Workout
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import com.google.android.gms.internal.ads.DateTimeUtils
import historyitems.HistoryItem
import historyitems.MonthItem
import historyitems.WeekSummaryItem
import historyitems.WorkoutItem
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permission.guide.UnitConverter

class CalendarFragment : BaseFragment(),
    BaseQuickAdapter.OnItemLongClickListener,
    BaseQuickAdapter.OnItemClickListener {

    var workouts: List<Workout>? = null
    var exerciseCount: Int = 0
    var timeCount: Int = 0
    var calorieCount = 0.0
    var weekInfos: MutableList<WeekWorkoutsInfo>? = null
    /**
     * The flat rows shown by historyAdapter; each run of initViews replaces the whole list.
     */
    @JvmField var listItems: MutableList<HistoryItem>? = null
    @JvmField var historyAdapter: HistoryMultiAdapter? = null
    @JvmField var headerView: View? = null
    /**
     * Set to true once initHeaderView has run with a non-null header.
     */
    @JvmField var calendarBound: Boolean = false

    private var calendarHelper: StepBroadcastReceiver? = null

    /**
     * Flattens weeks into rows: for each week a MonthItem, then a WeekSummaryItem, then one
     * WorkoutItem per workout, whose flag is true only for the week's last workout. A week with 3
     * workouts yields 5 rows with flags false, false, true. A week with no workouts still yields
     * its two heading rows, and a null list yields an empty list.
     */
    fun buildHistoryItems(weekInfos: List<WeekWorkoutsInfo>?): ArrayList<HistoryItem> {
        val items = ArrayList<HistoryItem>()
        weekInfos?.forEach { weekInfo ->
            items += MonthItem(weekInfo.yearMonth)
            items += WeekSummaryItem(weekInfo.workoutsInfo)
            weekInfo.workouts.forEachIndexed { index, workout ->
                items += WorkoutItem(
                    workout,
                    index >= weekInfo.workouts.size - 1
                )
            }
        }
        return items
    }

    override fun initTracker() {
        calendarHelper = StepBroadcastReceiver(mActivity)
    }

    override fun initView() {
        initViews()
    }

    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Looks up each id once in the current view hierarchy. getOrPut treats a stored null as
     * missing, so an id that was not found is searched again on the next call.
     */
    fun findCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            view?.findViewById(viewId)
        }
    }


    /**
     * Does nothing for a null header. With isPaused true it only clears and reapplies the calendar
     * marks; otherwise it also sets the scroll range, the month button visibility, the month
     * change listener and the scroll position.
     */
    fun initHeaderView(headerView: View?, isPaused: Boolean) {
        headerView ?: return
        calendarBound = true
        lifecycleScope.launch(Dispatchers.IO) {
            refreshTitle(headerView)
        }
        val tvMonthTitle: TextView = headerView.findViewById(R.id.tvMonthTitle)
        val nextBtn: ImageView = headerView.findViewById(R.id.btnNextMonth)
        val preBtn: ImageView = headerView.findViewById(R.id.btnPreMonth)
        val calendar: WorkoutCalendarView = headerView.findViewById(R.id.calendarView)
        // The title starts at the current month; tvMonthTitle is also handed to the month change
        // listener set below.
        val todayDate = DateTimeUtils.monthTitleDefault(System.currentTimeMillis(), false, 1)
        tvMonthTitle.text = todayDate
        nextBtn.setOnClickListener(CalendarExpandListener(calendar, this))
        preBtn.setOnClickListener(CalendarCollapseListener(calendar, this))
        calendar.isClickable = false
        calendar.setWeekTypeface(
            ResourcesCompat.getFont(
                mActivity,
                R.font.barlow_semi_condensed_regular
            )
        )
        lifecycleScope.launch(Dispatchers.IO) {
            val todayTimeMillis = System.currentTimeMillis()
            val workoutDays: List<Long> = WorkoutDaoUtils.getWorkoutHistoryDays()
            val startIndex = START_INDEX
            val map = HashMap<String, CalendarDate>()
            // Timestamps on the same day produce the same key, so the map holds one entry per day
            // and the last one wins.
            for (time in workoutDays) {
                val y = DateTimeUtils.getYear(time)
                val m = DateTimeUtils.getMonth(time)
                val d = DateTimeUtils.getDayOfMonth(time)
                val scheme = CalendarDate.Scheme()
                val schemes = ArrayList<CalendarDate.Scheme>()
                schemes.add(scheme)
                // key is year, then zero-padded month and day
                val key =
                    "$y${if (m < 10) "0$m" else m}${if (d < 10) "0$d" else d}"
                val calendarDate = CalendarDate().apply {
                    year = y
                    month = m
                    day = d
                    addScheme(CalendarDate.Scheme())
                }
                map[key] = calendarDate
            }
            withContext(Dispatchers.Main) {
                // The fragment may have been detached while the query ran, so the views are not
                // touched in that case.
                if (!isAdded) return@withContext
                if (isPaused) {
                    calendar.clearSchemeDate()
                    calendar.setSchemeDate(map)
                } else {
                    calendar.setSchemeDate(map)

                    // Uses the later of the first listed workout day and now, or now when there
                    // are no workout days.
                    val selectTime = if (workoutDays.isEmpty()) {
                        todayTimeMillis
                    } else {
                        val minOf = max(workoutDays.first(), todayTimeMillis)
                        minOf
                    }
                    if (workoutDays.isNotEmpty()) {
                        // The month buttons are shown only when the last listed workout day falls
                        // before the first day of the selected month. The range then runs from day
                        // 1 of that workout's month to day 31 of the selected month; in every
                        // other case both buttons are hidden.
                        if (workoutDays.last() < DateTimeUtils.startOfMonth(selectTime)) {
                            preBtn.visibility = View.VISIBLE
                            nextBtn.visibility = View.VISIBLE
                            calendar.setRange(
                                DateTimeUtils.getYear(workoutDays.last()),
                                DateTimeUtils.getMonth(workoutDays.last()), 1,
                                DateTimeUtils.getYear(selectTime),
                                DateTimeUtils.getMonth(selectTime), 31
                            )
                        } else {
                            preBtn.visibility = View.INVISIBLE
                            nextBtn.visibility = View.INVISIBLE
                        }
                    } else {
                        preBtn.visibility = View.INVISIBLE
                        nextBtn.visibility = View.INVISIBLE
                    }
                    calendar.setOnMonthChangeListener(
                        CalendarDayDecorator(tvMonthTitle, workoutDays, preBtn, selectTime, nextBtn)
                    )
                    calendar.scrollToCurrent()
                }
            }
        }
    }

    /**
     * Each call builds a new adapter and a new header, so running it again replaces the whole list
     * rather than adding to it.
     */
    private fun initViews() {
        lifecycleScope.launch(Dispatchers.IO) {
            // This check runs before the database read; the check below repeats it after the
            // switch to the main thread.
            if (!isAdded) return@launch
            val loadedWeekInfos = WorkoutDaoUtils.getAllWeekInfos(null, 30)
            val loadedItems = buildHistoryItems(loadedWeekInfos)

            withContext(Dispatchers.Main) {
                if (!isAdded) return@withContext
                weekInfos = loadedWeekInfos
                listItems = loadedItems
                historyAdapter = MyHistoryListAdapter(requireActivity(), listItems)
                listItems?.apply {
                    if (isAdded && view != null) {
                        val recyclerView =
                            findCachedView(R.id.recyclerView) as RecyclerView?
                        recyclerView?.layoutManager = LinearLayoutManager(mActivity)
                        recyclerView?.isNestedScrollingEnabled = false
                        // size here is the row count of listItems, not the week count. So 30
                        // loaded weeks always pass this check, but fewer weeks with many rows can
                        // pass it too. Paging then starts loading when the list is 3 rows from its
                        // end.
                        if (size >= 30) {
                            historyAdapter?.apply {
                                setEnableLoadMore(true)
                                setPreLoadNumber(3)
                                setOnLoadMoreListener(
                                    WorkoutListListener(this@CalendarFragment), recyclerView
                                )
                            }
                        }
                        recyclerView?.adapter = historyAdapter
                        // The header is inflated against the RecyclerView's parent for its layout
                        // parameters but not attached, because the adapter adds it as a header.
                        headerView = (recyclerView?.parent as ViewGroup).let {
                            layoutInflater.inflate(
                                R.layout.workouts_history_calender_header, it,
                                false
                            )
                        }
                        initHeaderView(headerView, false)
                        historyAdapter?.addHeaderView(headerView)
                        historyAdapter?.setOnItemLongClickListener(this@CalendarFragment)
                        historyAdapter?.setOnItemClickListener(this@CalendarFragment)
                    }
                }
                // The listener is set even when the list was not built because the view was gone.
                calendarHelper?.listener = DailyPageListener(this@CalendarFragment)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Row types 0 and 3 are treated as workout rows and cast to WorkoutItem; taps on other
        // types are ignored.
        val item = historyAdapter?.getItem(position) as HistoryItem?
        if (item?.itemType == 0 || item?.itemType == 3) {
            val workout = (item as WorkoutItem).workout
            // The last argument is "home" when UnitConverter.isHomeWorkout returns true for the
            // workout id, and "dis" otherwise.
            UnitConverter.openWorkout(
                mActivity, workout.workoutId, workout.ROW_DAY,
                if (UnitConverter.isHomeWorkout(workout.workoutId)) "home" else "dis"
            )
        }
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int): Boolean {
        val workoutItem = historyAdapter?.getItem(position) as HistoryItem?
        if (workoutItem?.itemType == 0 || workoutItem?.itemType == 3) {
            // Dims the pressed row and shows the delete popup; the callback receives the item, its
            // position and the view.
            view.alpha = 0.5f
            DeletePop(mActivity!!).show(view,
                DeleteConfirmCallback(this, workoutItem, position, view))
        }
        // Always reports the long press as handled, for every row type.
        return true
    }

    override fun onEvent(event: String, vararg args: Any?) {
        when (event) {
            "daily_history_refresh" -> {
                initViews()
            }

            "daily_open_step" -> {
                // The current receiver is unregistered before a new one is created and given a
                // fresh listener.
                calendarHelper?.unregister()
                calendarHelper = StepBroadcastReceiver(mActivity)
                calendarHelper?.listener = DailyPageListener(this)
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_calendar

    override fun getEventNames(): Array<String> {
       return arrayOf(
           "daily_open_step",
           "daily_history_refresh"
       )
    }

    override fun onPause() {
        super.onPause()
        // Pairs with initTracker and the step event, which create the receiver.
        calendarHelper?.unregister()
    }

    fun isAlive() = isAdded

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so clearing the cache forces fresh
        // lookups against the next view.
        viewCache.clear()
    }

    companion object {
        const val START_INDEX = 0
    }
}
