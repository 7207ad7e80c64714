package report

import zalledex.armworkoutformen.armexercises.ui.activity.report.MyCaloriesDetailActivity
import com.zaldadex.workout.data.model.WeekCaloriesInfo
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import health.HealthTrackDataProvider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the next page of the calories list: the weeks older than lastWeek, counted from the same
 * workouts and step records as the first page.
 */
class CaloriesLoadTask(
    private val lastWeek: WeekCaloriesInfo,
    private val activity: MyCaloriesDetailActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The weeks are read on the caller's dispatcher, and the list only changes on Main.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val moreWeeks = WorkoutDaoUtils.getAllCaloreisInfos(
            lastWeek,
            MyCaloriesDetailActivity.PAGE_SIZE,
            object : HealthTrackDataProvider {
                override fun getOldestStatTime(): Long {
                    return activity.getStartTime()
                }

                override fun getWeekSteps(startTime: Long, endTime: Long): List<Float> {
                    return activity.getCaloriesPerDay(startTime, endTime)
                }
            }
        )
        withContext(Dispatchers.Main) {
            val adapter = activity.adapter ?: return@withContext
            // The adapter holds the activity's week list, so the added weeks extend it too.
            adapter.addData(moreWeeks)
            // A page shorter than PAGE_SIZE is the last one.
            if (moreWeeks.size < MyCaloriesDetailActivity.PAGE_SIZE) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        }
    }
}
