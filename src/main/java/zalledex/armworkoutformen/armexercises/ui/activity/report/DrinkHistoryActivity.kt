package zalledex.armworkoutformen.armexercises.ui.activity.report

import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.locale.LocaleConfig
import com.google.android.gms.internal.ads.DateTimeUtils
import com.zaldadex.workout.base.BaseActivity
import com.zaldadex.workout.data.model.WeekWorkoutsInfo
import com.zaldadex.workout.data.model.WorkoutsInfo
import com.zaldadex.workout.lanredor.data.WaterRecord
import com.zaldadex.workout.lanredor.data.WaterRecordRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.adapter.report.DrinkDetailAdapter

/**
 * The cups drunk, week by week: a chart of each week from this one back to the week of the first
 * water record, newest first, with the month title on the first week of each month.
 */
class DrinkHistoryActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_calories_detail

    override fun initViews() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        lifecycleScope.launch(Dispatchers.IO) {
            val records = WaterRecordRepository.getInstance(this@DrinkHistoryActivity)
                .waterRecordDao().getAll().filter { it.deleted == 0 }
            val weeks = buildWeeks(records)
            withContext(Dispatchers.Main) {
                val adapter = DrinkDetailAdapter(weeks)
                val emptyView = LayoutInflater.from(this@DrinkHistoryActivity)
                    .inflate(R.layout.layout_calories_summary_empty_view, recyclerView, false)
                emptyView.findViewById<TextView>(R.id.tvMonthTitle)!!.text =
                    DateTimeUtils.monthTitleDefault(System.currentTimeMillis(), false, 1)
                emptyView.findViewById<TextView>(R.id.tvTitleUnit)!!.text =
                    "(" + getString(R.string.cups) + ")"
                emptyView.findViewById<TextView>(R.id.btnStartFirstWorkout)!!.apply {
                    setText(R.string.drink_water_done)
                    setOnClickListener { finish() }
                }
                adapter.setEmptyView(emptyView)
                recyclerView.adapter = adapter
            }
        }
    }

    override fun setupToolbar() {
        setToolbarTitle(getString(R.string.drink_history).uppercase(LocaleConfig.locale))
        initToolbar()
    }

    companion object {
        /**
         * The weeks from this one back to the week of the first record, each day's count of cups in
         * the day totals.
         */
        @JvmStatic
        fun buildWeeks(records: List<WaterRecord>): MutableList<WeekWorkoutsInfo> {
            val weeks = mutableListOf<WeekWorkoutsInfo>()
            val first = records.minOfOrNull { it.date } ?: return weeks
            val firstWeek = DateTimeUtils.startOfWeek(first)
            var weekStart = DateTimeUtils.startOfWeek(System.currentTimeMillis())
            var lastMonth = 0L
            while (weekStart >= firstWeek) {
                val weekEnd = DateTimeUtils.endOfWeek(weekStart)
                val days = DateTimeUtils.daysOfWeek(weekStart).map { day ->
                    WorkoutsInfo(startTime = day.start, endTime = day.last,
                        count = records.count { it.date in day })
                }
                val monthStart = DateTimeUtils.startOfMonth(weekStart)
                // Only the first week shown of each month carries the month title.
                val title = if (monthStart == lastMonth) "" else DateTimeUtils.monthTitleDefault(monthStart, false, 1)
                lastMonth = monthStart
                weeks.add(WeekWorkoutsInfo(monthStart, title, WorkoutsInfo(startTime = weekStart, endTime = weekEnd),
                    mutableListOf(), days))
                weekStart = DateTimeUtils.subtractWeeks(weekStart, 1)
            }
            return weeks
        }
    }
}
