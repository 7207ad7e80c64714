package unnamed

import android.view.View
import androidx.appcompat.widget.actionplayview.BaseActionPlayer
import app.listener.DownloadListener
import app.selviren.VideoDownloadHelper
import com.cylalor.workouthelper.vo.ActionFrames
import com.zaldadex.workout.framework.widget.ArmImagePlayer
import com.zaldadex.workout.framework.widget.ArmLivePlayer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The frame loads of the action players, run in the player's scope: kind 1 decodes the first
 * frame of an ArmImagePlayer off the main thread and starts its playback; kind 2 fetches the
 * video of an ArmLivePlayer into the video cache and then plays it. completion is null at every
 * call.
 */
class ActionFramesLoader(
    val player: BaseActionPlayer,
    val actionId: Int,
    val frames: ActionFrames,
    completion: Continuation<Unit>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 1) {
            loadFirstFrame(player as ArmImagePlayer)
        } else {
            downloadAndPlay(player as ArmLivePlayer)
        }
    }

    /** The first frame is shown, and playback starts, only if the player still shows the action. */
    private suspend fun loadFirstFrame(player: ArmImagePlayer) {
        try {
            val localFrames = player.resolveFrames(frames) ?: return
            val bitmap = withContext(Dispatchers.IO) {
                player.decodeBitmap(localFrames.getFrame(0)?.url)
            }
            if (player.frames.actionId == actionId) {
                if (bitmap != null && !bitmap.isRecycled) {
                    player.imageView?.setImageBitmap(bitmap)
                }
                player.frameIndex = 1
                player.setPaused(false)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            player.loadJob = null
        }
    }

    /** The loading view shows while the video is fetched; it plays if the download completed. */
    private suspend fun downloadAndPlay(player: ArmLivePlayer) {
        player.loadingView?.visibility = View.VISIBLE
        try {
            val completed = suspendCancellableCoroutine<Boolean> { continuation ->
                VideoDownloadHelper.enqueueVideoDownloads(actionId.toLong(), listOf(actionId.toString()), frames.isMan,
                    object : DownloadListener {
                        override fun onCompleted(id: Long) {
                            if (continuation.isActive) continuation.resume(true)
                        }

                        override fun onProgress(id: Long, url: String?, fileName: String?, finished: Int, total: Int) {
                        }

                        override fun onFailed(id: Long, message: String?) {
                            if (continuation.isActive) continuation.resume(false)
                        }
                    }, false, 0x10)
            }
            player.loadJob = null
            val localFrames = if (frames.type == 3) frames else frames.downloadedActionFramesMap[3] ?: frames
            if (completed && FramePlayCallback.videoFile(player.context, localFrames).length() != 0L) {
                FramePlayCallback(3, player, null, localFrames).run()
            } else {
                player.loadingView?.visibility = View.GONE
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            player.loadingView?.visibility = View.GONE
            player.loadJob = null
        }
    }
}
