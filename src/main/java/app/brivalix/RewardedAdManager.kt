package app.brivalix

import app.lanredor.DrinkSettings

/**
 * Runs when the reminder mode dialog is confirmed (the dialog has stored the mode): the reminder
 * is re-armed or cancelled to match, and the settings row shows the new mode.
 */
class RewardedAdManager(private val fragment: BrivaLixFragment) : () -> Unit {

    override fun invoke() {
        if (fragment.isAdded) {
            DrinkSettings.get(fragment.requireActivity()).reminder.refresh()
            fragment.updateReminderModeText()
        }
    }
}
