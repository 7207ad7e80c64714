package zalledex.armworkoutformen.armexercises.ui.activity.report

import com.zaldadex.workout.data.model.WeekWorkoutsInfo

/**
 * Posted to the main looper with a freshly built first page of weeks: the step detail list shows
 * that page in place of what it held, and the empty view follows.
 */
class LoadMoreListener(
    private val list: MutableList<WeekWorkoutsInfo>,
    private val activity: StepDetailActivity
) : Runnable {

    override fun run() {
        activity.weekList.clear()
        activity.weekList.addAll(list)
        activity.adapter.notifyDataSetChanged()
        activity.updateEmptyView()
    }
}
