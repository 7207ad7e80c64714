package zalledex.armworkoutformen.armexercises.ui.adapter.instruction

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cylalor.workouthelper.vo.ActionListVo
import com.cylalor.workouthelper.vo.WorkoutVo
import com.cylalor.workouthelper.widget.ActionPlayer
import com.zaldadex.workout.instruction.adapter.InstructionViewHolder
import zalledex.armworkoutformen.armexercises.R

/**
 * The action list of the workout instruction screen: one row per action of the day, with its
 * name, its count ("x12") or time ("30 s") and its animation, which runs while the screen is
 * resumed. progress is the day's saved progress in percent of progressOrigin, the number of
 * actions; isSingleItemDownloading tells that the workout's files come one action at a time.
 */
class MyInstructionAdapter(
    val workoutVo: WorkoutVo,
    var progress: Int,
    var isSingleItemDownloading: Boolean
) : BaseQuickAdapter<ActionListVo, InstructionViewHolder>(R.layout.item_workout_instruction, workoutVo.dataList),
    LifecycleObserver {

    val progressOrigin: Int = workoutVo.dataList.size

    private val actionPlayers = ArrayList<ActionPlayer>()

    override fun convert(helper: InstructionViewHolder, item: ActionListVo) {
        val exerciseVo = workoutVo.exerciseVoMap[item.actionId] ?: return
        val count = if (item.unit == "s") "${item.time} s" else "x${item.time}"
        helper.setText(R.id.tv_action_name, exerciseVo.name)
        helper.setVisible(R.id.tv_action_num, true)
        helper.setText(R.id.tv_action_num, count)
        val frames = workoutVo.actionFramesMap[item.actionId]
        if (frames != null) {
            helper.actionPlayer.frameData = frames
            helper.actionPlayer.start()
            helper.actionPlayer.pause(false)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): InstructionViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        actionPlayers.add(holder.actionPlayer)
        return holder
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        for (player in actionPlayers) {
            player.start()
            player.pause(false)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        for (player in actionPlayers) {
            player.pause(true)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        for (player in actionPlayers) {
            player.stop(true)
        }
        actionPlayers.clear()
    }
}
