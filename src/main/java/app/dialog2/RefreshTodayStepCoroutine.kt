/*
 * Recomputes today's calories from step records and the day's workouts and writes that total into
 * the chart bar whose x equals today's day offset. The rebuilt BarData is then passed to
 * applyChartData on the main thread. The calorie and blank data sets are looked up by label in the
 * chart's current data, so the chart must already hold both.
 */
package app.dialog2

import com.zaldadex.pedometer.data.DateUtils
import com.zaldadex.pedometer.data.DatabaseUtils
import app.utils.MathUtils
import zalledex.armworkoutformen.armexercises.view.CalorieChartLayout
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import com.cytevex.widget.workoutchart.WorkoutBarDataSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 刷新当天卡路里运行后的图表数据
 */
internal suspend fun CalorieChartLayout.refreshTodayStep() {
    val currentTime = System.currentTimeMillis()
    //当天步行数据
    val todayStepData = DatabaseUtils.getAllStepInfo(context, true)
    var todayCal = 0.0
    for (step in todayStepData) {
        // Only step records whose mDate matches DateUtils.getDateByTime for the current time are
        // summed; other days returned by the query are ignored.
        if (step.mDate == DateUtils.getDateByTime(currentTime)) {
            todayCal += step.totalCalorie
        }
    }

    //当天运动数据

    val info = WorkoutDaoUtils.getDayWorkoutsInfo(currentTime)
    // When there is no workout info for the day, nothing is added.
    todayCal += (info?.calories ?: 0.0)

    // If no data set has this label, the cast throws, since a null cannot be cast to the non-null
    // type.
    val set = chart.data.getDataSetByLabel("label_calorie", false) as WorkoutBarDataSet
    val values = set.entries

    val cd: BarData
    // With no existing entries, buildChartData rebuilds the whole chart data instead of patching a
    // single bar.
    if (values == null || values.size == 0) {
        cd = buildChartData()
    } else {
        val distributionEntries = ArrayList<BarEntry>()

        for (e in values) {
            // Only the entry at today's offset is replaced, with the total passed through
            // MathUtils.roundToPlaces with 4; every other entry is reused as it is.
            if (getDayOffset(currentTime).toFloat() == e.x) {
                distributionEntries.add(BarEntry(e.x,
                    MathUtils.roundToPlaces(todayCal, 4).toFloat()))
                // applyChartData highlights lastBarX, which changes here only when a bar for today
                // exists.
                lastBarX = e.x
            } else {
                distributionEntries.add(e as BarEntry)
            }
        }

        val workoutBarDataSet = WorkoutBarDataSet(distributionEntries, "label_calorie")

        workoutBarDataSet.valueFormatter = CalorieValueFormatter()

        // The blank data set is carried over from the current chart data unchanged.
        val blank = chart.data.getDataSetByLabel("label_blank", false) as WorkoutBarDataSet


        cd = BarData()
        cd.addDataSet(workoutBarDataSet)
        cd.addDataSet(blank)
    }

    // The chart is changed only on Main, while the queries above run on whichever dispatcher
    // called this function.
    withContext(Dispatchers.Main) {
        applyChartData(cd)
    }
}
