/*
 * Loads another batch of weekly workout info off the main thread, then appends it to the list and
 * adapter on the main thread.
 */
package app.daily.recent

import androidx.lifecycle.lifecycleScope
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun WorkoutHistoryFragment.loadMore() {
    lifecycleScope.launch(Dispatchers.IO) {
        // The last loaded entry anchors the query, so mOriginalDataList must not be empty here.
        val date = mOriginalDataList[mOriginalDataList.lastIndex]
        val weekWorkoutsInfoList = WorkoutDaoUtils.getAllWeekInfos(date, 30)
        val items = buildItems(weekWorkoutsInfoList)
        withContext(Dispatchers.Main) {
            // The fragment may detach while the IO work runs, so UI updates are then skipped.
            if (!isAdded) {
                return@withContext
            }
            // An empty batch ends paging instead of appending.
            if (items.size > 0) {
                mOriginalDataList.addAll(weekWorkoutsInfoList)
                historyAdapter?.addData(items)
                historyAdapter?.loadMoreComplete()
            } else {
                // No data
                historyAdapter?.loadMoreEnd(true)
            }
        }
    }
}
