/*
 * Loads the most recent workout into the adapter, then rebinds the given holder with it on the
 * main thread.
 */
package app.workout.convert

import zalledex.armworkoutformen.armexercises.ui.adapter.workout.WorkoutFragmentAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConvertLastWorkoutCoroutine(
    private val adapter: WorkoutFragmentAdapter,
    private val holder: BaseViewHolder
) {

    suspend fun run() {
        // This runs on the caller's dispatcher. Only the rebinding below switches to Main.
        adapter.recentWorkout = WorkoutDaoUtils.getLastRecentWorkout()

        withContext(Dispatchers.Main) {
            // refresh data
            adapter.let {
                it.bindRecentWorkout(holder, adapter.recentWorkout)
            }

        }
    }
}
