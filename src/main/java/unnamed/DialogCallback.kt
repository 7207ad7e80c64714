package unnamed

/** The satisfied-ask dialog's buttons and its dismissal. */
interface DialogCallback {
    fun onGreat()
    fun onNotReally()
    fun onDismiss()
}
