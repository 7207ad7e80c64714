/*
 * Shows one week of workout data as a bar chart with a header. init styles the BarChart from
 * binding.e and installs the axis formatters. showWeeklyWorkout fills the header, builds one bar
 * slot per day, sets the y range and draws an average line. clearChart empties it all. dataType
 * chooses between durations divided by 1000 and calories, and it is read when showWeeklyWorkout,
 * setAverageLine and the colour getters run, so it must be set before showWeeklyWorkout.
 * weekDayTimes is filled by showWeeklyWorkout and read by the x-axis formatter to turn a bar index
 * into a date label.
 */
package zalledex.armworkoutformen.armexercises.ui.report

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import zalledex.armworkoutformen.armexercises.R

import com.zaldadex.workout.framework.model.DailyWorkout
import com.zaldadex.workout.framework.model.WeeklyWorkout
import com.zaldadex.workout.framework.model.getSaveWorkoutInfos
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import chartaxis.DoubleXLabelAxisRenderer
import chartaxis.LeftYAxisRenderer

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import kotlin.math.abs

import unnamed.AxisValueFormatter
import unnamed.ChartMarker
import unnamed.ChartRenderer
import unnamed.DensityUtils
import unnamed.DimenUtils
import unnamed.DashPathUtils
import unnamed.GradientColors
import unnamed.RtlUtils
import unnamed.StringUtils
import unnamed.TimeUtils
import unnamed.TypefaceUtils
import unnamed.WeeklyChartBinding
import unnamed.WeeklyChartClickListener
import unnamed.WindowUtils
import unnamed.clearTime

class WeeklyWorkoutChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Minimum height for the chart, enforced in onSizeChanged.
     */
    private val chartHeight = DimenUtils.toIntPx(RtlUtils.dpToPx(190f))
    private val chart: BarChart
    private val weekDayTimes = ArrayList<Long>()
    private val mDoubleXLabelAxisRenderer: DoubleXLabelAxisRenderer
    /**
     * Takes the field order of the default locale's best pattern but month names from Locale.US;
     * used for x-axis day labels.
     */
    private val dayDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(
            DateFormat.getBestDateTimePattern(
                Locale.getDefault(), "MMM dd"
            ), Locale.US
        )
    }
    /**
     * The lazy delegates are created before init runs, so init can already inflate through
     * binding.
     */
    private val binding: WeeklyChartBinding by lazy {
        WeeklyChartBinding.inflate(LayoutInflater.from(context), this)
    }
    private val simpleDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(
            DateFormat.getBestDateTimePattern(
                Locale.getDefault(), "MMM"
            ), Locale.US
        )
    }

    // 0 = workout duration, 1 = calories
    var dataType = DEFAULT_DATA_TYPE

    init {
        chart = binding.e

        // '--' is a placeholder until showWeeklyWorkout writes the week range.
        binding.d.text = "--"

        val mChart: BarLineChartBase<*> = chart
        mChart.legend.isEnabled = false
        mChart.description = null
        mChart.setNoDataText("")
        mChart.setDrawGridBackground(true)
        mChart.setGridBackgroundColor(Color.TRANSPARENT)
        mChart.isDoubleTapToZoomEnabled = false
        mChart.isScaleXEnabled = false
        mChart.isScaleYEnabled = false
        mChart.extraLeftOffset = 0f
        mChart.extraTopOffset = 30f
        mChart.extraRightOffset = 0f
        mChart.extraBottomOffset = 0f
        mChart.extraBottomOffset = 8f
        mChart.setScaleEnabled(false)
        mChart.fitScreen()
        val maxCount = 7
        mChart.setMaxVisibleValueCount(maxCount)

        mDoubleXLabelAxisRenderer = DoubleXLabelAxisRenderer(
            mChart.viewPortHandler, mChart.xAxis, mChart.getTransformer(YAxis.AxisDependency.LEFT)
        )
        mChart.setXAxisRenderer(mDoubleXLabelAxisRenderer)
        mChart.setRendererLeftYAxis(
            LeftYAxisRenderer(
                mChart.viewPortHandler, mChart.axisLeft,
                mChart.getTransformer(YAxis.AxisDependency.LEFT)
            )
        )
        // Maps an x value to the day at that index of weekDayTimes, so 3.0 gives the fourth day's
        // start; an index outside the list, as after clearChart, gives an empty label.
        mChart.xAxis.valueFormatter = AxisValueFormatter { value, axis ->
            weekDayTimes.getOrNull(value.toInt())?.let { dayDateFormat.format(it) } ?: ""
        }
        mChart.axisLeft.valueFormatter = AxisValueFormatter { value, axis -> StringUtils.roundLongFormat(value.toDouble()) }
        mChart.axisRight.isEnabled = false

        val yAxis = mChart.axisLeft
        yAxis.isEnabled = true
        yAxis.setDrawAxisLine(false)
        yAxis.gridColor = context.getColor(R.color.color_2C2C2E)
        // Five labels with granularity 1 keep the label step from dropping below one unit.
        yAxis.setLabelCount(5)
        yAxis.setDrawGridLines(true)
        yAxis.gridLineWidth = 1f
        yAxis.setGranularity(1f)
        yAxis.setGridDashedLine(DashPathUtils.createDashPathEffect(RtlUtils.toFloatValue(0.5f)))
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        yAxis.textSize = RtlUtils.toTextSize(13f)
        yAxis.typeface = TypefaceUtils.mediumTypeface()
        yAxis.textColor = context.getColor(R.color.gray_888)

        val xAxis = mChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTH_SIDED
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.gridColor = context.getColor(R.color.gray_888)
        xAxis.textSize = RtlUtils.toTextSize(13f)
        xAxis.typeface = TypefaceUtils.mediumTypeface()
        xAxis.textColor = context.getColor(R.color.gray_888)
    }

    /**
     * Sets the y range from 0 to a rounded maximum taken from the largest daily value in the list,
     * or from saved maxima when the list is empty.
     */
    private fun setYAxisValues(workoutDataList: List<DailyWorkout?>) {
        var maxWorkoutValue = 0.0
        for (dailyWorkout in workoutDataList) {
            var value = 0.0
            if (dailyWorkout != null) {
                // Null days, and any dataType other than 0 or 1, count as 0.
                if (dataType == 0) {
                    value = (dailyWorkout.workoutDuration / 1000f).toDouble()
                } else if (dataType == 1) {
                    value = dailyWorkout.workoutCalories
                }
            }

            if (maxWorkoutValue < value) {
                maxWorkoutValue = value
            }
        }

        val maxMarginValue: Double
        // Empty list: uses the saved maxDuration / 1000 or maxCalorie if positive, else 40 for
        // duration or 80 for calories; any dataType other than 0 takes the calorie path here.
        if (workoutDataList.isEmpty()) {
            val saveInfos = getSaveWorkoutInfos()
            maxMarginValue = if (saveInfos != null) {
                if (dataType == 0) {
                    if (saveInfos.maxDuration > 0) {
                        (saveInfos.maxDuration / 1000f).toDouble()
                    } else {
                        40.0
                    }
                } else {
                    if (saveInfos.maxCalorie > 0) {
                        saveInfos.maxCalorie
                    } else {
                        80.0
                    }
                }
            } else {
                if (dataType == 0) {
                    40.0
                } else {
                    80.0
                }
            }
        } else {
            // Raises the peak to at least 4, then adds about 10% headroom. 1.1f widens to about
            // 1.10000002, so a peak of 120 gives about 132.000003 and an all-zero week gives 4.4,
            // before rounding to 0 places.
            maxMarginValue = maxWorkoutValue.coerceAtLeast(4.0) * 1.1f
        }
        val maxValue = RtlUtils.roundTo(maxMarginValue, 0).toFloat()

        val yAxis = chart.axisLeft
        yAxis.axisMinimum = 0f
        yAxis.axisMaximum = maxValue
    }

    /**
     * Resets both header texts and empties weekDayTimes, so x-axis labels stay empty until the
     * next showWeeklyWorkout.
     */
    fun clearChart() {
        weekDayTimes.clear()
        binding.d.text = "--"
        binding.b.text = "--"
        chart.clear()
    }

    fun setAverageLine(value: Float) {
        val mChart = chart
        val yAxis = mChart.axisLeft
        // All limit lines are removed first, so repeated calls never stack lines and a value of 0
        // or less leaves none.
        yAxis.removeAllLimitLines()

        if (value > 0f) {
            yAxis.setDrawLimitLinesBehindData(true)

            val line = LimitLine(value)
            val dashLength = RtlUtils.dpToPx(7)
            val spaceLength = RtlUtils.dpToPx(7)
            val dashPathEffect = DashPathEffect(floatArrayOf(dashLength, spaceLength), 0f)
            line.enableDashedLine(dashLength, spaceLength, 0f)
            // The colour follows dataType at call time through avgLineColor.
            line.lineColor = avgLineColor
            line.lineWidth = RtlUtils.toFloatValue(2)
            yAxis.addLimitLine(line)
        }
    }

    fun showWeeklyWorkout(workout: WeeklyWorkout?) {
        // A null week returns without touching the chart, so the previous data stays shown.
        workout ?: return

        // The header shows months only; e.g. a week from 30 March to 5 April reads 'Mar - Apr'.
        val weekDuration = String.format(
            Locale.US,
            "%s - %s",
            simpleDateFormat.format(workout.weekStartTime),
            simpleDateFormat.format(workout.weekEndTime)
        )
        binding.d.text = weekDuration
        binding.b.text = if (dataType == 0) {
            TimeUtils.formatDuration(workout.workoutDuration)
        } else {
            // Calories are rounded to 0 places and stripped of '.0', so 152.0 shows as 152.
            RtlUtils.roundTo(workout.workoutCalories, 0).toString().removeSuffix(".0")
        }
        val dailyList = workout.dailyWorkoutList
        val weekStartTime = workout.weekStartTime
        val workoutList = ArrayList<BarEntry>()
        val emptyList = ArrayList<BarEntry>()
        weekDayTimes.clear()
        mDoubleXLabelAxisRenderer.labels.clear()

        val barData = BarData()
        barData.barWidth = RtlUtils.toFloatValue(0.4f)

        // Starts at 0 because weekDayTimes was just cleared, which keeps each bar's x value equal
        // to its index in weekDayTimes for the formatter.
        var barEntryIndex = weekDayTimes.size
        val calendar = Calendar.getInstance()
        for (i in 0..6) {
            // Each pass restarts from weekStartTime, adds i days and then zeroes the time of day;
            // Calendar.add carries over month and year ends.
            calendar.timeInMillis = weekStartTime
            calendar.add(Calendar.DAY_OF_YEAR, i)
            calendar.clearTime()
            val dayStartTime = calendar.timeInMillis
            weekDayTimes.add(dayStartTime)
            // A match needs dayStartTime to equal this exact midnight. The first match wins, and
            // days without one get no entry in workoutList.
            val dailyWorkout = dailyList.find { it.dayStartTime == dayStartTime }
            if (dailyWorkout != null) {
                var workoutValue = 0.0
                if (dataType == 0) {
                    workoutValue = (dailyWorkout.workoutDuration / 1000F).toDouble()
                } else if (dataType == 1) {
                    workoutValue = dailyWorkout.workoutCalories
                }

                val duration = workoutValue.toFloat()
                // The stack is [0, value]: a bar from 0 to the value.
                val stackValues = floatArrayOf(0f, duration)
                // stacked bar entry: its y value is the sum of the stack
                val be = BarEntry(barEntryIndex.toFloat(), stackValues, dailyWorkout)
                workoutList.add(be)
            }
            // Every day gets a zero-height entry in a second set, so the x axis covers indices 0
            // to 6 even when no day has a workout.
            emptyList.add(
                BarEntry(
                    barEntryIndex.toFloat(),
                    0.0F
                )
            )
            barEntryIndex++
        }

        // The y range is taken from all of dailyList, including entries that matched none of the
        // seven days.
        setYAxisValues(dailyList)
        val barLabelSet = BarDataSet(workoutList, "valid_label")
        val barEmptySet = BarDataSet(emptyList, "empty_label")
        barData.addDataSet(barLabelSet)
        barData.addDataSet(barEmptySet)

        // Any dataType other than 1 shows the duration title.
        if (dataType == 1) {
            binding.c.text = context.getString(R.string.workout_calorie)
        } else {
            binding.c.text = context.getString(R.string.weekly_chart_duration)
        }

        // Renderer and marker are rebuilt on each call, so they get the current gradientColors and
        // dataType.
        chart.renderer = ChartRenderer(context, chart, chart.animator, chart.viewPortHandler, gradientColors)
        chart.setMarker(ChartMarker(context, dataType))
        chart.clear()
        chart.data = barData

        // A week with one workout day or fewer gets no average line; otherwise the average is in
        // the bars' units, with duration divided by 1000.
        if (workout.workoutDayCount <= 1) {
            setAverageLine(0f)
        } else {
            val value = if (dataType == 0) {
                (workout.getAvgWorkoutDuration() / 1000f).toFloat()
            } else {
                workout.getAvgWorkoutCalories().toFloat()
            }
            setAverageLine(value)
        }
    }

    fun setClickListener(listener: WeeklyChartClickListener?) {
        clickListener = listener
        // The handler reads clickListener only when clicked, so a later call replaces the
        // listener, and null makes clicks do nothing.
        DensityUtils.setOnClick(binding.a) {
            clickListener?.onSelectType()
        }
    }

    private var clickListener: WeeklyChartClickListener? = null
    /**
     * Recomputed on every read from dataType: color_6DCAFF for 0, color_FFC261 otherwise.
     */
    private val avgLineColor: Int
        get() = if (dataType == 0) {
            WindowUtils.getColor(R.color.color_6DCAFF, context)
        } else {
            WindowUtils.getColor(R.color.color_FFC261, context)
        }
    private val gradientColors: GradientColors
        get() = if (dataType == 0) {
            GradientColors(
                WindowUtils.getColor(R.color.color_0075FF, context),
                WindowUtils.getColor(R.color.color_0075FF_20, context)
            )
        } else {
            GradientColors(
                WindowUtils.getColor(R.color.color_FFA900, context),
                WindowUtils.getColor(R.color.color_FFA900_20, context)
            )
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // When the whole view is shorter than chartHeight, the chart alone is set to chartHeight,
        // with post deferring the change past the current size pass; e.g. chartHeight 570 and h
        // 400 set the chart's height to 570.
        if (h < chartHeight) {
            post {
                val chart = binding.e
                val layoutParams = chart.layoutParams
                layoutParams.height = chartHeight
                chart.layoutParams = layoutParams
            }
        }
    }

    companion object {
        const val DEFAULT_DATA_TYPE = 0
    }
}
