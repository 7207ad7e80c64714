/*
 * Deletes the last water record on the IO dispatcher, then refreshes the drink view with
 * updateView(true) back in the caller's context.
 */
package app.dialog2

import app.preferences.WaterRecordSetRecord
import zalledex.armworkoutformen.armexercises.view.DailyDrinkView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DailyDrinkView.minDrink() {
    val ctx = context
    WaterRecordSetRecord.shared.apply {
        withContext(Dispatchers.IO) {
            deleteLastRecord(ctx)
        }
    }
    updateView(true)
}
