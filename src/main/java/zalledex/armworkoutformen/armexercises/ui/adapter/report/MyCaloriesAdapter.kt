/*
 * Binds each WeekCaloriesInfo into a summary row: a month heading shown only when yearMonth is
 * non-empty, then the week chart, filled through WeekCaloriesChartLayout.setCaloriesData with
 * showUnit passed through.
 */
package zalledex.armworkoutformen.armexercises.ui.adapter.report

import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.activity.report.MyCaloriesDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldadex.workout.data.model.WeekCaloriesInfo
import com.cytevex.widget.workoutchart.WeekCaloriesChartLayout

class MyCaloriesAdapter(var weekInfos: List<WeekCaloriesInfo>?, val showUnit: Boolean) :
    BaseQuickAdapter<Any, BaseViewHolder>(
        R.layout.item_my_calories_summary, weekInfos
    ) {
    override fun convert(holder: BaseViewHolder, item: Any?) {
        if (item != null) {
            // A non-WeekCaloriesInfo item throws ClassCastException at this cast.
            item as WeekCaloriesInfo
            //设置月份 true 显示
            if (item.yearMonth.isEmpty()) {
                // An empty yearMonth hides the title with GONE, so the row takes no space for it.
                holder.setGone(R.id.tvMonthTitle, false)
            } else {
                holder.setGone(R.id.tvMonthTitle, true)
                holder.setText(R.id.tvMonthTitle, item.yearMonth)
            }

            //设置图表
            val weekCaloriesChartLayout = holder.getView<WeekCaloriesChartLayout>(R.id.weekCaloriesChartLayout)
            // this adapter is only used inside MyCaloriesDetailActivity
            mContext as MyCaloriesDetailActivity
            // The cast just above throws if mContext is not a MyCaloriesDetailActivity; the second
            // argument to setCaloriesData is always 0f here.
            weekCaloriesChartLayout.setCaloriesData(item, 0f, showUnit)
        }
    }
}
