package app.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * Base of the app's Application. Startup work that must run once runs only in the main process,
 * the one named mainProcessName; other processes of the app (services) skip it.
 */
abstract class LocaleApplication : Application() {

    abstract val mainProcessName: String

    val isMainProcess: Boolean
        get() = mainProcessName == currentProcessName()

    open fun shouldInitialize(): Boolean = isMainProcess

    /** The key and value handed to the start-up hook in attachBaseContext; none unless a subclass gives them. */
    open fun getInitKey(): String? = null

    open fun getInitValue(): String? = null

    fun currentProcessName(): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        val pid = Process.myPid()
        return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }
}
