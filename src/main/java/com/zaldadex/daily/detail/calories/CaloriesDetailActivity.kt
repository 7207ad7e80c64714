/*
 * Shows a screen listing weekly calorie summaries. On start it logs a view event and loads the
 * weeks on a background coroutine. It then switches to the main thread to attach the adapter, turn
 * on paged loading when needed, and set an empty-state view. The loading query gets a data
 * provider that reports no history and zero steps, so any figures come only from stored workout
 * records.
 */
package com.zaldadex.daily.detail.calories

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zalledex.armworkoutformen.armexercises.R
import com.zaldadex.workout.data.model.WeekCaloriesInfo
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import com.google.android.gms.internal.ads.DateTimeUtils
import com.zaldadex.workout.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locale.LocaleConfig
import health.HealthTrackDataProvider
import analytics.Analytics
import app.report.ui.CaloriesNavClickListener
import app.report.ui.LoadMoreListener

open class CaloriesDetailActivity: BaseActivity() {

    /**
     * Set only once the background load finishes, so it stays null until then.
     */
    @JvmField
    var weekCaloriesList: List<WeekCaloriesInfo>? = null
    var caloriesAdapter: CaloriesAdapter? = null

    override fun initViews() {
        
        Analytics.logEvent(this, "count_calories_show", "")

        lifecycleScope.launch(Dispatchers.IO){
            // The provider gives an oldest time of 0 and all-zero weekly steps, so the query adds
            // nothing beyond stored workouts.
            weekCaloriesList = WorkoutDaoUtils.getAllCaloreisInfos(null, 5, object :
                HealthTrackDataProvider {
                override fun getOldestStatTime(): Long {
                    return 0
                }

                override fun getWeekSteps(startTime: Long, endTime: Long): List<Float> {
                    return zeroCalories()
                }

            })
            // The adapter and views must be touched on the main thread, so setup waits until the
            // list is ready.
            withContext(Dispatchers.Main) {
                //主线程显示
                caloriesAdapter = CaloriesAdapter(weekCaloriesList, true)
                findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                    LinearLayoutManager(this@CaloriesDetailActivity)
                // Load-more is enabled only when the first batch holds at least five weeks; for
                // example, three weeks means no listener and no further paging.
                if ((weekCaloriesList?.size ?: 0) >= 5) {
                    caloriesAdapter?.run {
                        setEnableLoadMore(true)
                        setOnLoadMoreListener(
                            LoadMoreListener(
                                this@CaloriesDetailActivity,
                                1
                            ), findViewById(R.id.recyclerView)
                        )
                    }
                }
                findViewById<RecyclerView>(R.id.recyclerView).adapter = caloriesAdapter
                // The view is inflated against the RecyclerView with attachToRoot false, so the
                // adapter decides where to place it.
                val emptyView = layoutInflater.inflate(
                    R.layout.layout_calories_summary_empty_view,
                    findViewById<RecyclerView>(R.id.recyclerView) as ViewGroup,
                    false
                )
                // The empty view's heading shows the current month, taken from the current time.
                emptyView.findViewById<TextView>(R.id.tvMonthTitle).text =
                    DateTimeUtils.monthTitleDefault(System.currentTimeMillis(), false, 1)
                caloriesAdapter?.setEmptyView(emptyView)
                emptyView.findViewById<TextView>(R.id.btnStartFirstWorkout)
                    .setOnClickListener(CaloriesNavClickListener(this@CaloriesDetailActivity, 4))
            }
        }
    }

    override fun setupToolbar() {
        // The title is uppercased with the app's configured locale rather than the device default.
        setToolbarTitle(getString(R.string.tab_calorie).uppercase(LocaleConfig.locale))
        initToolbar()
    }

    /**
     * Seven zero values, returned for every weekly steps request.
     */
    private fun zeroCalories(): List<Float> = listOf(0f, 0f, 0f, 0f, 0f, 0f, 0f)

    override fun getLayoutId() = R.layout.activity_calories_detail

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField
    var currentPage = 0
}
