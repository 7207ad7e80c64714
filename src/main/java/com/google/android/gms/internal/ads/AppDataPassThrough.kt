package com.google.android.gms.internal.ads

import com.zaldadex.workout.framework.utils.BackupMergeHelper

/**
 * The app's appData hook for merged backups (App sets it on start). The app keeps nothing of its
 * own in appData (BackupMergeHelper.collectBackupData writes ""), so a backup's appData is handed
 * on as it is.
 */
fun appDataPassThrough(): BackupMergeHelper.AppDataSerializer = BackupMergeHelper.AppDataSerializer { appData -> appData }
