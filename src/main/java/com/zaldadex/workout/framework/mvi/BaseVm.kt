/*
 * Open, empty ViewModel subclass that MVIBaseVm builds its state handling on.
 */
package com.zaldadex.workout.framework.mvi

import androidx.lifecycle.ViewModel

open class BaseVm()
    : ViewModel()
