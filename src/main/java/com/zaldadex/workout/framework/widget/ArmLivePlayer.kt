/*
 * Plays an action's video inside an ActionPlayView, falling back to a frame loader when the
 * downloaded file is not on disk. attach inflates the video layout into the host view and keeps
 * its views in fields; every other method works through those nullable fields, so before attach
 * they do nothing and isPlaying, currentPosition and duration return their fallback values.
 * showFrames cancels any earlier load, then either posts a FramePlayRunnable with the type-3
 * frames or launches an ActionFramesLoader in this player's main-dispatcher scope. updateLayout
 * sizes the video, mask and placeholder to a 704:504 box. release restores the mask and
 * placeholder, stops playback and cancels and clears the load job.
 */
package com.zaldadex.workout.framework.widget

import android.content.Context
import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.actionplayview.ActionPlayView
import androidx.appcompat.widget.actionplayview.BaseActionPlayer
import androidx.appcompat.widget.videoplayer.TextureVideoView
import com.cylalor.workouthelper.vo.ActionFrames
import zalledex.armworkoutformen.armexercises.R
import java.io.File
import unnamed.ActionFramesLoader
import unnamed.FramePlayCallback
import unnamed.FramePlayRunnable
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ArmLivePlayer(context: Context) : BaseActionPlayer(context) {

    var videoView: TextureVideoView? = null
    var placeHolderView: ImageView? = null
    var maskView: View? = null
    var leftRightMaskView: View? = null
    var topBottomMaskView: View? = null
    var actionPlayView: ActionPlayView? = null
    /**
     * Main-dispatcher scope with its own Job; the loader launched by showFrames runs here and is
     * cancelled through loadJob.
     */
    val scope = CoroutineScope(Dispatchers.Main.plus(Job()))
    var loadJob: Job? = null

    /**
     * True sizes the video box from the host width; false sizes it from the host height (see
     * updateLayout).
     */
    var fitWidth = true
    var hideTopBottomMask = true
    var hideLeftRightMask = true


    companion object {
        @JvmStatic
        fun isDownloadReady(context: Context, actionFrames: ActionFrames, man: Boolean): Boolean {
            if (actionFrames.isFromDownload) {
                val videoPath =
                    if (man) actionFrames.manPath else actionFrames.womanPath
                if (videoPath == null) {
                    return false
                }
                val videoFile = File(videoPath)
                return videoFile.exists() && videoFile.length() != 0L
            }
            return true
        }
    }



    /**
     * Puts the views back to the pre-playback look: mask shown and opaque, loading view hidden,
     * placeholder opaque.
     */
    override fun release() {
        maskView?.visibility = View.VISIBLE
        maskView?.alpha = 1f
        loadingView?.visibility = View.GONE
        placeHolderView?.alpha = 1f
        // Errors while stopping are logged, so the load job below is still cancelled and cleared.
        try {
            videoView?.let {v->
                if(v.isPlaying){
                    v.stopPlayback()
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        loadJob?.cancel(null)
        loadJob = null
    }

    override fun currentPosition(): Int {
        // Returns 0 when no video view exists yet.
        return videoView?.currentPosition ?: 0
    }

    override fun duration(): Long {
        // Reads the length from the file at the video view's uri path by extracting metadata key 9
        // and parsing it as a Long. It returns 0 when the key is missing or when any exception is
        // thrown, for example by setDataSource or by the parse.
        val mmr = MediaMetadataRetriever()
        try {
            val uri = videoView?.let{v->
                if (v.uri == null) null else videoView!!.uri
            }
            val path = if (uri == null) null else videoView!!.uri!!.path
            mmr.setDataSource(path)
            val value = mmr.extractMetadata(9)
            return value?.toLong() ?: 0L
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            // The retriever is released on both the success and the exception path.
            mmr.release()
        }
        return 0L
    }

    /**
     * Inflates the video layout without a parent, keeps references to its views, then adds it to
     * the host; until this runs, every other method sees null views.
     */
    override fun attach(actionPlayView: ActionPlayView) {
        this.actionPlayView = actionPlayView;

        val layout = LayoutInflater.from(context).inflate(R.layout.layout_action_video_view_six, null)
        videoView = layout.findViewById(R.id.video_view)
        placeHolderView = layout.findViewById(R.id.view_place_holder)
        this.loadingView =
            layout.findViewById(R.id.action_loading_view)
        maskView = layout.findViewById(R.id.view_mask);
        leftRightMaskView = layout.findViewById(R.id.groupLiveMaskLeftRight);
        topBottomMaskView = layout.findViewById(R.id.groupLiveMaskTopBottom);
        actionPlayView?.addView(layout)
    }

    override fun isPlaying(): Boolean {
        // Returns false when no video view exists yet.
        return videoView?.let{v -> v.isPlaying ?: false }?: false
    }

    override fun pause() {
        videoView?.let{ v ->
            if (v.isPlaying) {
                v.pause()
            }
        }
    }

    override fun showFrames(actionFrames: ActionFrames?) {
        actionFrames?.let{ frames ->
            try {
                // Any earlier load is cancelled first, so it does not keep running alongside this
                // request.
                loadJob?.cancel(null)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            val actionId = frames.actionId
            // isMan picks which downloaded path, man or woman, must exist on disk.
            val localPlayValid = isDownloadReady(context,
                frames,
                frames.isMan
            )
            // 本地素材可用则直接播放，否则加载
            if (localPlayValid) {
                // Type 3 frames are used as they are; any other type uses the type-3 entry of
                // downloadedActionFramesMap, and nothing is played if that entry is absent.
                val localFrames =  if(frames.type == 3) {
                    frames
                }else {
                    frames.downloadedActionFramesMap[3]
                }
                if (localFrames != null) {
                    // Posted to the host view's message queue rather than run inline; the callback
                    // receives the video view's current actionId, or null when there is no view.
                    actionPlayView?.post(FramePlayRunnable(0, this@ArmLivePlayer, localFrames,
                        FramePlayCallback(3, this@ArmLivePlayer,
                            videoView?.let { v -> v.actionId } ?: null,
                            localFrames)))
                }
            } else {
                // The download is not on disk, so the frames are fetched by a loader whose job is
                // kept for cancelling later.
                val loader = ActionFramesLoader(this@ArmLivePlayer, actionId, frames, null, 2)
                loadJob = scope.launch(block = loader)
            }
        }
    }

    override fun updateLayout() {
        actionPlayView?.let {view ->
            val viewWidth = if (fitWidth) {
                view.width
            } else {
                view.height * 704 / 504
            }
            val viewHeight: Int
            val changeLayoutParamsBlock: (view: View?, width: Int, height: Int) ->  Unit
            if (fitWidth) {
                viewHeight = view.width * 504 / 704
            } else {
                viewHeight = view.height
            }
            // Skips null views; reassigning layoutParams makes the view lay out again with the new
            // size.
            changeLayoutParamsBlock = { vd, width, height ->
                vd?. let {v ->
                    val lp = v.layoutParams
                    lp.width = width
                    lp.height = height
                    v.layoutParams = lp
                }

            }

            changeLayoutParamsBlock(videoView, viewWidth, viewHeight)
            changeLayoutParamsBlock(maskView, viewWidth, viewHeight)
            changeLayoutParamsBlock(placeHolderView, viewWidth, viewHeight)
        }

        // In width-fit mode the left/right masks are always hidden, and in height-fit mode the
        // top/bottom masks are; the other mask is set to GONE only when its hide flag is false.
        if (fitWidth) {
            leftRightMaskView?.visibility = View.GONE
            if (!hideTopBottomMask) {
                topBottomMaskView?.visibility = View.GONE
            }
        } else {
            topBottomMaskView?.visibility = View.GONE
            if (!hideLeftRightMask) {
                leftRightMaskView?.visibility = View.GONE
            }
        }

    }

    override fun resume() {
        // Does nothing if the video is already playing or no view exists; otherwise it starts
        // playback.
        videoView?.let{ v ->
            if (v.isPlaying) {
                return
            }
            v.start()
        }
    }

    override fun setVolume(value: Float) {

    }
}
