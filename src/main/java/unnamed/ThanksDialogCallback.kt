package unnamed

/** The satisfied-thanks dialog's OK button and its dismissal. */
interface ThanksDialogCallback {
    fun onOk()
    fun onDismiss()
}
