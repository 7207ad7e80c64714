/*
 * Exposes BackupSyncManager under this package's name, adding no behaviour.
 */
package com.zaldadex.workout.framework.feature.me

import app.sync2.BackupSyncManager as BaseSyncWorker

class MySyncWorker: BaseSyncWorker()
