package unnamed

import android.content.Context
import android.view.View
import app.util.CacheDirs
import com.cylalor.workouthelper.vo.ActionFrames
import com.zaldadex.workout.framework.widget.ArmLivePlayer
import java.io.File

/**
 * Plays the stored video of the frames in the live player, unless that action is already playing
 * (playingActionId, the player's action when the play was asked for), and uncovers it. kind is 3
 * at every call.
 */
class FramePlayCallback(
    val kind: Int,
    val player: ArmLivePlayer,
    val playingActionId: Int?,
    val frames: ActionFrames
) : Runnable {

    override fun run() {
        val view = player.videoView ?: return
        if (playingActionId != frames.actionId || !view.isPlaying) {
            view.actionId = frames.actionId
            view.setVideoPath(videoFile(player.context, frames).path)
            view.start()
        }
        player.loadingView?.visibility = View.GONE
        player.maskView?.visibility = View.GONE
        player.placeHolderView?.alpha = 0f
    }

    companion object {
        /**
         * The video of the frames: their own file when they come from a download and it is there,
         * else the action's video in the app's video cache.
         */
        fun videoFile(context: Context, frames: ActionFrames): File {
            if (frames.isFromDownload) {
                val path = if (frames.isMan) frames.manPath else frames.womanPath
                if (path != null && File(path).length() != 0L) {
                    return File(path)
                }
            }
            return CacheDirs.getVideoFile(context, frames.actionId.toString(), frames.isMan)
        }
    }
}
