package zalledex.armworkoutformen.armexercises.ui.adapter.instruction

import com.cylalor.workouthelper.vo.ActionListVo
import com.cylalor.workouthelper.vo.WorkoutVo
import com.zaldadex.workout.instruction.adapter.InstructionEditAdapter
import com.zaldadex.workout.instruction.adapter.InstructionViewHolder
import zalledex.armworkoutformen.armexercises.R

/**
 * The action list of the edit screen, with the row being dragged marked while the drag lasts.
 */
class MyInstructionEditAdapter(workoutVo: WorkoutVo) : InstructionEditAdapter(workoutVo) {

    /** The row being dragged, -1 while no drag runs. */
    @JvmField
    var dragPosition: Int = -1

    override fun convert(helper: InstructionViewHolder, item: ActionListVo) {
        super.convert(helper, item)
        helper.addOnClickListener(R.id.ly_iv_text)
        if (dragPosition == helper.layoutPosition) {
            helper.itemView.setBackgroundResource(R.drawable.action_intro_list_replace_bg)
        }
    }
}
