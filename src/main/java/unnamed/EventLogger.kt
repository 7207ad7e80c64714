package unnamed

import androidx.appcompat.widget.k_2

/**
 * Event log of the MVI screens: the event with its values joined by the separator, sent through
 * the app's analytics.
 */
object EventLogger {
    /** What the last flag asks for is not known from the callers (all pass false); it is kept. */
    @JvmStatic
    fun log(event: String, values: Array<Any>, separator: String, flag: Boolean) {
        analytics.Analytics.logEvent(k_2.y, event, values.joinToString(separator))
    }
}
