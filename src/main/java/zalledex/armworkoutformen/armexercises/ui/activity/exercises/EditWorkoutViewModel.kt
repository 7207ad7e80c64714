/*
 * Holds the current action list, the list as it was before editing, and the edited position as
 * SavedStateHandle-backed LiveData. The two lists stay null until set, and the position defaults
 * to 0.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.cylalor.workouthelper.vo.ActionListVo

class EditWorkoutViewModel(state: SavedStateHandle) : ViewModel() {

    val curActionListVos = state.getLiveData<ArrayList<ActionListVo>?>("curActionListVoList")
    val beforeEditActionListVos =
        state.getLiveData<ArrayList<ActionListVo>?>("beforeEditActionListVoList")
    val editedPosition = state.getLiveData<Int>("editedPosition", 0)

}
