/*
 * Holds the exercise-info screen's state: values read from SavedStateHandle by key, and LiveData
 * that the screen fills with its action list and position.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exerciseinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.cylalor.workouthelper.vo.ActionListVo

class ExerciseInfoViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Backed by saved state, so a value set here is kept under the same key when the state is
     * restored.
     */
    val curIndex = savedStateHandle.getLiveData<Int>("curIndex")

    /**
     * Each is read only on first access of value; the flows hold null when nothing is stored under
     * their key.
     */
    private val exerciseInfo = lazy { savedStateHandle.get<Any>("exerciseInfo") }
    val primaryFlow = lazy { savedStateHandle.getStateFlow<Any?>("primary", null) }
    val secondaryFlow = lazy { savedStateHandle.getStateFlow<Any?>("secondary", null) }

    /** The workout's actions, the index shown and its action, as the screen hands them over. */
    val actionListData = MutableLiveData<List<ActionListVo>>()
    val actionIndexData = MutableLiveData<Int>()
    val currentActionData = MutableLiveData<ActionListVo>()
}
