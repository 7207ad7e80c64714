/*
 * Plays an action as a sequence of still frames: it adds an ImageView to an ActionPlayView,
 * decodes frame bitmaps from asset or file paths, and hands further frames to a single-thread
 * executor. showFrames stores the frames, decodes and shows the first one on the calling thread,
 * sets frameIndex to 1 and then starts playback through setPaused(false). setPaused and
 * scheduleDecode share the running flag, executor, handler and tasks map with release. release
 * tears these down, but a later setPaused(false) can recreate the executor and handler. Decoded
 * bitmaps are cached by url until release recycles them.
 */
package androidx.appcompat.widget.actionplayview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView

import com.cylalor.workouthelper.vo.ActionFrames

import zalledex.armworkoutformen.armexercises.R

import com.google.android.decode.AoeUtils

import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean

open class ImagePlayer(context: Context) : BaseActionPlayer(context) {

    var playView: ActionPlayView? = null

    var imageView: ImageView? = null

    /**
     * Volatile so that writes here are visible to the thread running the executor tasks.
     */
    @Volatile
    var frameIndex = 0

    @Volatile
    var playing = false

    /**
     * release sets this to null, and setPaused(false) creates a new one.
     */
    var handler: PlayHandler? = PlayHandler(this)

    var executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Keeps the Future of each submitted DecodeTask so that release can cancel any that are still
     * pending.
     */
    val tasks = ConcurrentHashMap<DecodeTask, Future<*>>()

    val bitmapCache = ConcurrentHashMap<String, Bitmap>()

    /**
     * release resets this to an empty list, so a later resume returns early.
     */
    @Volatile
    var frames: ActionFrames = ActionFrames(emptyList())

    /** 外部控制生命周期 */
    val running = AtomicBoolean(true)

    final override fun attach(playView: ActionPlayView) {
        this.playView = playView
        if (playView.show2DWatermark) {
            val waterImage = ImageView(context)
            waterImage.setImageResource(R.drawable.img_2d_player_watermark)
            this.playView?.addView(waterImage)
            // These are set after addView because addView gives the view default layout params;
            // before that its layoutParams is null.
            waterImage.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            waterImage.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        imageView = ImageView(context)
        // This view is added after the watermark, so in child order it sits above it.
        this.playView?.addView(imageView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
    }

    final override fun isPlaying(): Boolean {
        return playing
    }

    final override fun pause() {
        setPaused(true)
    }

    final override fun resume() {
        if (frames.size() == 0) return

        showFrames(frames)
        setPaused(false)
    }

    override fun showFrames(frames: ActionFrames?) {
        if (frames != null) {
            this.frames = frames

            // If type is not 0 and no downloaded entry exists at key 0, the frames are kept but
            // nothing is shown or played.
            val localFrames = resolveFrames(frames) ?: return

            frameIndex = 0
            try {
                val localFrame = localFrames.getFrame(frameIndex)
                val bitmap = decodeBitmap(localFrame?.url)
                if (bitmap != null && !bitmap.isRecycled) {
                    imageView?.setImageBitmap(bitmap)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The index advances even if decoding failed, so the next frame to come is index 1.
            frameIndex++
            setPaused(false)
        }
    }

    override fun release() {
        frames = ActionFrames(emptyList())

        handler?.removeCallbacksAndMessages(null)
        handler = null

        // running is cleared before the futures are cancelled, so scheduleDecode stops submitting
        // new tasks.
        running.set(false)
        playing = false
        tasks.forEach { (_, u) -> u.cancel(true) }
        tasks.clear()
        try {
            if (!executor.isShutdown) {
                executor.shutdownNow()
            }
        } catch (_: Throwable) {
        }
        imageView?.setImageDrawable(null)
        // The view's drawable is cleared first, so the view is not left drawing a recycled bitmap.
        bitmapCache.forEach { (_, u) -> if (!u.isRecycled) u.recycle() }
        bitmapCache.clear()
    }

    fun resolveFrames(frames: ActionFrames): ActionFrames? {
        if (frames.type == 0) return frames
        //固定取position=0帧
        return frames.downloadedActionFramesMap[0]
    }

    fun decodeBitmap(url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        val cache = bitmapCache[url]
        // A cached bitmap is returned only while it has not been recycled; otherwise it is decoded
        // again and replaced.
        if (cache != null && !cache.isRecycled) {
            return cache
        }
        var bitmap: Bitmap? = null
        val inputStream: InputStream
        val isAsset: Boolean
        try {
            // The prefix may appear anywhere in the url, not only at its start.
            isAsset = (!TextUtils.isEmpty(url)
                    && url.indexOf(ASSET_PREFIX) >= 0)
            inputStream = openStream(context, url, isAsset)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        try {
            val options = BitmapFactory.Options()
            // RGB_565 stores 2 bytes per pixel and has no alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565
            options.inMutable = true

            // Non-asset files go through AoeUtils.c when needDecode() is true; assets are always
            // decoded straight from the stream.
            bitmap = if (!isAsset && needDecode()) {
                val bytes = AoeUtils.c(inputStream)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            } else {
                BitmapFactory.decodeStream(ReadLimitStream(inputStream, 1),
                    null,
                    options)
            }

            // Failed decodes return null and are not cached, so the next call tries again.
            if (bitmap != null && !bitmap.isRecycled) {
                bitmapCache[url] = bitmap
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The stream is closed whether decoding succeeded or threw.
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    fun setPaused(paused: Boolean) {
        frames.actionId
        handler?.removeMessages(0)

        if (paused) {
            running.set(false)
            playing = false
        } else {
            // A shut-down executor cannot take tasks, so resuming after release needs a fresh one.
            if (executor.isShutdown) {
                executor = Executors.newSingleThreadExecutor()
            }
            if (handler == null) {
                handler = PlayHandler(this)
            }
            running.set(true)
            playing = true
            scheduleDecode()
        }
    }

    fun scheduleDecode() {
        // Does nothing while paused or after release.
        if (!running.get() || executor.isShutdown) return
        val task = DecodeTask(this)
        val future = executor.submit(task)
        tasks[task] = future
    }

    companion object {

        private const val ASSET_PREFIX = "file:///android_asset/"

        @JvmStatic
        @Throws(IOException::class)
        fun openStream(context: Context, url: String, isAsset: Boolean): InputStream {
            return if (isAsset) {
                val path = url.substring(url.indexOf(ASSET_PREFIX) + ASSET_PREFIX.length)
                context.assets.open(path)
            } else {
                FileInputStream(url)
            }
        }
    }
}
