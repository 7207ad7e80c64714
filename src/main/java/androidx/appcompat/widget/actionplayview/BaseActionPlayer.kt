package androidx.appcompat.widget.actionplayview

import android.content.Context
import android.view.View
import com.cylalor.workouthelper.vo.ActionFrames
import java.io.IOException

/**
 * A player that an ActionPlayView hosts: it adds its views in attach and shows the frames it is
 * given. Members a player has no use for do nothing, and report 0 or false.
 */
abstract class BaseActionPlayer(@JvmField val context: Context) {

    /** The loading indicator that a player may add; null when it has none. */
    @JvmField
    var loadingView: View? = null

    abstract fun attach(playView: ActionPlayView)

    abstract fun showFrames(frames: ActionFrames?)

    open fun isPlaying(): Boolean = false

    open fun pause() {
    }

    open fun resume() {
    }

    open fun release() {
    }

    /** Sizes the player's views to the host. */
    open fun updateLayout() {
    }

    open fun setVolume(volume: Float) {
    }

    /** Whether frame files are stored encoded and go through the decoder before use. */
    open fun needDecode(): Boolean = true

    @Throws(IOException::class)
    open fun duration(): Long = 0L

    open fun currentPosition(): Int = 0
}
