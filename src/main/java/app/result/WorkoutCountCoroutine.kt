/*
 * A suspend function object fills a result row: it reads how often the adapter's workout has been
 * completed, then on the main dispatcher writes the level name and a completion phrase into
 * countView and the workout name into the holder. The count query runs on whichever dispatcher
 * invokes it, and only the view updates switch to Dispatchers.Main. The completion argument is
 * ignored.
 */
package app.result

import android.widget.TextView
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.adapter.exercises.ResultAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import com.google.android.gms.internal.ads.WorkoutScreenHelper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WorkoutCountCoroutine(
    private val adapter: ResultAdapter,
    private val countView: TextView,
    private val holder: BaseViewHolder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val workoutId = adapter.workout.workoutId
        val count = countWorkoutTimes(workoutId)
        setUIText(count)
    }

    private fun countWorkoutTimes(workoutId: Long): Int =
        WorkoutDaoUtils.getDisWorkoutCountById(workoutId)

    private suspend fun setUIText(workoutCount: Int) = withContext(Dispatchers.Main) {
        // The text reads as the level name, a " · " separator, then the completion phrase.
        countView.text = StringBuilder().apply {
            append(WorkoutScreenHelper.INSTANCE.getWorkoutLevelName(adapter.mContext, adapter.workout.workoutId))
            append(" · ")
            append(adapter.mContext.getString(getCompleteStringRes(workoutCount), workoutCount.toString()))
        }.toString()
        holder.setText(R.id.tv_workout_name, WorkoutScreenHelper.INSTANCE.getWorkoutName(adapter.mContext, adapter.workout.workoutId))
    }

    /**
     * Counts above 1 use the plural string with the count inserted, while 0 and 1 both use the
     * singular; for example, 3 gives completed_x_times filled with "3".
     */
    private fun getCompleteStringRes(workoutCount: Int) = if (workoutCount > 1) R.string.completed_x_times else R.string.completed_1_time
}
