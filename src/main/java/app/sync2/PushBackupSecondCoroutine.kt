package app.sync2

import kotlinx.coroutines.CoroutineScope

class PushBackupSecondCoroutine(
    private val worker: BackupSyncManager
) {
    /**
     * Returns at once, so callers can await it in sequence with no delay.
     */
    suspend operator fun invoke(parentCoroutineScope: CoroutineScope) {
        // The worker's step at this point completes at once, without suspending.
    }
}
