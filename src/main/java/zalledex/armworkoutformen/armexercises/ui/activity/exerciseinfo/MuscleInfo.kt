/*
 * A muscle id paired with a major or minor flag that the caller sets.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exerciseinfo

class MuscleInfo(
        val itemid: Int,
        var isMajor: Boolean = false
)
