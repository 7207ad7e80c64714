package unnamed

import com.cylalor.workouthelper.vo.ActionFrames
import com.zaldadex.workout.framework.widget.ArmLivePlayer
import kotlinx.coroutines.launch

/**
 * Posted to the live player's view: plays the frames' video through the callback when it is
 * stored, else fetches it first (ActionFramesLoader), unless a fetch is already on. kind is 0 at
 * every call.
 */
class FramePlayRunnable(
    val kind: Int,
    val player: ArmLivePlayer,
    val frames: ActionFrames,
    val callback: FramePlayCallback
) : Runnable {

    override fun run() {
        if (FramePlayCallback.videoFile(player.context, frames).length() != 0L) {
            callback.run()
        } else if (player.loadJob == null) {
            player.loadJob = player.scope.launch(block = ActionFramesLoader(player, frames.actionId, frames, null, 2))
        }
    }
}
