package zalledex.armworkoutformen.armexercises.ui.activity.exercises

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import unnamed.Initializer

class WorkoutInstructionViewModel(val state: SavedStateHandle) : ViewModel() {

    val selectedItemIndex = state.getLiveData<Int?>("selectedItemIndex", null)
    val ivEditPosition = state.getLiveData<Int?>("ivEditPosition", null)

    private val actions by lazy {
        // Snapshot taken on first access: an absent workout gives an empty list, the three
        // negative ids are dropped, and later workout changes are not seen.
        ArrayList(Initializer.currentWorkoutVo?.actionList ?: ArrayList()).filter {
            it.exerciseId != -100L && it.exerciseId != -101L && it.exerciseId != -102L
        }
    }
}
