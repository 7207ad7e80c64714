package zalledex.armworkoutformen.armexercises.ui.adapter.instruction

import com.cylalor.workouthelper.vo.WorkoutVo
import com.zaldadex.workout.instruction.adapter.InstructionAdapter

/**
 * The action list of the workout instruction screen (InstructionAdapter: one row per action of
 * the day, its animation running while the screen is resumed). progress is the day's saved
 * progress in percent of progressOrigin, the number of actions; isSingleItemDownloading tells
 * that the workout's files come one action at a time.
 */
class MyInstructionAdapter(
    workoutVo: WorkoutVo,
    var progress: Int,
    var isSingleItemDownloading: Boolean
) : InstructionAdapter(workoutVo) {

    val progressOrigin: Int = workoutVo.dataList.size
}
