package androidx.appcompat.widget.videoplayer

import com.cylalor.workouthelper.vo.ActionFrames
import java.io.FileNotFoundException

/**
 * Checks on the host's thread that the player can play the frames from local storage, and tells
 * the callback.
 */
class FrameLoadTask(
    private val player: BaseVideoPlayer,
    private val frames: ActionFrames,
    private val callback: FrameCallback
) : Runnable {

    override fun run() {
        if (player.isFrameAvailable(player.context, frames, frames.isMan)) {
            callback.onLoadSuccess(frames)
        } else {
            callback.onLoadError(FileNotFoundException("action " + frames.actionId + " is not stored"))
        }
    }
}
