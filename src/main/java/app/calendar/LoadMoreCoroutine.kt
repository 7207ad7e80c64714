/*
 * Appends the next page of calendar history: week infos are fetched from the last loaded week and
 * turned into items on the calling dispatcher, then merged into the list and adapter on Main.
 */
package app.calendar

import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CalendarFragment.loadMore() {
    val weeks = weekInfos ?: return
    val lastInfo = weeks[weeks.size - 1]
    val newWeeks = WorkoutDaoUtils.getAllWeekInfos(lastInfo, 30)
    val newItems = buildHistoryItems(newWeeks)
    withContext(Dispatchers.Main) {
        // Skips all UI work once the fragment is gone, which also leaves weekInfos unchanged.
        if (!isAlive()) return@withContext
        if (newItems.size > 0) {
            weeks.addAll(newWeeks)
            historyAdapter?.addData(newItems)
            historyAdapter?.loadMoreComplete()
        } else {
            // disable load more
            historyAdapter?.loadMoreEnd(true)
        }
    }
}
