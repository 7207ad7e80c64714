package zalledex.armworkoutformen.armexercises.ui.adapter.exercises;

import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;
import com.zaldadex.workout.instruction.adapter.AllReplaceActionsAdapter;
import com.zaldadex.workout.instruction.adapter.InstructionViewHolder;

import zalledex.armworkoutformen.armexercises.R;

/**
 * The replacement list of the replace screen, with the row the user picked marked.
 */
public final class MyAllReplaceActionsAdapter extends AllReplaceActionsAdapter {
    /** The picked row, -1 until one is picked. */
    public int selectedPosition = -1;

    public MyAllReplaceActionsAdapter(WorkoutVo workoutVo) {
        super(workoutVo);
    }

    @Override
    public void convert(InstructionViewHolder helper, ActionListVo item) {
        super.convert(helper, item);
        if (selectedPosition == helper.getLayoutPosition()) {
            helper.itemView.setBackgroundResource(R.drawable.action_intro_list_replace_bg);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.action_intro_list_bg_ripper);
        }
    }
}
