/*
 * Plays an exercise video from ActionFrames inside an ActionPlayView. attach must run first: it
 * inflates the video layout, keeps its views and adds it to the container. showFrames then lets
 * the subclass pick a frame set through selectFrames and posts a FrameLoadTask to the container.
 * On success the task hands the video its path, and on failure the fail image is shown. Playback
 * queries and controls go to the TextureVideoView, and each one does nothing or returns a default
 * while that view is null. Subclasses differ only in selectFrames and isFrameAvailable.
 */
package androidx.appcompat.widget.videoplayer

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.actionplayview.ActionPlayView
import androidx.appcompat.widget.actionplayview.BaseActionPlayer
import com.cylalor.workouthelper.vo.ActionFrames
import zalledex.armworkoutformen.armexercises.R
import java.io.IOException

abstract class BaseVideoPlayer(context: Context) : BaseActionPlayer(context) {


    //=======================
    //fields
    @JvmField
    var container: ActionPlayView? = null
    @JvmField
    var videoView: TextureVideoView? = null
    @JvmField
    var placeholderView: ImageView? = null
    @JvmField
    var failView: ImageView? = null
    @JvmField
    var maskView: View? = null
    @JvmField
    var placeholderBitmap: Bitmap? = null

    //=============================
    //public methods
    final override fun attach(container: ActionPlayView) {
        // Stored first, because showFrames and updateLayout use container through ?. and silently
        // do nothing until attach has run.
        this.container = container

        //add to container
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_action_video_view, null)
        videoView = rootView.findViewById(R.id.video_view)
        placeholderView = rootView.findViewById(R.id.view_place_holder)
        failView = rootView.findViewById(R.id.iv_fail_img)
        // loadingView is not declared in this class but is filled from this layout, and
        // onCantPlayImg and release later hide it.
        loadingView = rootView.findViewById(R.id.action_loading_view)
        maskView = rootView.findViewById(R.id.view_mask)
        container.addView(rootView)
    }

    final override fun showFrames(frames: ActionFrames?) {
        if(frames!=null) {
            // If the subclass finds no matching frame set, nothing is loaded and no fail image
            // appears.
            val selectedFrames = selectFrames(frames)
            if (selectedFrames != null) {
                val callback = object : FrameCallback {
                    override fun onLoadSuccess(frames: ActionFrames?) {
                        if (frames != null) {
                            // Only manPath is handed to the video view here.
                            videoView?.setVideoPath(frames.manPath)
                        }
                    }

                    override fun onLoadError(throwable: Throwable?) {
                        onCantPlayImg()
                    }
                }
                // The load runs from the container's message queue instead of inline. With no
                // container attached, the post never happens.
                container?.post(FrameLoadTask(this, selectedFrames, callback))
            }
        }
    }

    final override fun resume() {
        // A null videoView makes the comparison false, so nothing starts.
        if(videoView?.isPlaying==false) {
            videoView?.start()
        }
    }

    final override fun pause() {
        if(videoView?.isPlaying==true) {
            videoView?.pause()
        }
    }

    final override fun updateLayout() {
        container?.let { container->
            // keep the 1624:750 aspect ratio at the container's height
            val width = container.height * 1624 / 750
            val height = container.height

            // A single params object is shared by all four overlaid views, so they stay exactly
            // stacked.
            var params = FrameLayout.LayoutParams(width, height).apply {
                gravity = Gravity.CENTER
            }

            videoView?.layoutParams = params
            failView?.layoutParams = params
            maskView?.layoutParams = params
            placeholderView?.layoutParams = params
        }
    }

    final override fun setVolume(volume: Float) {
    }

    final override fun isPlaying(): Boolean {
        return videoView?.isPlaying?:false
    }

    @Throws(IOException::class)
    final override fun duration(): Long {
        val retriever = MediaMetadataRetriever()
        try {
            return try {
                val path = videoView?.uri?.path
                retriever.setDataSource(path)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        } finally {
            retriever.release()
        }
    }

    final override fun currentPosition(): Int {
        return videoView?.currentPosition?:0
    }

    final override fun release() {
        // Resets the overlays to fully covering and not loading, so the next video starts hidden
        // behind the mask and placeholder.
        maskView?.visibility = View.VISIBLE
        maskView?.alpha = 1f
        loadingView?.visibility = View.GONE
        placeholderView?.alpha  =1f
        if(videoView?.isPlaying==true) {
            videoView?.stopPlayback()
        }
        // The bitmap is recycled only once, and the image view is cleared so it never draws a
        // recycled bitmap.
        placeholderBitmap?.let { bitmap-> 
            if(!bitmap.isRecycled) {
                bitmap.recycle()
                placeholderBitmap = null
                placeholderView?.setImageBitmap(null)
            }
        }
    }

    /**
     * Shows the can't-play image in place of the video.
     */
    fun onCantPlayImg() {
        loadingView?.visibility = View.GONE
        failView?.visibility = View.VISIBLE
    }

    /**
     * Reports whether the man or woman file for these frames can be used.
     */
    abstract fun isFrameAvailable(context: Context, frames: ActionFrames, isMan: Boolean):Boolean
    /**
     * Returns the frame set this player can show, or null to skip loading.
     */
    abstract fun selectFrames(frames: ActionFrames): ActionFrames?
}
