package zalledex.armworkoutformen.armexercises.ui.fragment.exercises

import io.reactivex.functions.Predicate
import lib.workout.process.action.ActionTimer

/**
 * Ignores the tick value; passes only while the shared ActionTimer is running.
 */
object IsTimerRunningPredicate : Predicate<Long> {

    @Throws(Exception::class)
    override fun test(value: Long): Boolean {
        return ActionTimer.getInstance().running
    }
}
