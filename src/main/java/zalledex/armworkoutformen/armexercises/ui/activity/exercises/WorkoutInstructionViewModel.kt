/*
 * Keeps the selected item index and ivEditPosition in SavedStateHandle-backed LiveData, and both
 * start as null.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.utils.MathUtils

class WorkoutInstructionViewModel(val state: SavedStateHandle) : ViewModel() {

    val selectedItemIndex = state.getLiveData<Int?>("selectedItemIndex", null)
    val ivEditPosition = state.getLiveData<Int?>("ivEditPosition", null)

    /**
     * Built on first access from a copy of MathUtils.workout's dataList, or an empty list when
     * workout is null. It drops entries whose actionId is -100, -101 or -102.
     */
    private val actions by lazy {
        ArrayList(MathUtils.workout?.dataList ?: ArrayList()).filter {
            it.actionId != -100 && it.actionId != -101 && it.actionId != -102
        }
    }
}
