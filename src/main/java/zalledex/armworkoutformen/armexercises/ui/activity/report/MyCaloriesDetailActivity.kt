/*
 * Shows weekly calorie totals in a paged list. initViews loads the first PAGE_SIZE weeks on the IO
 * dispatcher through WorkoutDaoUtils, passing a HealthTrackDataProvider backed by getStartTime and
 * getCaloriesPerDay. It then builds the adapter on the main thread and calls updateView.
 * updateView hides the list until an adapter exists; otherwise it attaches the adapter with a
 * chart header and an empty view, and turns on load-more when the first page came back full.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.report

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.adapter.report.MyCaloriesAdapter
import com.zaldadex.workout.base.BaseActivity
import com.zaldadex.workout.data.model.WeekCaloriesInfo
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import com.google.android.gms.internal.ads.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locale.LocaleConfig
import com.zaldadex.pedometer.data.DatabaseUtils
import com.zaldadex.pedometer.data.DateUtils
import app.report.ui.CaloriesNavClickListener
import app.listener.ActivityCallbackAdapter
import health.HealthTrackDataProvider

class MyCaloriesDetailActivity : BaseActivity() {
    // The page counter and the weeks are read by the load-more callback (ActivityCallbackAdapter).
    @JvmField
    var pageIndex = DEFAULT_VALUE
    @JvmField
    var weekInfos: MutableList<WeekCaloriesInfo>? = null
    /**
     * Null until the first load finishes; updateView uses this to decide whether to show the list
     * at all.
     */
    var adapter: MyCaloriesAdapter? = null
    private val recyclerViewLazy = lazy {
        findViewById<RecyclerView>(R.id.recyclerView)!!
    }

    private fun getRecyclerView(): RecyclerView = recyclerViewLazy.value

    override fun getLayoutId(): Int {
        return R.layout.activity_calories_detail
    }

    override fun initViews() {
        getRecyclerView().layoutManager =
            LinearLayoutManager(this)

        lifecycleScope.launch(Dispatchers.IO) {
            val calorieInfos = WorkoutDaoUtils.getAllCaloreisInfos( // 获取卡路里记录
                null,
                PAGE_SIZE,
                object : HealthTrackDataProvider {
                    override fun getOldestStatTime(): Long {
                        return getStartTime()
                    }

                    override fun getWeekSteps(startTime: Long, endTime: Long): List<Float> {
                        return getCaloriesPerDay(startTime, endTime)
                    }
                }
            )
            // Assigned on the IO thread before switching to Main, where the adapter is built from
            // it.
            weekInfos = calorieInfos
            withContext(Dispatchers.Main) {
                adapter = MyCaloriesAdapter(weekInfos, true)
                updateView()
            }
        }
        // If the load has not finished yet, adapter is still null and this call only hides the
        // list.
        updateView()
    }

    override fun setupToolbar() {
        setToolbarTitle(getString(R.string.tab_calorie).uppercase(LocaleConfig.locale))
        this.initToolbar()
    }

    fun getStartTime(): Long {
        // 最早一条计步记录的日期
        val realStartTime = DatabaseUtils.getFirstStepInfo(this)?.mDate ?: 0L
        // No step record, or a record dated 0, yields 0 as the oldest time.
        if (realStartTime == 0L) {
            return 0L
        }
        val startTimeCalendar = DateUtils.getCalByDate(realStartTime)
        return startTimeCalendar.timeInMillis
    }

    /**
     * Produces one total per segment from DateTimeUtils.daysOfWeek for the midpoint of the range. A null list or null
     * entries add nothing, so those segments total 0.
     */
    fun getCaloriesPerDay(startTime: Long, endTime: Long): List<Float> {
        // Only the midpoint of the range is used, so the segments come from the week
        // DateTimeUtils.daysOfWeek builds around it, not from the exact start and end.
        val middleTime = (startTime + endTime) / 2
        val segments = DateTimeUtils.daysOfWeek(middleTime)
        return segments.map { segment ->
            val stepInfos = DatabaseUtils.getAllStepInfo(
                this,
                DateUtils.getDateByTime(segment.start),
                DateUtils.getDateByTime(segment.last)
            )
            var calories = 0f
            stepInfos?.forEach {
                if (it != null) {
                    calories += it.totalCalorie.toFloat()
                }
            }
            calories
        }
    }

    private fun updateView() {
        if (adapter == null) {
            getRecyclerView().visibility = View.GONE
            return
        }
        // Load-more is enabled only when the first page returned PAGE_SIZE (5) or more weeks; with
        // 4 or fewer it stays off.
        if ((weekInfos?.size ?: 0) >= PAGE_SIZE) {
            adapter?.setEnableLoadMore(true)
            adapter?.setOnLoadMoreListener(ActivityCallbackAdapter(this), getRecyclerView())
        }
        getRecyclerView().adapter = adapter
        // A fresh header and empty view are inflated on every call that gets past the null check.
        val headerView =
            LayoutInflater.from(this).inflate(R.layout.card_calorie_chart, null)
        headerView.findViewById<TextView>(R.id.tvTitleUnit)!!.text =
            "(" + getString(R.string.calories) + ")"
        adapter?.setHeaderView(headerView)

        val emptyView =
            layoutInflater.inflate(
                R.layout.layout_calories_summary_empty_view,
                getRecyclerView(),
                false
            )
        emptyView.findViewById<TextView>(R.id.tvMonthTitle)!!.text =
            DateTimeUtils.monthTitleDefault(System.currentTimeMillis(), false, 1)
        emptyView.findViewById<TextView>(R.id.tvTitleUnit)!!.text =
            "(" + getString(R.string.calories) + ")"
        adapter?.emptyView = emptyView
        // The empty view's button hands off to CaloriesNavClickListener with 0 as its second
        // argument.
        emptyView.findViewById<TextView>(R.id.btnStartFirstWorkout)!!
            .setOnClickListener {
                CaloriesNavClickListener(this@MyCaloriesDetailActivity, 0).onClick(it)
            }
        getRecyclerView().visibility = View.VISIBLE
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val PAGE_SIZE = 5
    }
}
