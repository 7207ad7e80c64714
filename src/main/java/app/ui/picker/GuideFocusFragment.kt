/*
 * Lets the user pick one of two types, 1 or 2, and keeps the choice in
 * AppPreferences.guideAndIndexType, where -1 means nothing is chosen. setupViews fills a map from
 * type value to a TypeView holding that option's background and label. It wires a click listener
 * to each background and highlights the stored type when the screen opens. selectOption then
 * toggles the stored value, recomputes hasSelection, enables or disables the host
 * NewUserGuideActivity's next button, and redraws the highlight. setupViews must run first, or the
 * map is empty and no option is highlighted.
 */
package app.ui.picker

import app.settings.AppPreferences
import app.ui.base.BaseScreenFragment
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideActivity
import android.view.View
import android.widget.TextView

class GuideFocusFragment : BaseScreenFragment() {

    /**
     * Each getter looks the view up again on every access and throws if the id is absent from the
     * layout.
     */
    private val bg_body: View get() = rootView.findViewById<View>(R.id.bg_body)!!
    private val tv_body: TextView get() = rootView.findViewById<TextView>(R.id.tv_body)!!
    private val bg_dumbbell: View get() = rootView.findViewById<View>(R.id.bg_dumbbell)!!
    private val tv_dumbbell: TextView get() = rootView.findViewById<TextView>(R.id.tv_dumbbell)!!

    override fun getLayoutId(): Int {
        return R.layout.layout_guide_3
    }

    @JvmField
    var hasSelection = false
    private var optionHolders: Map<Long, TypeView> = LinkedHashMap()

    override fun setupViews() {
        // The keys equal the values written to preferences, so the stored type can index this map
        // directly.
        optionHolders =
                mapOf(
                        Pair(1L, TypeView(mActivity, bg_body, tv_body)),
                        Pair(2L,
                                TypeView(
                                        mActivity,
                                        bg_dumbbell,
                                        tv_dumbbell
                                )
                        )
                )
        bg_body
                .setOnClickListener { selectOption(1L) }

        bg_dumbbell.setOnClickListener { selectOption(2L) }
        val preferences = AppPreferences.INSTANCE
        // Any stored value other than -1 sets hasSelection, even a key the map lacks, which then
        // highlights nothing.
        if (preferences.guideAndIndexType != -1L) {
            optionHolders[preferences.guideAndIndexType]?.background?.setBackgroundResource(
                    R.drawable.bg_round_gradient_r_18
            )
            hasSelection = true
        }
    }

    fun selectOption(type: Long) {
        // Ignores taps once the fragment is detached, since activity and resources are then
        // unavailable.
        if (!isAdded) return
        val preferences = AppPreferences.INSTANCE

        // Tapping the already selected type clears the stored choice
        if (preferences.guideAndIndexType == type) {
            preferences.guideAndIndexType = -1
        } else {
            preferences.guideAndIndexType = type
        }

            // Example: tapping 2 while 2 is stored writes -1, so hasSelection is false and next is
            // disabled; tapping 1 while 2 is stored writes 1 and enables next.
            hasSelection = preferences.guideAndIndexType != -1L
            (activity as? NewUserGuideActivity)?.let {
                if (hasSelection) {
                    it.enableNextButton()
                } else {
                    it.disableNextButton()
                }
            }

            // Resets every option first so that only one stays highlighted; when -1 is stored the
            // lookup below is null and all stay plain.
            optionHolders.forEach {
                it.value.background.setBackgroundResource(
                        R.drawable.bg_round_solid_stroke_white_a_80_r_18
                )
            }
            optionHolders[preferences.guideAndIndexType]?.background?.setBackgroundResource(
                    R.drawable.bg_round_gradient_r_18
            )
    }

    companion object {
        const val INITIAL_SELECTION: Int = 0
    }
}
