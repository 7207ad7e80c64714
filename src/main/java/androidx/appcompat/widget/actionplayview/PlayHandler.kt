package androidx.appcompat.widget.actionplayview

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Shows each frame that a DecodeTask sends (message 0) on the main thread, then has the player
 * decode the next one.
 */
class PlayHandler(private val player: ImagePlayer) : Handler(Looper.getMainLooper()) {

    override fun handleMessage(msg: Message) {
        if (msg.what != 0) {
            super.handleMessage(msg)
            return
        }
        val bitmap = msg.obj as? Bitmap ?: return
        // A frame that arrives after pause or release is dropped.
        if (!player.playing || bitmap.isRecycled) return
        player.imageView?.setImageBitmap(bitmap)
        player.scheduleDecode()
    }
}
