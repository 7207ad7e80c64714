package zalledex.armworkoutformen.armexercises.ui.fragment.exercises

import io.reactivex.functions.Predicate
import workout.voice.CountdownTimer

/**
 * Ignores the tick value; passes only while the shared CountdownTimer is running.
 */
object IsTimerRunningPredicate : Predicate<Long> {

    @Throws(Exception::class)
    override fun test(value: Long): Boolean {
        return CountdownTimer.getInstance().running
    }
}
