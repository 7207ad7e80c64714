/*
 * Shows the workout history as a scrolling list grouped by week, with a month calendar header that
 * marks every day that has a recorded workout. initView reads the first LOAD_SIZE week records on
 * the IO dispatcher and flattens them with buildItems into month, week-summary and workout rows.
 * Back on the main thread it attaches the adapter, the paging listener and the header that
 * initHeaderView fills in. The fields originalDataList, dataList, historyAdapter and headerView
 * are shared by the first load, the "daily_history_refresh" reload in onEvent and paging. onEvent
 * reads originalDataList, so it relies on initView's background load having already set it.
 */
package app.daily.recent

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.calendar2.CalendarDate
import app.tts.AppUtils
import zalledex.armworkoutformen.armexercises.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.daily.detail.workouts.WorkoutDataDetailActivity
import com.zaldadex.daily.detail.workouts.adapter.HistoryMultiAdapter
import com.zaldadex.daily.detail.workouts.calendar.WorkoutCalendarView
import com.zaldadex.daily.view.DeletePop
import com.zaldadex.workout.data.model.WeekWorkoutsInfo
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.internal.ads.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import analytics.AnalyticsHelper
import historyitems.HistoryItem
import historyitems.MonthItem
import historyitems.WeekSummaryItem
import historyitems.WorkoutItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
class WorkoutHistoryFragment : BaseFragment(),
    BaseQuickAdapter.OnItemLongClickListener,
    BaseQuickAdapter.OnItemClickListener {

    /**
     * Raw week records in the order the DAO returns them; onEvent treats the first workout of the
     * first week as the newest one shown.
     */
    lateinit var originalDataList: List<WeekWorkoutsInfo>
    /**
     * Flattened rows built from originalDataList by buildItems; this is the list handed to the
     * adapter.
     */
    lateinit var dataList: List<HistoryItem>
    @JvmField var historyAdapter: HistoryMultiAdapter? = null
    @JvmField var headerView: View? = null
    fun b1(): Activity = mActivity
    // the list the load-more extension (WorkoutHistoryLoadMore.kt) pages on
    val mOriginalDataList: MutableList<WeekWorkoutsInfo> get() = originalDataList as MutableList<WeekWorkoutsInfo>

    override fun getLayoutId(): Int {
        return R.layout.fragment_workout_history
    }

    /**
     * Subscribes to the one event that onEvent reacts to.
     */
    override fun getEventNames(): Array<String> {
        return arrayOf("daily_history_refresh")
    }

    companion object {
        const val INITIAL_INDEX = 0
        /**
         * Number of week records requested per page; initView and onEvent also compare it against
         * the flattened row count.
         */
        const val LOAD_SIZE = 30
    }

    override fun initView() {
        val layoutManager = LinearLayoutManager(hostActivity)
        // Returns without loading anything if the layout has no view with this id.
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView) ?: return
        recyclerView.layoutManager = layoutManager
        recyclerView.isNestedScrollingEnabled = false

        // Both the database read and the adapter construction run off the main thread; only
        // attaching the adapter and views is moved back to Main.
        AppUtils.getLifecycleScope(this).launch(Dispatchers.IO) {
            originalDataList = WorkoutDaoUtils.getAllWeekInfos(null, LOAD_SIZE)
            dataList = buildItems(originalDataList)
            val activity = hostActivity
            // A WorkoutDataDetailActivity host builds the adapter itself; any other host must be a
            // FragmentActivity, or this cast throws.
            historyAdapter = if (activity is WorkoutDataDetailActivity) {
                activity.createHistoryAdapter(dataList)
            } else {
                HistoryMultiAdapter(activity as FragmentActivity, dataList)
            }
            withContext(Dispatchers.Main) {
                // The fragment may have been detached while loading; without this guard, rootView
                // and layoutInflater would be used with no host.
                if (!isAdded) return@withContext
                // The threshold counts rows, not weeks, and each week adds at least two rows; so
                // 15 weeks with no workouts already give 30 rows and turn paging on.
                if (dataList.size >= LOAD_SIZE) {
                    historyAdapter?.setEnableLoadMore(true)
                    // Paging fires when the list is scrolled to within 3 rows of its end.
                    historyAdapter?.setPreLoadNumber(3)
                    historyAdapter?.setOnLoadMoreListener({ reloadWorkouts() }, recyclerView)
                }
                recyclerView.adapter = historyAdapter
                // The parent is passed only so the layout params resolve; the adapter attaches the
                // view as its header.
                val headerView = layoutInflater.inflate(R.layout.workouts_history_calender_header, recyclerView.parent as ViewGroup, false)
                // Kept so onEvent can re-mark the calendar days without inflating a new header.
                this@WorkoutHistoryFragment.headerView = headerView
                initHeaderView(headerView, false)
                historyAdapter?.addHeaderView(headerView)
                historyAdapter?.onItemLongClickListener = this@WorkoutHistoryFragment
                historyAdapter?.onItemClickListener = this@WorkoutHistoryFragment
            }
        }
    }

    /**
     * Each week gives a MonthItem, a WeekSummaryItem and then one row per workout, with only the
     * last row flagged true. A week with 3 workouts gives 5 rows: month, summary, false, false,
     * true. A MonthItem is emitted for every week, even when consecutive weeks share a month, and
     * an empty input gives an empty list.
     */
    fun buildItems(list: List<WeekWorkoutsInfo>): List<HistoryItem> {
        val items = ArrayList<HistoryItem>()
        if (list.isNotEmpty()) {
            for (info in list) {
                items.add(MonthItem(info.yearMonth))
                items.add(WeekSummaryItem(info.workoutsInfo))
                info.workouts.forEachIndexed { index, workout ->
                    // the last workout of a week is flagged
                    if (index < info.workouts.size - 1) {
                        items.add(WorkoutItem(workout, false))
                    } else {
                        items.add(WorkoutItem(workout, true))
                    }
                }
            }
        }
        return items
    }

    // key of a marked day: year, month and day, the latter two padded to two digits
    private fun getSchemeCalendar(year: Int, month: Int, day: Int): String {
        // Month 3 and day 7 are appended as "03" and "07", while month 12 and day 25 stay "1225",
        // so each day has one fixed-width suffix after the year.
        return "$year" + "" + (if (month < 10) "0$month" else month) + "" + (if (day < 10) "0$day" else day)
    }

    /**
     * Wires the header's title, arrows and calendar; with isRefresh true, only the marked days are
     * replaced, and range, arrow visibility and month listener are left as they are.
     */
    fun initHeaderView(headerView: View?, isRefresh: Boolean) {
        headerView ?: return
        val tvTitle = headerView.findViewById<TextView>(R.id.tvMonthTitle)
        val ivPre = headerView.findViewById<ImageView>(R.id.btnPreMonth)
        val ivNext = headerView.findViewById<ImageView>(R.id.btnNextMonth)
        val calendarView = headerView.findViewById<WorkoutCalendarView>(R.id.calendarView)
        // The title always starts at the current month, whatever months hold workouts.
        tvTitle.text =
            DateTimeUtils.monthTitleDefault(System.currentTimeMillis(), false, 1)
        ivNext.setOnClickListener(
            CalendarExpandListener(calendarView, this))
        ivPre.setOnClickListener(
            CalendarCollapseListener(calendarView, this))
        calendarView.isClickable = false
        calendarView.setWeekTypeface(
            ResourcesCompat.getFont(hostActivity, R.font.lato_regular))
        AppUtils.getLifecycleScope(this).launch(Dispatchers.IO) {
            // Captured once so the range check and the month listener use the same "now".
            val lastWorkoutMillis = System.currentTimeMillis()
            val weekList = WorkoutDaoUtils.getWorkoutHistoryDays()
            val map = HashMap<String, CalendarDate>()
            // Each history timestamp becomes one marked CalendarDate keyed by its day, so several
            // timestamps on one day collapse into a single map entry.
            for (millis in weekList) {
                val year = DateTimeUtils.getYear(millis)
                val month = DateTimeUtils.getMonth(millis)
                val day = DateTimeUtils.getDayOfMonth(millis)
                val cladar = CalendarDate.Scheme()
                val lists = ArrayList<CalendarDate.Scheme>()
                lists.add(cladar)
                val key = getSchemeCalendar(year, month, day)
                val calendar = CalendarDate()
                calendar.year = year
                calendar.month = month
                calendar.day = day
                calendar.addScheme(CalendarDate.Scheme())
                map[key] = calendar
            }
            withContext(Dispatchers.Main) {
                if (!isAdded) return@withContext
                // Clears the old marks first so that days of deleted workouts do not stay marked.
                if (isRefresh) {
                    calendarView.clearSchemeDate()
                    calendarView.setSchemeDate(map)
                    return@withContext
                }
                calendarView.setSchemeDate(map)
                // The code treats weekList.first() as the newest day and weekList.last() as the
                // oldest; the upper bound is the later of the newest day and now.
                val currentTimeMillis = if (weekList.isEmpty()) {
                    lastWorkoutMillis
                } else {
                    maxOf(weekList.first(), lastWorkoutMillis)
                }
                // The arrows are shown only when the oldest day is before the start of the upper
                // month; the range then runs from day 1 of the oldest month to day 31 of the upper
                // month.
                if (weekList.isNotEmpty() && weekList.last() < DateTimeUtils.startOfMonth(currentTimeMillis)) {
                    ivPre.visibility = View.VISIBLE
                    ivNext.visibility = View.VISIBLE
                    calendarView.setRange(DateTimeUtils.getYear(weekList.last()), DateTimeUtils.getMonth(weekList.last()), 1,
                        DateTimeUtils.getYear(currentTimeMillis), DateTimeUtils.getMonth(currentTimeMillis), 31)
                } else {
                    ivPre.visibility = View.INVISIBLE
                    ivNext.visibility = View.INVISIBLE
                }
                calendarView.setOnMonthChangeListener(
                    WorkoutCalendarMonthListener(tvTitle, weekList, ivPre, currentTimeMillis, ivNext))
                calendarView.scrollToCurrent()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = historyAdapter?.getItem(position) ?: return
        // only workout rows (types 0 and 3) open the details
        if (item.itemType == 0 || item.itemType == 3) {
            val activity = hostActivity
            if (activity is WorkoutDataDetailActivity) {
                val workout = (item as WorkoutItem).workout
                // Only a WorkoutDataDetailActivity host reacts; under any other host, clicking a
                // workout row does nothing.
                activity.onWorkoutSelected(workout.workoutId, workout.ROW_DAY, false)
            }
        }
    }

    /**
     * Always returns true, so the long press is consumed even for rows that are not workouts.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int): Boolean {
        val item = historyAdapter?.getItem(position) ?: return true
        if (item.itemType == 0 || item.itemType == 3) {
            // The row is dimmed to half opacity; the row, its position and the item are handed to
            // the popup callback.
            view.alpha = 0.5F
            DeletePop(hostActivity).show(
                view, WorkoutDeleteDialogCallback(this, item, position, view))
        }
        return true
    }

    override fun onEvent(event: String, vararg params: Any) {
        if (!isAdded) return
        if (event == "daily_history_refresh") {
            AppUtils.getLifecycleScope(this).launch(Dispatchers.IO) {
                try {
                    // With no stored workout, nothing is reloaded or redrawn.
                    val lastWorkout = WorkoutDaoUtils.getLastWorkout() ?: return@launch
                    val shownLatest = originalDataList.firstOrNull()?.workouts?.firstOrNull()
                    // If the newest stored workout has the same end time as the newest one shown,
                    // the data is kept and the rows are only redrawn.
                    if (shownLatest != null && lastWorkout.ROW_ENDTIME == shownLatest.ROW_ENDTIME) {
                        withContext(Dispatchers.Main) {
                            if (!isAdded) return@withContext
                            historyAdapter?.notifyDataSetChanged()
                        }
                        return@launch
                    }
                    // Reloads only the first page, so any pages added by paging are dropped and
                    // paging starts over.
                    originalDataList = WorkoutDaoUtils.getAllWeekInfos(null, LOAD_SIZE)
                    dataList = buildItems(originalDataList)
                    withContext(Dispatchers.Main) {
                        if (!isAdded) return@withContext
                        val rv = rootView.findViewById<RecyclerView>(R.id.recyclerView) ?: return@withContext
                        // Jumps back to the top, where the newest week now sits.
                        rv.scrollToPosition(0)
                        if (dataList.size >= LOAD_SIZE) {
                            historyAdapter?.setEnableLoadMore(true)
                            historyAdapter?.setPreLoadNumber(3)
                            historyAdapter?.setOnLoadMoreListener({ reloadWorkouts() }, rv)
                        }
                        historyAdapter?.setNewData(dataList)
                        // Passes true so the header keeps its month range and listeners and only
                        // its marked days change.
                        initHeaderView(headerView, true)
                        AnalyticsHelper.get().logEvent("daily_summary_refresh")
                    }
                } catch (e: Exception) {
                    // Any failure during the reload is only printed; nothing is retried and no
                    // error is shown.
                    e.printStackTrace()
                }
            }
        }
    }

    private fun loadMoreWorkouts(fragment: WorkoutHistoryFragment) = fragment.loadMore()

    /**
     * Called by the adapter's load-more listener; runs the paging extension on the IO dispatcher
     * within the fragment's lifecycle scope.
     */
    private fun reloadWorkouts() {
        AppUtils.getLifecycleScope(this).launch(Dispatchers.IO) {
            loadMoreWorkouts(this@WorkoutHistoryFragment)
        }
    }
}
