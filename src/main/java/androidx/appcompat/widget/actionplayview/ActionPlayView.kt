package androidx.appcompat.widget.actionplayview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.cylalor.workouthelper.vo.ActionFrames

/**
 * Hosts one BaseActionPlayer; each call forwards to it and does nothing while no player is set.
 */
open class ActionPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Whether image players lay the 2D watermark under the frames. */
    @JvmField
    var show2DWatermark = false

    private var player: BaseActionPlayer? = null

    fun getPlayer(): BaseActionPlayer? = player

    /** A player is attached to this view as it is set; null only clears it. */
    fun setPlayer(player: BaseActionPlayer?) {
        this.player = player
        player?.attach(this)
    }

    fun showFrames(frames: ActionFrames?) {
        player?.showFrames(frames)
    }

    fun release() {
        player?.release()
    }
}
