package unnamed

import android.content.Context

/** Holds the application context for the round views. */
object RoundDelegateProvider {
    @JvmStatic
    var appContext: Context? = null
        private set

    @JvmStatic
    fun initialize(context: Context) {
        if (appContext == null) {
            appContext = context.applicationContext
        }
    }
}
