package flags

/**
 * Debug switch for the voice download of the instruction screen: while on, each download callback
 * is shown as a toast. Off unless a debug screen turns it on.
 */
object DownloadFlags {
    @JvmField
    var notifyUi: Boolean = false
}
