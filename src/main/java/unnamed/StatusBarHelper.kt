package unnamed

import android.app.Activity
import android.content.Context
import app.core.utils.ScreenUtils

/**
 * Status bar helpers of the MVI screens, under the names they call; ScreenUtils does the work (a
 * see-through status bar over the content, dark icons when light is true).
 */
object StatusBarHelper {

    @JvmStatic
    @JvmOverloads
    fun setupStatusBar(activity: Activity, needChange: Boolean = true) =
        ScreenUtils.setStatusBarLightMode(activity, needChange)

    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) = ScreenUtils.setStatusBarLightMode(activity, light)

    @JvmStatic
    fun setLightMode(activity: Activity, light: Boolean) = ScreenUtils.setStatusBarLightMode(activity, light)

    @JvmStatic
    @JvmOverloads
    fun setTranslucent(activity: Activity, dark: Boolean = false) = ScreenUtils.setStatusBarLightMode(activity, !dark)

    @JvmStatic
    fun setup(activity: Activity) = ScreenUtils.setupStatusBar(activity)

    @JvmStatic
    fun dpToPx(context: Context, dp: Double): Int = app.tts.AppUtils.dpToPx(context, dp.toFloat())
}
