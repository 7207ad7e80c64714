/*
 * Queries the shared WaterRecordSetRecord store with the settings' context, then passes the
 * resulting count to the callback on the caller's dispatcher.
 */
package app.lanredor

import app.preferences.WaterRecordSetRecord

class DrinkCountCoroutine(private val center: DrinkSettings, private val callback: (Int) -> Unit) {

    suspend operator fun invoke() {
        val count = countToday()
        callback(count)
    }

    private suspend fun countToday(): Int {
        return WaterRecordSetRecord.shared.query(center.context)
    }
}
