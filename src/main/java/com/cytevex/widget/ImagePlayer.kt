/*
 * Plays a frame animation in an ImageView: each frame's image is read from a file or asset path on
 * one background thread, and the decoded bitmap goes to a Handler on the constructing thread's
 * looper, delayed by the previous frame's rate. setPaused(false) submits a PlayTask, which loads
 * the frame at currentIndex and posts message 0. PlayHandler then shows that bitmap and submits
 * the next task, so the loop runs until paused or stopped. currentIndex, frames and the tasks map
 * are shared between that thread and the executor thread. stop shuts the executor down, after
 * which schedulePlay does nothing.
 */
package com.cytevex.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import com.cylalor.workouthelper.vo.ActionFrames
import imagecrypt.DecryptInputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean

class ImagePlayer(context: Context) : BaseActionPlayer(context) {
    var actionPlayView: ActionPlayView? = null
    var imageView // 显示控件
            : ImageView? = null
    /**
     * Read and advanced by PlayTask on the executor thread, and reset by setFrames on the caller's
     * thread.
     */
    @Volatile
    private var currentIndex = 0
    /**
     * Bound to the looper of the thread that constructs the player; the looper!! in PlayHandler
     * throws if that thread has none.
     */
    var handler: PlayHandler? = PlayHandler(Looper.myLooper())

    /**
     * A single thread means at most one frame decode runs at a time, in submission order.
     */
    var executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Each submitted task maps to its Future so that cancelTasks can flag and interrupt it; a task
     * removes itself once its frame is posted.
     */
    val tasks = ConcurrentHashMap<PlayTask, Future<*>>()
    @JvmField var frames: ActionFrames = ActionFrames(emptyList())

    /**
     * Pending messages and tasks are cancelled before the handler is nulled, so no running task
     * can post another frame. The current bitmap is recycled through showBitmap(null), and the
     * image view is removed from its parent.
     */
    override fun stop() {
        Log.v("ImagePlayer", "stop")
        setPaused(true)
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }
        if (!executor.isShutdown) {
            executor.shutdownNow()
        }
        showBitmap(null)
        if (imageView?.parent != null) {
            try {
                (imageView?.parent as ViewGroup).removeAllViews()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        cancelTasks()
    }

    override fun attachView(actionPlayView: ActionPlayView) {
        this.actionPlayView = actionPlayView
        imageView = ImageView(context)
        // Layout params are set after addView because they are null until the view is added to a
        // parent.
        this.actionPlayView?.addView(imageView)
        imageView?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        imageView?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    fun cancelTasks() {
        // Clearing running lets a task that has already decoded its frame notice the cancel and
        // recycle the bitmap; cancel(true) interrupts a task still loading.
        for ((task, future) in tasks) {
            task.running.set(false)
            future.cancel(true)
        }
        tasks.clear()
    }

    @Throws(IOException::class)
    fun openImageStream(context: Context, imagePath: String): InputStream {
        return if (TextUtils.isEmpty(imagePath)
            || imagePath.indexOf("file:///android_asset/") < 0
        ) {
            FileInputStream(imagePath)
        } else {
            val assets = context.assets
            assets.open(
                imagePath.substring(
                    imagePath.indexOf("file:///android_asset/") + "file:///android_asset/".length
                )
            )
        }
    }

    /*
     * 加载图片
     */
    fun loadBitmap(path: String): Bitmap? {
        // Null is returned when opening or decoding fails; OutOfMemoryError is caught as well as
        // exceptions, so a failed frame stops the loop instead of crashing.
        var bitmap: Bitmap? = null
        var `is`: InputStream? = null
        var errorMsg = ""
        try {
            `is` = openImageStream(context, path)
            bitmap = BitmapFactory.decodeStream(DecryptInputStream(`is`))
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            errorMsg = "图片解密失败-OOM-" + e.javaClass + " " + e.message
        } catch (e: IOException) {
            e.printStackTrace()
            errorMsg = "图片解密失败-IO-" + e.javaClass + " " + e.message
        } catch (e: Exception) {
            e.printStackTrace()
            errorMsg = "图片解密失败-" + e.javaClass + " " + e.message
        } finally {
            try {
                `is`?.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
            // The log runs on every call, including successful ones, where the message is empty.
            Log.e("ImagePlayer", "loadBitmap: $errorMsg")
        }
        return bitmap
    }


    /**
     * Each call adds one task; after stop the executor is shut down and nothing is submitted.
     */
    fun schedulePlay() {
        if (!executor.isShutdown) {
            val task = PlayTask()
            val future = executor.submit(task)
            tasks[task] = future
        }
    }

    /**
     * A null argument is ignored. Frame 0 is decoded and shown right away on the caller's thread,
     * and the loop resumes from index 1. With three frames, frame 0 appears at once, then the task
     * loads frame 1 and posts it after frame 0's rate.
     */
    fun setFrames(frames: ActionFrames?) {
        if (frames == null) {
            return
        }
        this.frames = frames
        currentIndex = 0
        try {
            val frame = this.frames.getFrame(currentIndex)
            val url = frame.url
            val bitmap = loadBitmap(url)
            if (bitmap != null) {
                showBitmap(bitmap)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        currentIndex++
        setPaused(false)
    }

    fun restart() {
        setFrames(frames)
        // setFrames has already unpaused, so this call cancels that task and submits a fresh one
        // from index 1.
        setPaused(false)
    }

    /**
     * The old bitmap is detached before it is recycled and only recycled once the new one is set,
     * so the view never draws a recycled bitmap; passing null just clears and recycles.
     */
    fun showBitmap(bitmap: Bitmap?) {
        var recycleBtimap: Bitmap? = null
        if (imageView?.drawable != null && (imageView?.drawable as BitmapDrawable).bitmap != null) {
            val currentBp: Bitmap = (imageView?.drawable as BitmapDrawable).bitmap
            if (!currentBp.isRecycled) {
                recycleBtimap = (imageView?.drawable as BitmapDrawable).bitmap
                imageView?.setImageBitmap(null)
            }
        }
        if (bitmap != null && !bitmap.isRecycled) {
            imageView?.setImageBitmap(bitmap)
        }
        if (recycleBtimap != null && !recycleBtimap.isRecycled) {
            recycleBtimap.recycle()
        }
    }

    fun setPaused(paused: Boolean) {
        Log.v("ImagePlayer", "setPaused=$paused")
        // Drops any decoded frame still waiting to be shown, along with queued tasks, before
        // optionally starting one new task from the current index.
        handler?.removeMessages(0)
        cancelTasks()
        if (!paused) {
            schedulePlay()
        }
    }

    inner class PlayTask : Runnable {
        val running = AtomicBoolean(true)
        override fun run() {
            if (running.get()) {
                // Wraps to the first frame after the last one.
                if (currentIndex >= frames.size()) {
                    currentIndex = 0
                }
                // With one frame or none, nothing is loaded or posted, so the image shown by
                // setFrames stays and the loop ends.
                if (frames.size() > 1) {
                    val frame = frames.getFrame(currentIndex)
                    val url = frame.url
                    val bitmap = loadBitmap(url)
                    if (bitmap != null) {
                        // Checked again after decoding, because cancelTasks may have run while the
                        // image was loading.
                        if (!running.get()) {
                            bitmap.recycle()
                            return
                        }
                        val msg: Message
                        msg = Message.obtain()
                        msg.what = 0
                        msg.obj = bitmap
                        // Keeps at most one frame waiting in the handler.
                        handler?.removeMessages(0)
                        if (handler != null) {
                            // The delay comes from the previously shown frame. With four frames
                            // and currentIndex 0, frame 3's rate is used, since frame 3 is on
                            // screen.
                            handler!!.sendMessageDelayed(
                                msg,
                                frames.getFrame(if (currentIndex == 0) frames.size() - 1 else currentIndex - 1).rate
                            )
                        }
                        currentIndex++
                    } else {
                        return
                    }
                }
                tasks.remove(this)
            }
        }
    }

    inner class PlayHandler(looper: Looper?) : Handler(looper!!) {
        /**
         * Runs on the looper's thread, so showBitmap touches the ImageView there; scheduling the
         * next task here keeps the loop going.
         */
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                val bitmap = msg.obj as Bitmap
                showBitmap(bitmap)
                schedulePlay()
            } else {
                super.handleMessage(msg)
            }
        }
    }
}
