/*
 * Shows an exercise's focus area as a wrapping row of labelled chips and a stack of tinted overlay
 * images, one overlay per chip. The constructor inflates layout_focus_area and binds its views
 * once. setData then clears and rebuilds both containers from ExerciseData. Muscle ids go through
 * MuscleHelper into MuscleInfo and then Exercise, and body-part ids are matched against the
 * MajorBodyPart and MinorBodyPart values. The merged list is sorted before any view is made, and
 * each entry is drawn in the major or minor style by its isMajor flag.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exerciseinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import zalledex.armworkoutformen.armexercises.R
import com.nex3z.flowlayout.FlowLayout
import unnamed.Exercise
import unnamed.ExerciseData
import unnamed.FocusAreaBinding
import unnamed.FocusAreaType
import unnamed.MajorBodyPart
import unnamed.MinorBodyPart
import unnamed.MuscleHelper
import unnamed.ViewBindingUtils
import unnamed.getItemSize

/**
 * The overloaded constructors let it be built from code or inflated from XML; when no style is
 * given it uses DEFAULT_STYLE_ATTR.
 */
class FocusAreaView @JvmOverloads constructor(
        context: Context,
        attrs : AttributeSet? = null,
        defStyleAttr : Int = Default.DEFAULT_STYLE_ATTR
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init, so it is already bound before setData can be called.
     */
    val binding: FocusAreaBinding

    init {
        // Inflated without attaching and then added by hand, so the layout root becomes the single
        // child of this FrameLayout and can be bound below.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_focus_area, this, false)
        addView(view)
        binding = view.bindViews()
    }

    /**
     * Null data returns early and leaves the views from the last call in place; otherwise both
     * containers are cleared first, so repeated calls replace the views rather than append to
     * them.
     */
    fun setData(data : ExerciseData?) {
        data?: return
        with(binding) {
            flowFocusArea.removeAllViews()
            areaBodyMajor.removeAllViews()
            val inflater = LayoutInflater.from(context)
            // Stays hidden unless the loop below adds at least one overlay, so empty data leaves
            // only an empty chip row.
            areaBodyMajor.visibility = View.GONE

            // isMajor is set after the lookup from the id list the muscle came from. Ids the
            // helper can't resolve are dropped by mapNotNull, and a null list adds nothing.
            val muscleInfoList = mutableListOf<MuscleInfo>()
            muscleInfoList.addAll(data.focusArea?.majorMuscleIds?.mapNotNull {
                MuscleHelper.getMuscleByItemId(context, it, true)?.also {
                    it.isMajor = true
                }
            } ?: mutableListOf())
            muscleInfoList.addAll(data.focusArea?.minorMuscleIds?.mapNotNull {
                MuscleHelper.getMuscleByItemId(context, it, false)?.also {
                    it.isMajor = false
                }
            } ?: mutableListOf())
            val muscleList = muscleInfoList.map {
                Exercise(
                        if (it.isMajor) it.itemid else it.itemid,
                        if (it.isMajor) FocusAreaType.MAJOR else FocusAreaType.MINOR,
                        getItemSize(it),
                        it.getImgResByItemId(),
                        it.isMajor)
            }.toMutableList()

            val allMuscleList = ArrayList<Exercise>()
            // Every enum value becomes a candidate and the listed ids pick from them by id.
            // Unknown ids drop out, and a repeated id adds the same Exercise object twice, giving
            // two chips.
            val majorPartArray = MajorBodyPart.values().map {
                Exercise(it.bodyPartId,
                        FocusAreaType.MAJOR_PART,
                        it.x,
                        it.y,
                        true)
            }.toTypedArray()
            val majorList = data.focusArea?.majorPartIds?.mapNotNull { id ->
                majorPartArray.firstOrNull { it.id == id }
            } ?: mutableListOf()
            allMuscleList.addAll(majorList)
            val minorPartArray = MinorBodyPart.values().map {
                Exercise(
                        it.bodyPartId,
                        FocusAreaType.MINOR_PART,
                        it.x,
                        it.y,
                        false
                )
            }.toTypedArray()
            val minorList = data.focusArea?.minorPartIds?.mapNotNull { id ->
                minorPartArray.firstOrNull { it.id == id }
            } ?: mutableListOf()
            allMuscleList.addAll(minorList)

            // Muscles and body parts are merged, then ordered by type and by id within each type.
            muscleList.addAll(allMuscleList)
            muscleList.sortWith(compareBy({ it.type }, { it.id }))

            // Each entry makes one chip and one overlay; the overlay is kept in the chip's tag,
            // which pairs the two views.
            muscleList.forEach { muscle ->
                val item = inflater.inflate(R.layout.layout_item_area, null)
                val tvArea = item.findViewById<TextView>(R.id.tv_area)
                tvArea.text = item.context.resources.getString(muscle.textRes)
                val viewPoint = item.findViewById<View>(R.id.view_point)
                viewPoint.setBackgroundResource(if (muscle.isMajor) R.drawable.round_major_muscle else R.drawable.round_minor_muscle)
                item.setOnClickListener {}
                with(flowFocusArea) {
                    addView(item)
                }
                areaBodyMajor.visibility = View.VISIBLE
                val img = ImageView(context)
                item.tag = img
                // The colour follows isMajor rather than type, so MAJOR_PART entries are tinted
                // like major muscles.
                img.setImage(muscle.imageRes, muscle.isMajor)
                areaBodyMajor.addView(img)
            }
        }
    }

    /**
     * Tints with the major or minor colour. If the resource yields no drawable, the image is
     * cleared.
     */
    private fun ImageView.setImage(res: Int, isMajor: Boolean) {
        val color = if (isMajor) resources.getColor(R.color.color_0075FF) else
            resources.getColor(R.color.color_2C51AC)
        // tint a separate copy so the shared drawable state stays untouched
        val drawable = ResourcesCompat.getDrawable(context.resources, res, null)?.let {
            (it.constantState?.newDrawable() ?: it).mutate()
        }?.also {
            it.setTint(color)
        }
        setImageDrawable(drawable)
    }

    /**
     * Maps a muscle id to its overlay drawable, and the two tables differ. For example, id 15
     * gives img_adductors_1 when major but img_neck_2 when minor, and any unlisted id falls back
     * to the abs image.
     */
    private fun MuscleInfo.getImgResByItemId(): Int = if (isMajor) {
        when (itemid) {
            2 -> R.drawable.img_back_1
            3 -> R.drawable.img_triceps_1
            4 -> R.drawable.img_biceps_1
            5 -> R.drawable.img_forearms_1
            6 -> R.drawable.img_chest_1
            7 -> R.drawable.img_shoulders_1
            8 -> R.drawable.img_glutes_1
            9 -> R.drawable.img_quadriceps_1
            10 -> R.drawable.img_hamstrings_1
            11 -> R.drawable.img_calves_1
            12 -> R.drawable.img_traps_1
            13 -> R.drawable.img_low_back_1
            15, 16 -> R.drawable.img_adductors_1
            17 -> R.drawable.img_neck_1
            else -> R.drawable.img_abs_1
        }
    } else {
        when (itemid) {
            2 -> R.drawable.img_back_2
            3 -> R.drawable.img_triceps_2
            4 -> R.drawable.img_biceps_2
            5 -> R.drawable.img_forearms_2
            6 -> R.drawable.img_chest_2
            7 -> R.drawable.img_shoulders_2
            8 -> R.drawable.img_glutes_2
            9 -> R.drawable.img_quadriceps_2
            10 -> R.drawable.img_hamstrings_2
            11 -> R.drawable.img_calves_2
            12 -> R.drawable.img_traps_2
            13, 14 -> R.drawable.img_adductors_2
            15 -> R.drawable.img_neck_2
            16 -> R.drawable.img_low_back_2
            else -> R.drawable.img_abs_2
        }
    }

    /**
     * A value of 0 means no default style attribute is looked up.
     */
    companion object Default {
        const val DEFAULT_STYLE_ATTR = 0
    }

    /**
     * Looks up each child by id and throws through missingView if one is absent; the cast below
     * throws ClassCastException if the root is another type.
     */
    private fun View.bindViews(): FocusAreaBinding {
        val areaBody: ImageView = ViewBindingUtils.findChildViewById(R.id.area_body, this) as ImageView? ?: missingView(R.id.area_body)
        val areaBodyMajor: FrameLayout = ViewBindingUtils.findChildViewById(R.id.area_body_major, this) as FrameLayout? ?: missingView(R.id.area_body_major)
        val bgArea: View = ViewBindingUtils.findChildViewById(R.id.bg_area, this) as View? ?: missingView(R.id.bg_area)
        val flowFocusArea: FlowLayout = ViewBindingUtils.findChildViewById(R.id.flow_focus_area, this) as FlowLayout? ?: missingView(R.id.flow_focus_area)
        // the root of layout_focus_area must be a ConstraintLayout
        this as ConstraintLayout

        return FocusAreaBinding(
                areaBodyMajor,
                bgArea,
                flowFocusArea
        )
    }

    /**
     * Returning Nothing lets it sit on the right of ?: in bindViews, and the message names the
     * resource rather than just its number.
     */
    private fun View.missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
