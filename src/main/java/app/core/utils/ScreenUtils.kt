package app.core.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.google.android.gms.internal.ads.StatusBarUtils
import com.google.android.gms.internal.ads.ug_2

/**
 * Screen helpers of the workout screens, under the names they call: a see-through status bar, the
 * back arrow's look and the status bar and screen heights in pixels (StatusBarUtils and ug_2 do the work).
 */
object ScreenUtils {

    /** Lets the content run under a transparent status bar with dark icons. */
    @JvmStatic
    fun setupStatusBar(activity: Activity) = StatusBarUtils.setTransparentStatusBar(activity, true)

    /** A transparent status bar over the content, with dark icons when light is true. */
    @JvmStatic
    fun setStatusBarLightMode(activity: Activity, light: Boolean) = StatusBarUtils.setTransparentStatusBar(activity, light)

    /** Moves the view's content below the status bar: top padding, and a fixed height, grow by its height. */
    @JvmStatic
    fun fitStatusBar(view: View) = StatusBarUtils.moveToolbarBelowStatusBar(view)

    /** Mirrors the back arrow placeholder in right-to-left layouts. */
    @JvmStatic
    fun setupBackIcon(imageView: ImageView) {
        if (imageView.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            imageView.rotation = 180f
        }
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)

    @JvmStatic
    fun getScreenHeight(context: Context): Int = ug_2.m(context)
}
