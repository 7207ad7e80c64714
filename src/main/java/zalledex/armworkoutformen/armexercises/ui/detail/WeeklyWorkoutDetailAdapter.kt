/*
 * Binds each WeeklyWorkout to one list row: the row's week chart shows that week using the
 * adapter's dataType, and a month title appears above it only when the week carries a
 * monthStartTime.
 */
package zalledex.armworkoutformen.armexercises.ui.detail

import android.view.View
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.databinding.ItemWeeklyWorkoutDetailBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldadex.workout.framework.model.WeeklyWorkout
import java.text.SimpleDateFormat
import java.util.Locale

class WeeklyWorkoutDetailAdapter(private val dataType: Int, data: MutableList<WeeklyWorkout>) :
    BaseQuickAdapter<WeeklyWorkout, BaseViewHolder>(
        R.layout.item_weekly_workout_detail,
        data
    ) {

    /**
     * Created once per adapter and formats the full month name in the device locale, for example
     * March.
     */
    private val monthFormat by lazy { SimpleDateFormat("MMMM", Locale.getDefault()) }

    override fun convert(holder: BaseViewHolder, item: WeeklyWorkout?) {
        item ?: return
        with(ItemWeeklyWorkoutDetailBinding.bind(holder.itemView)) {
            // Row views are recycled, so the previous week's chart is cleared before dataType is
            // set and the new week is drawn.
            weekChart.clearChart()
            weekChart.dataType = dataType
            weekChart.showWeeklyWorkout(item)

            val monthTitle = item.monthStartTime
            if (monthTitle != null) {
                tvMonthTitle.text = monthFormat.format(monthTitle)
                tvMonthTitle.visibility = View.VISIBLE
            } else {
                // The title is hidden explicitly so a recycled row does not keep an old month
                // heading.
                tvMonthTitle.visibility = View.GONE
            }
        }
    }
}
