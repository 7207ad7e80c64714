package com.zaldadex.workout.framework.mvi

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

abstract class MVIBaseVm<STATE, EFFECT, EVENT>(
    val savedStateHandle: SavedStateHandle
) : BaseVm() {

    /**
     * Created on first access. The stateFlow initializer below reads it during construction, so
     * initState runs then.
     */
    val stateLazy = lazy {
        MutableStateFlow(initState())
    }

    abstract fun initState() : STATE

    /**
     * 可观测的状态流
     */
    val stateFlow : StateFlow<STATE> = getMutableState().asStateFlow()

    // 效果事件通道
    val effectChannel : Channel<EFFECT> = Channel(Channel.BUFFERED)

    val effectFlow : Flow<EFFECT> = effectChannel.receiveAsFlow()

    fun getMutableState() : MutableStateFlow<STATE> = stateLazy.value

    /** The state and the effects, under the names the screens read them by. */
    val state : StateFlow<STATE> get() = stateFlow

    val effect : Flow<EFFECT> get() = effectFlow

    /** The view model as the screens observe it. */
    val store : MVIBaseVm<STATE, EFFECT, EVENT> get() = this

    /** Replaces the state with the copy that the reducer makes of it. */
    fun setState(reducer : STATE.() -> STATE) {
        reduceState(getMutableState().value.reducer())
    }

    fun reduceState(newState : STATE) : Any? {

        val mutableState = getMutableState()
        // Retries until the swap succeeds against the value just read, so the new state always
        // replaces whatever is current.
        while (!mutableState.compareAndSet(mutableState.value, newState)) {
        }

        // After each reduce, the current state is mirrored into the saved-state store under the
        // "uiState" key.
        savedStateHandle.getLiveData<STATE>("uiState").setValue(getMutableState().value)
        return getMutableState().value
    }


}
