package utils

import android.view.View

/** Click wiring: a view gets either the listener or the block. */
object ClickUtils {
    fun setClick(view: View?, listener: View.OnClickListener? = null, block: ((View) -> Unit)? = null) {
        if (listener != null) {
            view?.setOnClickListener(listener)
        } else if (block != null) {
            view?.setOnClickListener { block(it) }
        }
    }
}
