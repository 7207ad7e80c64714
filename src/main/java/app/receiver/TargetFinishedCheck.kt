/*
 * Reports on the IO dispatcher whether today's recorded water count has reached the daily target;
 * an equal count counts as reached.
 */
package app.receiver

import app.preferences.WaterRecordSetRecord
import app.lanredor.DrinkSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReminderManager.targetFinished(): Boolean = withContext(
    Dispatchers.IO
) {
    val current = WaterRecordSetRecord.shared.countToday(context)
    val target = DrinkSettings.shared(context).dailyTarget.toInt()
    logger.d("Current:$current Target:$target")
    current >= target
}
