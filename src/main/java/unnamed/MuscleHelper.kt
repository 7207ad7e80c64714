package unnamed

import android.content.Context
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.activity.exerciseinfo.MuscleInfo

/**
 * The muscles by item id, with their names. Major and minor ids are read from separate tables,
 * the same ones as the focus-area view's overlay images.
 */
object MuscleHelper {
    private val majorNames = mapOf(
        1 to R.string.abs, 2 to R.string.td_back, 3 to R.string.guide_zone_triceps,
        4 to R.string.guide_zone_biceps, 5 to R.string.guide_zone_forearms, 6 to R.string.muscle_chest,
        7 to R.string.muscle_shoulders, 8 to R.string.muscle_glutes, 9 to R.string.muscle_quadriceps,
        10 to R.string.muscle_hamstrings, 11 to R.string.muscle_calves, 12 to R.string.muscle_traps,
        13 to R.string.muscle_low_back, 15 to R.string.muscle_adductors, 16 to R.string.muscle_adductors,
        17 to R.string.muscle_neck
    )
    private val minorNames = majorNames.filterKeys { it <= 12 } + mapOf(
        13 to R.string.muscle_adductors, 14 to R.string.muscle_adductors,
        15 to R.string.muscle_neck, 16 to R.string.muscle_low_back
    )

    /** The muscle of this item id in the major or minor table; null for an id the table lacks. */
    fun getMuscleByItemId(context: Context, itemId: Int, isMajor: Boolean): MuscleInfo? =
        if ((if (isMajor) majorNames else minorNames).containsKey(itemId)) MuscleInfo(itemId, isMajor) else null

    fun nameRes(muscle: MuscleInfo): Int =
        (if (muscle.isMajor) majorNames else minorNames)[muscle.itemid] ?: R.string.abs
}

/** The name of the muscle, as a string resource. */
fun getItemSize(muscle: MuscleInfo): Int = MuscleHelper.nameRes(muscle)
