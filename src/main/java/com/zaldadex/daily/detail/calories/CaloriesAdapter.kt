/*
 * Binds each week's calorie record to one summary row of a list. A month heading is shown above
 * the chart only when the record carries a month label. The whole record is then handed to the
 * chart view along with the adapter's detail flag.
 */
package com.zaldadex.daily.detail.calories

import zalledex.armworkoutformen.armexercises.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldadex.workout.data.model.WeekCaloriesInfo
import com.cytevex.widget.workoutchart.WeekCaloriesChartLayout

class CaloriesAdapter(
    var infos: List<WeekCaloriesInfo>?,
    val showDetails: Boolean
) : BaseQuickAdapter<WeekCaloriesInfo, BaseViewHolder>(
    R.layout.item_calories_summary,
    infos
) {

    override fun convert(holder: BaseViewHolder, item: WeekCaloriesInfo?) {
        item?.run {
            // setGone here takes a visibility flag, so false hides the heading and true shows it.
            if (yearMonth.isEmpty()) {
                holder.setGone(R.id.tvMonthTitle, false)
            } else {
                holder.setGone(R.id.tvMonthTitle, true)
                holder.setText(R.id.tvMonthTitle, yearMonth)
            }

            val weekCaloriesChartLayout =
                holder.getView<WeekCaloriesChartLayout>(R.id.weekCaloriesChartLayout)

            // The cast throws if the adapter is attached outside CaloriesDetailActivity, so that
            // is the only host it supports.
            val context = mContext as CaloriesDetailActivity
            weekCaloriesChartLayout.setCaloriesData(item, 0f, showDetails)

        }

    }
}
