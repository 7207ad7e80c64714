package calories

import com.zaldadex.daily.detail.calories.CaloriesDetailActivity
import com.zaldadex.workout.data.model.WeekCaloriesInfo
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import health.HealthTrackDataProvider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the next page of the calories list: the five weeks older than lastWeek, counted the way
 * the first page is (workouts only, no step data).
 */
class WeekCaloriesLoader(
    private val lastWeek: WeekCaloriesInfo,
    private val activity: CaloriesDetailActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val moreWeeks = WorkoutDaoUtils.getAllCaloreisInfos(lastWeek, PAGE_SIZE, object : HealthTrackDataProvider {
            override fun getOldestStatTime(): Long = 0

            override fun getWeekSteps(startTime: Long, endTime: Long): List<Float> = List(7) { 0f }
        })
        withContext(Dispatchers.Main) {
            val adapter = activity.caloriesAdapter ?: return@withContext
            // The adapter holds the activity's week list, so the added weeks extend it too.
            adapter.addData(moreWeeks)
            // A page shorter than PAGE_SIZE is the last one.
            if (moreWeeks.size < PAGE_SIZE) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 5
    }
}
