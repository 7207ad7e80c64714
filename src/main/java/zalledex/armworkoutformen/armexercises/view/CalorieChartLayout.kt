/*
 * Shows a scrollable bar chart of daily calories, one bar per day. The window runs from the first
 * of the month three months back to the first of the month three months ahead. setChartData fixes
 * that window, and buildChartData turns it into day labels, month markers and bars by summing
 * step-record and workout calories per day. getDayOffset maps each day's timestamp to its x slot.
 * Building runs in an IO coroutine and the chart is updated on the main thread, while isLoading
 * keeps reloadIfNeeded and refreshChart from starting during a load.
 */
package zalledex.armworkoutformen.armexercises.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import zalledex.armworkoutformen.armexercises.R
import chartaxis.DoubleXLabelAxisRenderer
import chartaxis.LabelEntry
import chartaxis.LeftYAxisRenderer
import com.cytevex.widget.workoutchart.WorkoutBarDataSet
import app.dialog2.BarGradientRenderer
import app.dialog2.CalorieAxisFormatter
import app.dialog2.CalorieMarkerView
import app.dialog2.CalorieValueFormatter
import app.dialog2.LabelValueFormatter
import app.dialog2.refreshTodayStep
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.components.YAxis.AxisDependency
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.google.android.gms.internal.ads.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locale.LocaleConfig
import com.zaldadex.pedometer.data.DatabaseUtils
import com.zaldadex.pedometer.data.DateUtils
import app.utils.MathUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * The context must be a FragmentActivity: init casts it, and any other context throws
 * ClassCastException.
 */
class CalorieChartLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Index of the first entry in the calorie dataset, used to scroll to the earliest bar.
         */
        private const val ZERO_INDEX = 0
    }

    // Read by CalorieAxisFormatter, which labels each x with mXVals[x].
    lateinit var mXVals: MutableList<String>
    /**
     * Window bounds in epoch ms, set by setChartData before each build. startTime is local
     * midnight of the window's first day and is also the origin for getDayOffset.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    /**
     * x slots of the first and last days with calories above zero, or -1 when there is no such
     * day. Reset at the start of every build.
     */
    private var firstIndex = -1
    private var lastIndex = -1
    /**
     * x of the last positive bar added. setChartData highlights it after the first load.
     */
    internal var lastBarX = 0f

    internal var chart: BarChart
    /**
     * True while a build is pending. It is set in init, so reload and refresh are skipped until
     * the initial setChartData finishes.
     */
    internal var isLoading = false

    /**
     * buildChartData replaces this renderer's month labels, so it must be assigned before the
     * first load starts.
     */
    private lateinit var doubleXLabelAxisRenderer: DoubleXLabelAxisRenderer

    // 图表数据实现
    internal suspend fun buildChartData(): BarData {
        // startCalendar advances one day per loop until it passes endCalendar, so the end day
        // itself gets a slot.
        val startCalendar = Calendar.getInstance().apply { timeInMillis = startTime }
        val endCalendar = Calendar.getInstance().apply { timeInMillis = endTime }

        val format = SimpleDateFormat("dd", LocaleConfig.locale)

        val xVals = arrayListOf<String>()
        val monthLabels = ArrayList<LabelEntry>()
        val xValues: ArrayList<BarEntry> = ArrayList<BarEntry>()
        // Padding slot at x 0. The blank dataset fills every slot from 0 to count + 1, which keeps
        // the whole window in the x range even on days without bars.
        xValues.add(BarEntry(0f, 0f))

        var count = 0
        //准备X轴时间数据，使用天为单位统计
        while (!startCalendar.after(endCalendar)) {
            // On the first of a month, a month marker goes at count + 1, which is the x slot this
            // day gets once count is incremented below.
            if (startCalendar[Calendar.DATE] == 1) {
                val entry = LabelEntry(count + 1).apply {
                    label = DateTimeUtils.shortMonthName(startCalendar.timeInMillis)
                    lineColor = ContextCompat.getColor(context, R.color.weight_chart_axis_line_color)
                    textColor = ContextCompat.getColor(context, R.color.weight_chart_axis_text_color)
                }
                monthLabels.add(entry)
            }
            xVals.add(format.format(startCalendar.time))
            startCalendar.add(Calendar.DAY_OF_MONTH, 1)
            count++
            xValues.add(BarEntry(count.toFloat(), 0f))
        }
        // The empty labels at both ends match the padding slots, so mXVals[x] is the label of the
        // bar at x.
        xVals.add(0, "")
        xVals.add("")
        // The chart draws both lists on the main thread, so they are replaced there.
        withContext(Dispatchers.Main) {
            mXVals = xVals
            doubleXLabelAxisRenderer.labels.clear()
            doubleXLabelAxisRenderer.labels.addAll(monthLabels)
        }
        // Trailing padding slot after the last day; with 92 days the slots run 0..93.
        xValues.add(BarEntry((count + 1).toFloat(), 0f))

        val data = BarData()
        val barEntryList = ArrayList<BarEntry>()

        firstIndex = -1
        lastIndex = -1
        // Map keys start at startTime and step by 24 hours, so the map is empty only when
        // startTime is after endTime. That case falls back to an axis top of 200.
        val calorieMap = getRangeCalorieInfoList(context, startTime, endTime)
        val axisMax: Double
        if (calorieMap.isNotEmpty()) {
            // Double.MIN_VALUE is the smallest positive double, so any positive calorie total
            // replaces it.
            var maxY = Double.MIN_VALUE
            for ((key, value) in calorieMap) {
                val x = getDayOffset(key)
                // Days with a zero or negative total get no bar and leave firstIndex, lastIndex
                // and lastBarX unchanged.
                if (value > 0) {
                    if (firstIndex == -1) {
                        firstIndex = x
                    }
                    barEntryList.add(BarEntry(x.toFloat(), MathUtils.roundToPlaces(value, 4).toFloat()))
                    lastIndex = x
                    if (maxY.compareTo(value) < 0) {
                        maxY = value
                    }
                    lastBarX = x.toFloat()
                }
            }
            // Headroom is 10% of the peak plus the peak rounded up. For example, a peak of 123.4
            // gives 12.34 + 124 = 136.34.
            var max = (maxY - 0f) * 0.1 + Math.ceil(MathUtils.roundToPlaces(maxY, 4))
            // If the top ends within 0.1 of the peak, 0.5 more is added so the tallest bar stays
            // below it.
            if (abs(max - maxY).compareTo(0.1) < 0) {
                max += 0.5
            }
            // A very large peak can overflow to infinity, so it is clamped to Double.MAX_VALUE.
            if (max >= Double.MAX_VALUE) {
                max = Double.MAX_VALUE
            }
            axisMax = max
        } else {
            axisMax = 200.0
        }
        // Adds a further 0.5 above the computed top; the axis always starts at 0.
        chart.axisLeft.axisMaximum = axisMax.toFloat() + 0.5f
        chart.axisLeft.axisMinimum = 0f

        val bar1DataSet = WorkoutBarDataSet(barEntryList, "label_calorie").apply {
            valueFormatter = LabelValueFormatter()
        }

        // Zero-height entries at every slot, which keep padding and empty days inside the chart's
        // x range.
        val lineBlankDataSet = WorkoutBarDataSet(xValues, "label_blank")

        // The calorie bars must be dataset 0, because setChartData reads entries and highlights by
        // that index.
        data.addDataSet(bar1DataSet)
        data.addDataSet(lineBlankDataSet)

        return data
    }

    // 按天汇总步数和运动消耗的卡路里
    private fun getRangeCalorieInfoList(context: Context, start: Long, end: Long): LinkedHashMap<Long, Double> {
        // Insertion-ordered, so the result visits days oldest first, which buildChartData relies
        // on when setting firstIndex.
        val map = LinkedHashMap<Long, Double>()
        // Every step record is loaded once and filtered for each day, while workouts are fetched
        // only for the window.
        val stepInfoList = DatabaseUtils.getAllStepInfo(context, true)
        val workoutList = WorkoutDaoUtils.getAllWorkout(start, end)
        // Steps by a fixed 24 hours, so across a DST change the keys drift off midnight. Matching
        // therefore uses date strings and start-of-day values rather than the raw key.
        for (day in start..end step 86400000L) {
            // Step calories match on the record's date field, and workout calories match on the
            // start of day of the workout's end time.
            var calorie = stepInfoList.filter { it.mDate == DateUtils.getDateByTime(day) }.sumOf { it.totalCalorie }
            if (workoutList != null) {
                calorie += workoutList.filter { DateTimeUtils.getStartOfDay(it.roW_ENDTIME) == DateTimeUtils.getStartOfDay(day) }.sumOf { it.calories }
            }
            map[day] = calorie
        }
        return map
    }

    /**
     * Returns the x slot of the day containing l: 1 for the window's first day, 2 for the next,
     * and so on, matching the slots built in buildChartData. Both times are normalized to local
     * midnight by formatting and reparsing, then the elapsed milliseconds are divided by one day
     * with truncation.
     */
    internal fun getDayOffset(l: Long): Int {
        val sTime = parseDateMillis(formatDate(startTime))
        var dayOffset = parseDateMillis(formatDate(DateTimeUtils.startOfDay(l)))
        // 修正两个日期之间的夏令时差异
        val zoneOffset = getZoneOffset(dayOffset)
        val currXZoneOffset = getZoneOffset(sTime)
        // Across a switch into DST the span is an hour short: 10 calendar days become 10 ×
        // 86400000 − 3600000 ms, which would truncate to 9. Adding the later day's DST offset
        // minus the start's restores 10.
        dayOffset += zoneOffset - currXZoneOffset
        // A day before startTime gives a negative span, so the day just before the window maps to
        // 0.
        return ((dayOffset - sTime).toString().toBigInteger() / "86400000".toBigInteger()).toInt() + 1
    }

    private fun getZoneOffset(time: Long): Long {
        // Reads the DST offset in effect 5 minutes before time, which for a midnight is the end of
        // the previous day.
        val calendar = Calendar.getInstance().apply { timeInMillis = time - 5 * 60 * 1000 }
        return calendar.get(Calendar.DST_OFFSET).toLong()
    }

    private fun formatDate(time: Long): String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        return format.format(Date().apply { this.time = time })
    }

    /**
     * When parsing fails, the exception is printed and the current time is returned instead.
     */
    private fun parseDateMillis(time: String): Long {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        var date = Date()
        try {
            date = format.parse(time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return date.time
    }

    /**
     * Rebuilds the whole window only after a first load has put data in the chart and while no
     * build is running. isLoading is cleared on the main thread whether or not the build
     * succeeded.
     */
    fun reloadIfNeeded(activity: FragmentActivity) {
        if (chart.data != null && !isLoading) {
            isLoading = true
            activity.lifecycleScope.launch(Dispatchers.IO) {
                var data: BarData? = null
                try {
                    data = buildChartData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                withContext(Dispatchers.Main) {
                    data?.let {
                        chart.data = it
                        chart.invalidate()
                    }
                    isLoading = false
                }
            }
        }
    }

    // Called on "daily_history_refresh": only today's bar is patched, the rest of the range stays.
    fun refreshChart() {
        // Does nothing when the context is not a FragmentActivity, when no data exists yet, or
        // while a build runs.
        val activity = context as? FragmentActivity ?: return
        if (chart.data == null || isLoading) {
            return
        }
        isLoading = true
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                refreshTodayStep()
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    isLoading = false
                }
            }
        }
    }

    /**
     * Clears the chart and recomputes the window around today. It then builds data off the main
     * thread and sets zoom, scroll position and highlight on the main thread.
     */
    fun setChartData(activity: FragmentActivity) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            chart.clear()
            // 初始化图表时间范围
            val defaultCurrTimeMillis = DateTimeUtils.startOfDay(System.currentTimeMillis())
            startTime = run {
                val calendar = Calendar.getInstance().apply { timeInMillis = defaultCurrTimeMillis }
                // For example, on 15 April the start becomes 1 January and the end below becomes 1
                // July, both at local midnight.
                calendar.add(Calendar.MONTH, -3)
                calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
                calendar.timeInMillis
            }

            endTime = run {
                val calendar = Calendar.getInstance().apply { timeInMillis = defaultCurrTimeMillis }
                calendar.add(Calendar.MONTH, 3)
                calendar[Calendar.DAY_OF_MONTH] = 1
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                calendar.timeInMillis
            }
            // 加载异常
            var data: BarData? = null
            try {
                data = buildChartData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                data?.run {
                    try {
                        chart.notifyDataSetChanged()
                        chart.data = this@run

                        // The number of calorie bars, which is the number of days with a positive
                        // total.
                        val size = chart.barData.getDataSetByIndex(0).entryCount
                        // Scales X relative to the cleared chart, so about eight of the mXVals
                        // slots fit the view.
                        chart.zoom(mXVals.size / 8f, 1f, 0f, 0f)

                        if (lastIndex != -1) {
                            // With 2 to 14 bars, the view moves to one slot before the earliest
                            // bar. With one bar or more than 14, it moves to lastIndex, the latest
                            // bar's slot.
                            if (size in 2..14) {
                                val lastIndexEntry =
                                    chart.barData.getDataSetByIndex(0).getEntryForIndex(ZERO_INDEX)
                                chart.moveViewToX(lastIndexEntry.x - 1)
                            } else {
                                chart.moveViewTo(
                                    lastIndex.toFloat(), 0f, AxisDependency.LEFT
                                )
                            }
                            // Highlights the latest positive bar in dataset 0.
                            chart.highlightValue(lastBarX, 0)
                        } else {
                            // When the window has no bar, the view moves to today's slot instead.
                            val x = getDayOffset(System.currentTimeMillis())
                            chart.moveViewTo(x.toFloat(), 200f, AxisDependency.LEFT)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Cleared even when the build failed, so later reloads can run.
                isLoading = false
            }
        }
    }


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_calorie_chart, this)

        chart = findViewById<BarChart>(R.id.mCalorieChart)!!
        val activity = context as FragmentActivity
        isLoading = true

        chart.getLegend().setEnabled(false)
        chart.setNoDataText("")
        chart.setDrawGridBackground(true)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setGridBackgroundColor(0)
        chart.setScaleXEnabled(false)
        chart.setScaleYEnabled(false)
        // The custom renderers for bars, the x axis and the left y axis are installed before any
        // data is set.
        val barChartRender = BarGradientRenderer(
            context,
            chart,
            chart.getAnimator(),
            chart.getViewPortHandler()
        )
        chart.setRenderer(barChartRender)
        chart.setDescription(null)
        val myMarkerView =
            CalorieMarkerView(context, R.layout.custom_marker_view)
        chart.setMarker(myMarkerView)

        doubleXLabelAxisRenderer = DoubleXLabelAxisRenderer(
            chart.getViewPortHandler(),
            chart.getXAxis(),
            chart.getTransformer(AxisDependency.LEFT)
        )
        chart.setXAxisRenderer(doubleXLabelAxisRenderer)
        val leftYAxisRenderer = LeftYAxisRenderer(
            chart.getViewPortHandler(),
            chart.getAxisLeft(),
            chart.getTransformer(AxisDependency.LEFT)
        )
        chart.setRendererLeftYAxis(leftYAxisRenderer)
        chart.getAxisLeft().valueFormatter = CalorieValueFormatter()
        // Labels each x slot from mXVals, which holds one label per slot, including the blank
        // padding ends.
        chart.getXAxis().valueFormatter = CalorieAxisFormatter(this)
        chart.getAxisRight().setEnabled(false)

        val axisLeft: YAxis = chart.getAxisLeft()
        axisLeft.gridColor = ContextCompat.getColor(context, R.color.weight_chart_axis_line_color)
        axisLeft.setDrawGridLines(true)
        axisLeft.setDrawAxisLine(false)
        axisLeft.gridLineWidth = 1f
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        axisLeft.axisMinimum = 0f
        axisLeft.setLabelCount(8)
        axisLeft.xOffset = 8f
        axisLeft.setUseAutoScaleMaxRestriction(true)
        axisLeft.typeface = ResourcesCompat.getFont(context, R.font.barlow_semi_condensed_regular)
        axisLeft.textColor = ContextCompat.getColor(context, R.color.weight_chart_axis_text_color)
        axisLeft.textSize = 12f

        val xAxis: XAxis = chart.getXAxis()
        xAxis.position = XAxis.XAxisPosition.BOTH_SIDED
        xAxis.setDrawAxisLine(true)
        xAxis.axisLineColor = ContextCompat.getColor(context, R.color.weight_chart_axis_line_color)
        xAxis.setDrawGridLines(false)
        xAxis.textSize = 12f
        xAxis.typeface = ResourcesCompat.getFont(context, R.font.barlow_semi_condensed_regular)
        xAxis.textColor = ContextCompat.getColor(context, R.color.weight_chart_axis_text_color)
        // A granularity of 1 keeps x labels on whole slots, one per day.
        xAxis.granularity = 1f

        // Starts the first load. It must come after the renderers and formatters it uses have been
        // set.
        setChartData(activity)
    }
}
