/*
 * Lets the user choose one of three levels, indices 0 to 2, and keeps the choice in
 * AppPreferences.guideLevel2, where -1 means none. setupViews builds one LevelView per option,
 * fills two subtitles from format strings, wires the clicks and highlights the stored level.
 * selectOption stores a new index only when it differs from the stored one, so tapping the chosen
 * level again keeps it selected instead of clearing it. After a change it updates hasSelection,
 * the host's next button and the highlight.
 */
package app.ui.picker

import app.settings.AppPreferences
import app.ui.base.BaseScreenFragment
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideActivity
import android.view.View
import android.widget.TextView

class GuideOptionFragment : BaseScreenFragment() {

    private val bg_body: View get() = rootView.findViewById<View>(R.id.bg_body)!!
    private val bg_dumbbell: View get() = rootView.findViewById<View>(R.id.bg_dumbbell)!!
    private val bg_advance: View get() = rootView.findViewById<View>(R.id.bg_advance)!!
    private val tv_inter_sub_title: TextView get() = rootView.findViewById<TextView>(R.id.tv_inter_sub_title)!!
    private val tv_advance_sub_title: TextView get() = rootView.findViewById<TextView>(R.id.tv_advance_sub_title)!!

    @JvmField
    var hasSelection = false
    private var optionHolders: List<LevelView> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.layout_guide_2
    }

    override fun setupViews() {
        // The list order must match the indices the click listeners pass, because the stored level
        // is used as a position in this list.
        optionHolders =
            listOf(
                LevelView(
                    mActivity,
                    bg_body
                ),
                LevelView(
                    mActivity,
                    bg_dumbbell
                ),
                LevelView(
                    mActivity,
                    bg_advance
                )
            )
        // getString needs the fragment attached to a context, so the subtitles are only set while
        // it is added.
        if (isAdded) {
            tv_inter_sub_title.text = getString(
                R.string.select_number_range, "1", "2"
            )
            tv_advance_sub_title.text = getString(R.string.over_times, "4")
        }

        bg_body.setOnClickListener { selectOption(0) }

        bg_dumbbell.setOnClickListener { selectOption(1) }
        bg_advance.setOnClickListener { selectOption(2) }

        val preferences = AppPreferences.INSTANCE

        // The stored level is used as a list index, so it must be -1 or 0 to 2; anything else
        // throws IndexOutOfBoundsException here.
        if (preferences.guideLevel2 != -1) {
            optionHolders[preferences.guideLevel2]
                .background.setBackgroundResource(R.drawable.bg_round_gradient_r_18)
            hasSelection = true
        }
    }

    fun selectOption(index: Int) {
        if (!isAdded) return
        val pref = AppPreferences.INSTANCE
        // A repeat tap on the current level changes nothing; since the listeners pass 0, 1 or 2, a
        // change always leaves hasSelection true.
        if (index != pref.guideLevel2) {
            pref.guideLevel2 = index
            hasSelection = pref.guideLevel2 != -1
            (activity as? NewUserGuideActivity)?.let {
                if (hasSelection) {
                    it.enableNextButton()
                } else {
                    it.disableNextButton()
                }
            }

            // Every option is reset to the outline style before the tapped index gets the
            // gradient, so exactly one looks selected.
            optionHolders.forEach {
                it.background.setBackgroundResource(R.drawable.bg_round_solid_stroke_white_a_80_r_18)
            }
            optionHolders[index].background.setBackgroundResource(R.drawable.bg_round_gradient_r_18)
        }
    }

    companion object {
        const val INITIAL_SELECTION: Int = 0
    }
}
