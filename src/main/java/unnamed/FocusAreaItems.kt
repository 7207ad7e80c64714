package unnamed

import android.view.View
import android.widget.FrameLayout
import com.nex3z.flowlayout.FlowLayout
import zalledex.armworkoutformen.armexercises.R

/** The kinds of entries the focus-area view shows; its labels are sorted in this order. */
enum class FocusAreaType {
    MAJOR,
    MINOR,
    MAJOR_PART,
    MINOR_PART
}

/** One entry of the focus-area view: a muscle or body part, its name and its overlay image. */
class Exercise(
    val id: Int,
    val type: FocusAreaType,
    val textRes: Int,
    val imageRes: Int,
    val isMajor: Boolean
)

/** Body parts an exercise mainly works: id, name (x) and overlay image (y). */
enum class MajorBodyPart(val bodyPartId: Int, val x: Int, val y: Int) {
    ARM(1, R.string.arm, R.drawable.img_biceps_1),
    SHOULDER(2, R.string.shoulder_singular, R.drawable.img_shoulders_1),
    BACK_CHEST(3, R.string.back_chest, R.drawable.img_chest_1),
    ABS(4, R.string.abs, R.drawable.img_abs_1),
    LEG(5, R.string.leg, R.drawable.img_quadriceps_1)
}

/** Body parts an exercise works besides: id, name (x) and overlay image (y). */
enum class MinorBodyPart(val bodyPartId: Int, val x: Int, val y: Int) {
    ARM(1, R.string.arm, R.drawable.img_biceps_2),
    SHOULDER(2, R.string.shoulder_singular, R.drawable.img_shoulders_2),
    BACK_CHEST(3, R.string.back_chest, R.drawable.img_chest_2),
    ABS(4, R.string.abs, R.drawable.img_abs_2),
    LEG(5, R.string.leg, R.drawable.img_quadriceps_2)
}

/** The views of layout_focus_area that the focus-area view fills. */
class FocusAreaBinding(
    val areaBodyMajor: FrameLayout,
    val bgArea: View,
    val flowFocusArea: FlowLayout
)
