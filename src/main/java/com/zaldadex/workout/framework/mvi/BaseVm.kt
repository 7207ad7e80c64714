package com.zaldadex.workout.framework.mvi

import unnamed.LifecycleViewModel

/**
 * Shared base for view models; adds nothing to LifecycleViewModel.
 */
open class BaseVm()
    : LifecycleViewModel()
