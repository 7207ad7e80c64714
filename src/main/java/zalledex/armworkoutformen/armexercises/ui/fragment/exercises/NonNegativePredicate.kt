/*
 * Passes ints of zero or more; startTimer uses it to drop phase -1.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.exercises

import io.reactivex.functions.Predicate

object NonNegativePredicate : Predicate<Int> {

    @Throws(Exception::class)
    override fun test(value: Int): Boolean {
        return value >= 0
    }
}
