/*
 * Runs a guide step with two cards that toggle the goal id kept in GoalPreferences.selectedGoalId.
 * initView maps ids 1L and 2L to their cards, binds each card's click to selectItem with that id,
 * and re-highlights a stored id. selectItem either clears the stored id when the same card is
 * tapped again or stores the new id; in both cases it updates hasSelection, the host's next button
 * and the card backgrounds.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.guide

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideActivity
import zalledex.armworkoutformen.armexercises.ui.base.NewUserGuideBaseFragment

import common.core.app.data.guide.GoalPreferences

import workout.app.guide.ui.model.item.SelectableCard

class Guide3Fragment : NewUserGuideBaseFragment() {
    override fun getLayout(): Int {
        return R.layout.layout_guide_3
    }

    override fun initView() {
        // Keys 1L and 2L are the values written to selectedGoalId, so the map key, the click
        // argument and the stored id must stay in step.
        items = mapOf(
            Pair(
                1L, SelectableCard(
                    activity!!, requireView().findViewById(R.id.bg_body),
                    requireView().findViewById<AppCompatTextView>(R.id.tv_body)
                )
            ),
            Pair(
                2L, SelectableCard(
                    activity!!,
                    requireView().findViewById(R.id.bg_dumbbell),
                    requireView().findViewById<AppCompatTextView>(R.id.tv_dumbbell)
                )
            )
        )
        requireView().findViewById<View>(R.id.bg_body)
            .setOnClickListener { selectItem(this, 1L) }
        requireView().findViewById<View>(R.id.bg_dumbbell)
            .setOnClickListener { selectItem(this, 2L) }
        if (GoalPreferences.selectedGoalId != -1L) {
            // A stored id that is not in the map finds no card, so nothing is highlighted, yet
            // hasSelection is still set to true.
            items[GoalPreferences.selectedGoalId]?.bgView?.setBackgroundResource(R.drawable.bg_round_gradient_r_18)
            hasSelection = true
        }
    }

    private var items: Map<Long, SelectableCard> = mapOf()
    var hasSelection = false

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        // Tapping the stored option again clears the stored id and the selection
        private fun selectItem(
            gfm: Guide3Fragment,
            index: Long
        ) {
            if (gfm.isAdded) {
                // Example: with 2L stored, tapping bg_dumbbell resets the id to -1L and leaves
                // both cards plain; tapping bg_body instead stores 1L, enables next and highlights
                // bg_body.
                if (index == GoalPreferences.selectedGoalId) {
                    // Clearing the stored id also clears hasSelection, the next button and the
                    // card backgrounds.
                    GoalPreferences.selectedGoalId = -1L
                    gfm.hasSelection = false
                    if (gfm.activity is NewUserGuideActivity) {
                        (gfm.activity as NewUserGuideActivity).disableNext()
                    }
                    gfm.items.entries.forEach {
                        it.value.bgView.setBackgroundResource(R.drawable.bg_round_solid_stroke_white_a_80_r_18)
                    }
                } else {
                    GoalPreferences.selectedGoalId = index
                    gfm.hasSelection = GoalPreferences.selectedGoalId != -1L
                    if (gfm.hasSelection) {
                        if (gfm.activity is NewUserGuideActivity) {
                            (gfm.activity as NewUserGuideActivity).enableNext()
                        }
                    } else {
                        if (gfm.activity is NewUserGuideActivity) {
                            (gfm.activity as NewUserGuideActivity).disableNext()
                        }
                    }
                    // All cards are reset before the chosen one is highlighted, so switching from
                    // 1L to 2L leaves only one gradient background.
                    gfm.items.entries.forEach {
                        it.value.bgView.setBackgroundResource(R.drawable.bg_round_solid_stroke_white_a_80_r_18)
                    }
                    gfm.items[index]?.bgView?.setBackgroundResource(R.drawable.bg_round_gradient_r_18)
                }
            }
        }
    }
}
