package app.brivalix

/**
 * Runs when the reminder mode dialog is confirmed (the dialog has stored the mode): the settings
 * row shows the new mode.
 */
class RewardedAdManager(private val fragment: BrivaLixFragment) : () -> Unit {

    override fun invoke() {
        if (fragment.isAdded) {
            fragment.updateReminderModeText()
        }
    }
}
