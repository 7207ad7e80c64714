package app.core.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView

/**
 * Screen helpers of the workout screens: a see-through status bar, the back arrow's look and the
 * status bar and screen heights in pixels.
 */
object ScreenUtils {

    /** Lets the content run under a transparent status bar with dark icons. */
    @JvmStatic
    fun setupStatusBar(activity: Activity) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.decorView.systemUiVisibility = flags
    }

    /** A transparent status bar over the content, with dark icons when light is true. */
    @JvmStatic
    fun setStatusBarLightMode(activity: Activity, light: Boolean) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (light && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.decorView.systemUiVisibility = flags
    }

    /** Moves the view's content below the status bar: top padding, and a fixed height, grow by its height. */
    @JvmStatic
    fun fitStatusBar(view: View) {
        val inset = getStatusBarHeight(view.context)
        view.setPadding(view.paddingLeft, view.paddingTop + inset, view.paddingRight, view.paddingBottom)
        val params = view.layoutParams
        if (params != null && params.height > 0) {
            params.height += inset
            view.layoutParams = params
        }
    }

    /** Mirrors the back arrow placeholder in right-to-left layouts. */
    @JvmStatic
    fun setupBackIcon(imageView: ImageView) {
        if (imageView.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            imageView.rotation = 180f
        }
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
