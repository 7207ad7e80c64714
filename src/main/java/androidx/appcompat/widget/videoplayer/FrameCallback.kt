package androidx.appcompat.widget.videoplayer

import com.cylalor.workouthelper.vo.ActionFrames

/**
 * Told by a FrameLoadTask whether the selected frames can be played.
 */
interface FrameCallback {
    fun onLoadSuccess(frames: ActionFrames?)

    fun onLoadError(throwable: Throwable?)
}
