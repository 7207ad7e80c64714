package water

import android.content.Context
import android.widget.FrameLayout

/**
 * The ads of the water screens, handed in by the app (App.StubCallbacks): preload and initialize
 * prepare them, request asks for a rewarded one (ok tells whether it can be shown), attach puts a
 * banner into the layout, show plays the rewarded one and release frees them.
 */
interface DrinkCallbacks {
    fun preload(context: Context)

    fun initialize(context: Context)

    fun request(context: Context, callback: (ok: Boolean) -> Unit)

    fun release(context: Context)

    fun attach(context: Context, layout: FrameLayout)

    fun show(context: Context, callback: (ok: Boolean) -> Unit, flag: Boolean)
}
