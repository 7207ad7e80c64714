package app.sync2

import kotlinx.coroutines.CoroutineScope

class PushBackupCoroutine(
    private val worker: BackupSyncManager,
    private val progress: Float
) {
    /**
     * Returns at once, so awaiting it adds no delay before the next step.
     */
    suspend operator fun invoke(parentCoroutineScope: CoroutineScope) {
        // The worker's step at this point completes at once, without suspending.
    }
}
