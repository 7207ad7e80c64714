package androidx.appcompat.widget.videoplayer

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

/**
 * Plays one video file, looped and muted, on a TextureView. start() before the file is prepared
 * starts it as soon as it is.
 */
class TextureVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    /** The action whose video this view shows. */
    @JvmField
    var actionId: Int = -1

    var uri: Uri? = null
        private set

    private var mediaPlayer: MediaPlayer? = null
    private var surface: Surface? = null
    private var prepared = false
    private var startWhenPrepared = false

    init {
        surfaceTextureListener = this
    }

    val isPlaying: Boolean
        get() = prepared && mediaPlayer?.isPlaying == true

    val currentPosition: Int
        get() = if (prepared) mediaPlayer?.currentPosition ?: 0 else 0

    fun setVideoPath(path: String?) {
        uri = if (path == null) null else Uri.parse(path)
        openVideo()
    }

    fun start() {
        if (prepared) {
            mediaPlayer?.start()
        } else {
            startWhenPrepared = true
        }
    }

    fun pause() {
        startWhenPrepared = false
        if (isPlaying) {
            mediaPlayer?.pause()
        }
    }

    fun stopPlayback() {
        startWhenPrepared = false
        releasePlayer()
    }

    private fun openVideo() {
        releasePlayer()
        val videoUri = uri ?: return
        val videoSurface = surface ?: return
        try {
            val player = MediaPlayer()
            mediaPlayer = player
            player.setDataSource(context, videoUri)
            player.setSurface(videoSurface)
            player.isLooping = true
            player.setVolume(0f, 0f)
            player.setOnPreparedListener {
                prepared = true
                if (startWhenPrepared) {
                    it.start()
                }
            }
            player.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            releasePlayer()
        }
    }

    private fun releasePlayer() {
        prepared = false
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture)
        openVideo()
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        releasePlayer()
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
    }
}
