package unnamed

import android.app.Activity

/** Window helpers of the MVI screens, on app.core.utils.ScreenUtils. */
object ScreenUtils {
    /** The screen's size class: 0 small, 1 normal, 2 large or bigger. */
    @JvmStatic
    fun getScreenType(context: android.content.Context): Int =
        when (context.resources.configuration.screenLayout and android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) {
            android.content.res.Configuration.SCREENLAYOUT_SIZE_SMALL -> 0
            android.content.res.Configuration.SCREENLAYOUT_SIZE_NORMAL -> 1
            else -> 2
        }

    /** The screen's content runs under a see-through status bar. */
    @JvmStatic
    fun setupWindow(activity: Activity) = app.core.utils.ScreenUtils.setupStatusBar(activity)

    /** The screen's content fills the window, under a see-through status bar. */
    @JvmStatic
    fun applyFullScreen(activity: Activity) = app.core.utils.ScreenUtils.setupStatusBar(activity)

    /** The content runs under the system bars; the screen's insets listeners pad it. */
    @JvmStatic
    fun adjustInsets(activity: Activity) = androidx.core.view.WindowCompat.setDecorFitsSystemWindows(activity.window, false)
}
