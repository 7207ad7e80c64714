package com.zaldadex.workout.framework.feature.me

import unnamed.BaseSyncWorker

/**
 * Adds nothing of its own; all behaviour comes from BaseSyncWorker.
 */
class MySyncWorker: BaseSyncWorker()
