/*
 * Runs the guide step where the user picks one of three cards, stored as an index in
 * GoalPreferences.selectedGoal. initView builds the card list, fills two subtitles, binds each
 * card's click to selectItem with its position, and re-highlights a stored choice. selectItem
 * writes the new index, asks the host NewUserGuideActivity to enable its next button, and redraws
 * the cards so only the chosen one has the gradient background.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.guide

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideActivity
import zalledex.armworkoutformen.armexercises.ui.base.NewUserGuideBaseFragment

import common.core.app.data.guide.GoalPreferences

import workout.app.guide.ui.model.item.SelectableItem

class Guide2Fragment : NewUserGuideBaseFragment() {
    override fun getLayout(): Int {
        return R.layout.layout_guide_2
    }

    override fun initView() {
        // List order is the contract: position 0 is bg_body, 1 is bg_dumbbell and 2 is bg_advance,
        // matching the indices the click listeners pass and the value kept in selectedGoal.
        items = listOf(
            SelectableItem(
                activity!!,
                requireView().findViewById(R.id.bg_body)
            ),
            SelectableItem(
                activity!!,
                requireView().findViewById(R.id.bg_dumbbell)
            ),
            SelectableItem(
                activity!!,
                requireView().findViewById(R.id.bg_advance)
            ),
        )
        // The numbers are passed as strings, so the subtitles show 1, 2 and 4 filled into their
        // string resources.
        if (isAdded) {
            (requireView().findViewById<View>(R.id.tv_inter_sub_title) as AppCompatTextView).text =
                getString(R.string.select_number_range, 1.toString(), 2.toString())
            (requireView().findViewById<View>(R.id.tv_advance_sub_title) as AppCompatTextView).text =
                getString(R.string.over_times, 4.toString())
        }
        requireView().findViewById<View>(R.id.bg_body)
            .setOnClickListener { selectItem(this, 0) }
        requireView().findViewById<View>(R.id.bg_dumbbell)
            .setOnClickListener { selectItem(this, 1) }
        requireView().findViewById<View>(R.id.bg_advance)
            .setOnClickListener { selectItem(this, 2) }
        // The stored index is used directly as a list position, so it must be -1 or 0 to 2; for
        // example, a stored 1 highlights bg_dumbbell.
        if (GoalPreferences.selectedGoal != -1) {
            items[GoalPreferences.selectedGoal].bgView.setBackgroundResource(R.drawable.bg_round_gradient_r_18)
            hasSelection = true
        }
    }

    private var items: List<SelectableItem> = listOf()
    var hasSelection = false

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        // Stores the chosen option, toggles the next button and highlights only the chosen card
        private fun selectItem(
            gfm: Guide2Fragment,
            index: Int
        ) {
            if (gfm.isAdded) {
                // Tapping the card that is already selected does nothing, so a choice cannot be
                // cleared on this step, unlike the toggle in Guide3Fragment.
                if (index == GoalPreferences.selectedGoal) {
                    return
                }
                GoalPreferences.selectedGoal = index
                gfm.hasSelection = GoalPreferences.selectedGoal != -1
                if (gfm.hasSelection) {
                    if (gfm.activity is NewUserGuideActivity) {
                        (gfm.activity as NewUserGuideActivity).enableNext()
                    }
                } else {
                    if (gfm.activity is NewUserGuideActivity) {
                        (gfm.activity as NewUserGuideActivity).disableNext()
                    }
                }
                // Resetting every card before highlighting one keeps a single highlight when the
                // choice moves, for example from 0 to 2.
                gfm.items.forEach {
                    it.bgView.setBackgroundResource(R.drawable.bg_round_solid_stroke_white_a_80_r_18)
                }
                gfm.items[index].bgView.setBackgroundResource(R.drawable.bg_round_gradient_r_18)
            }
        }
    }
}
