package androidx.appcompat.widget.actionplayview

import android.os.Message

/**
 * Decodes the player's next frame off the main thread and hands it to the player's handler, due
 * after the shown frame's rate. After the last frame it starts again at 0; a single frame is not
 * decoded again.
 */
class DecodeTask(private val player: ImagePlayer) : Runnable {

    override fun run() {
        try {
            if (!player.running.get()) return
            val frames = player.resolveFrames(player.frames) ?: return
            if (frames.size() <= 1) return
            if (player.frameIndex >= frames.size()) {
                player.frameIndex = 0
            }
            val index = player.frameIndex
            // A frame that can't be decoded stops the loop until the player is resumed.
            val bitmap = player.decodeBitmap(frames.getFrame(index)?.url) ?: return
            val shown = frames.getFrame(if (index == 0) frames.size() - 1 else index - 1)
            val handler = player.handler ?: return
            handler.removeMessages(0)
            handler.sendMessageDelayed(Message.obtain(handler, 0, bitmap), shown?.rate ?: 0L)
            player.frameIndex = index + 1
        } finally {
            player.tasks.remove(this)
        }
    }
}
