/*
 * Binds each week's workout record to a summary row with a chart. A month heading appears only
 * when the record has a month label. Each day's time is divided by 60 before charting, and the
 * chart gets the week's start and end times with the target set to 0.
 */
package com.zaldadex.daily.detail.workouts.adapter

import zalledex.armworkoutformen.armexercises.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldadex.daily.detail.workouts.WorkoutDataDetailActivity
import com.zaldadex.workout.data.model.WeekWorkoutsInfo
import com.cytevex.widget.workoutchart.WeekWorkoutChartLayout

class SummaryAdapter(var weekInfos: List<WeekWorkoutsInfo>?): BaseQuickAdapter<WeekWorkoutsInfo, BaseViewHolder>(
    R.layout.item_workouts_summary,
    weekInfos
) {

    override fun convert(holder: BaseViewHolder, item: WeekWorkoutsInfo?) {
        item?.run {
            // With setGone, false hides the heading and true shows it.
            if (yearMonth.isEmpty()) {
                holder.setGone(R.id.tvMonthTitle, false)
            } else {
                holder.setGone(R.id.tvMonthTitle, true)
                holder.setText(R.id.tvMonthTitle, yearMonth)
            }


            val weekWorkoutChartLayout =
                holder.getView<WeekWorkoutChartLayout>(R.id.weekWorkoutChartLayout)

            // The cast throws unless the host is WorkoutDataDetailActivity.
            val context = mContext as WorkoutDataDetailActivity
            weekWorkoutChartLayout.setTargetValue(0f)

            // Each day's value is time divided by 60, so 90 becomes 1.5.
            val workoutList = daysWorkoutsInfo.map {
                (it.time / 60f)
            }

            weekWorkoutChartLayout.setChartData(workoutsInfo.startTime, workoutsInfo.endTime, workoutList)

        }

    }
}
