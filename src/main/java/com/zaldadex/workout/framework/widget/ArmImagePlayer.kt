package com.zaldadex.workout.framework.widget

import android.content.Context
import androidx.appcompat.widget.actionplayview.ImagePlayer
import androidx.lifecycle.data.vo.ActionFrames
import unnamed.ActionFramesLoader
import unnamed.FramesHelper
import kotlinx.coroutines.Job
import unnamed.ListUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineStart

/**
 * Frame-image player. Its loads run in its own main-thread scope.
 */
class ArmImagePlayer(context: Context): ImagePlayer(context)  {

    val scope = CoroutineScope(Dispatchers.Main.plus(Job()))
    var loadJob: Job? = null

    override fun a() {
        super.a()
        // Any pending frame load is cancelled after the base a() runs.
        loadJob?.cancel(null)
    }

    override fun b(): Boolean {
        return false
    }

    override fun h(frames: ActionFrames?) {
        if (frames != null) {
            val actionId = frames.actionId
            this.k = frames
            l(frames)?.let {
                // 1. 设置展示第一张图
                this.i = 0
                // If the frames match index list [0], the first frame is drawn right away and the
                // index advances. Otherwise the frames are loaded asynchronously.
                if (FramesHelper.matches(frames, ListUtils.of(0))) {
                    try {
                        val defaultUrl =
                            it.getFrame(i)?.url
                        val bitmap = n(defaultUrl)
                        // Recycled bitmaps cannot be drawn, so they are skipped.
                        if (bitmap != null && !bitmap.isRecycled) {
                            d?.setImageBitmap(bitmap)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    this.i++
                    p(false)
                } else {
                    // loadJob guards against starting a second load while one is set.
                    if (this.loadJob == null) {
                        val loader = ActionFramesLoader(this, actionId, frames, null, 1)
                        this.loadJob = this.scope.launch(kotlin.coroutines.EmptyCoroutineContext, CoroutineStart.DEFAULT, loader)
                    }
                }
            }
        }
    }

}
