/*
 * Holds the guide's chosen height and weight and their unit flags in SavedStateHandle-backed
 * LiveData. The values default to 0f and the unit flags stay null until set. events has no replay,
 * so only active collectors receive an emission.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.guide

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

class UserGuideViewModel(state: SavedStateHandle) : ViewModel() {

    val events = MutableSharedFlow<Unit>()
    val selectedHeight = state.getLiveData<Float>("curSelectHeight", 0f)
    val heightIsCm = state.getLiveData<Boolean?>("curHeightIsCm")
    val selectedWeight = state.getLiveData<Float>("curSelectWeight", 0f)
    val weightIsKg = state.getLiveData<Boolean?>("curWeightIsKg")
}
