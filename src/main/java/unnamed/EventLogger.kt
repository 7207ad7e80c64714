package unnamed

import androidx.appcompat.widget.AccountHelper

/**
 * Event log of the MVI screens: the event with its values joined by the separator, sent through
 * the app's analytics.
 */
object EventLogger {
    /** What the last flag asks for is not known from the callers (all pass false); it is kept. */
    @JvmStatic
    fun log(event: String, values: Array<Any>, separator: String, flag: Boolean) {
        analytics.Analytics.logEvent(AccountHelper.appContext, event, values.joinToString(separator))
    }
}
