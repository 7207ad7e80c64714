/*
 * Consumes any Throwable and does nothing, so RxJava errors given to it are dropped.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.exercises

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {

    @Throws(Throwable::class)
    override fun accept(value: Throwable) {
    }
}
