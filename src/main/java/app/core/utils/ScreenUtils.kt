package app.core.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.google.android.gms.internal.ads.f8_2
import com.google.android.gms.internal.ads.ug_2

/**
 * Screen helpers of the workout screens, under the names they call: a see-through status bar, the
 * back arrow's look and the status bar and screen heights in pixels (f8_2 and ug_2 do the work).
 */
object ScreenUtils {

    /** Lets the content run under a transparent status bar with dark icons. */
    @JvmStatic
    fun setupStatusBar(activity: Activity) = f8_2.D(activity, true)

    /** A transparent status bar over the content, with dark icons when light is true. */
    @JvmStatic
    fun setStatusBarLightMode(activity: Activity, light: Boolean) = f8_2.D(activity, light)

    /** Moves the view's content below the status bar: top padding, and a fixed height, grow by its height. */
    @JvmStatic
    fun fitStatusBar(view: View) = f8_2.A(view)

    /** Mirrors the back arrow placeholder in right-to-left layouts. */
    @JvmStatic
    fun setupBackIcon(imageView: ImageView) {
        if (imageView.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            imageView.rotation = 180f
        }
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = f8_2.m(context)

    @JvmStatic
    fun getScreenHeight(context: Context): Int = ug_2.m(context)
}
