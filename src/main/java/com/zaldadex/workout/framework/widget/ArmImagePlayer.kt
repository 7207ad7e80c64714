/*
 * Shows an action's frames in an ImagePlayer, either immediately or through a background loader.
 * For type 0 frames, showFrames decodes the first frame's url into a bitmap itself, shows it,
 * moves frameIndex to the next frame and unpauses playback. Every other type is handed to an
 * ActionFramesLoader started in this player's own main-dispatcher scope. release runs the base
 * release first and then cancels that loader. needDecode is fixed to false.
 */
package com.zaldadex.workout.framework.widget

import android.content.Context
import androidx.appcompat.widget.actionplayview.ImagePlayer
import com.cylalor.workouthelper.vo.ActionFrames
import unnamed.ActionFramesLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ArmImagePlayer(context: Context): ImagePlayer(context)  {

    /**
     * Scope with its own Job on the main dispatcher; the frame loader block is launched here, so
     * it starts on the main thread.
     */
    val scope = CoroutineScope(Dispatchers.Main.plus(Job()))
    var loadJob: Job? = null

    override fun release() {
        super.release()
        // Any pending frame load is cancelled after the base release() runs.
        loadJob?.cancel(null)
    }

    override fun needDecode(): Boolean {
        return false
    }

    override fun showFrames(frames: ActionFrames?) {
        if (frames != null) {
            val actionId = frames.actionId
            this.frames = frames
            // Nothing is shown unless resolveFrames returns a non-null result; frames and
            // frameIndex are set only in that case for frameIndex, but frames is stored before the
            // check.
            resolveFrames(frames)?.let {
                // 1. 设置展示第一张图
                this.frameIndex = 0
                // Only type 0 is decoded inline; for example type 3 skips the decode and goes to
                // the loader branch.
                if (frames.type in listOf(0)) {
                    try {
                        val defaultUrl =
                            it.getFrame(frameIndex)?.url
                        val bitmap = decodeBitmap(defaultUrl)
                        if (bitmap != null && !bitmap.isRecycled) {
                            imageView?.setImageBitmap(bitmap)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // After showing frame 0 the index becomes 1, the next frame to play.
                    this.frameIndex++
                    setPaused(false)
                } else {
                    // A loader is launched only while loadJob is null; release cancels the job but
                    // does not clear this field.
                    if (this.loadJob == null) {
                        val loader = ActionFramesLoader(this, actionId, frames, null, 1)
                        this.loadJob = this.scope.launch(block = loader)
                    }
                }
            }
        }
    }

}
