package zalledex.armworkoutformen.armexercises.ui.activity.exerciseinfo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class ExerciseInfoViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val curIndex = savedStateHandle.getLiveData<Int>("curIndex")

    private val exerciseInfo = lazy { savedStateHandle.get<Any>("exerciseInfo") }
    /**
     * Created on first access; both flows hold null until "primary" or "secondary" is set in the
     * saved state.
     */
    val primaryFlow = lazy { savedStateHandle.getStateFlow<Any?>("primary", null) }
    val secondaryFlow = lazy { savedStateHandle.getStateFlow<Any?>("secondary", null) }
}
