package com.zaldadex.workout.framework.mvi

import unnamed.ChannelFactory
import unnamed.EventChannel
import unnamed.LazyValue
import unnamed.MutableState
import unnamed.MutableStateImpl
import unnamed.ReadonlyState
import unnamed.ReceiveFlow
import unnamed.SavedStateStore
import unnamed.UiState

abstract class MVIBaseVm<STATE, EFFECT, EVENT>(
    val savedStateHandle: SavedStateStore
) : BaseVm() {

    /**
     * Created on first access. The stateFlow initializer below reads it during construction, so
     * initState runs then.
     */
    val stateLazy = LazyValue {
        MutableStateImpl(initState())
    }

    abstract fun initState() : STATE

    /**
     * 可观测的状态流
     */
    val stateFlow : ReadonlyState<STATE> = ReadonlyState(getMutableState())

    // 效果事件通道
    val effectChannel : EventChannel<EFFECT> = ChannelFactory.create(-2, 6, null)

    val effectFlow : ReceiveFlow<EFFECT> = ReceiveFlow(effectChannel)

    fun getMutableState() : MutableState<STATE> = stateLazy.getValue()

    fun reduceState(newState : UiState<STATE>) : Any? {

        val mutableState = getMutableState()
        // Retries until the swap succeeds against the value just read, so the new state always
        // replaces whatever is current.
        while (!mutableState.compareAndSet(mutableState.getValue(), newState)) {
        }

        // After each reduce, the current state is mirrored into the saved-state store under the
        // "uiState" key.
        savedStateHandle.liveData(null, "uiState", false).setValue(getMutableState().getValue())
        return getMutableState().getValue()
    }


}
