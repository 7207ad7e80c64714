/*
 * Holds the day-streak screen's state on the MVI base class, built from the saved-state handle;
 * initState supplies a default DayStreakState as the starting value that the activity reads
 * through store.
 */
package zalledex.armworkoutformen.armexercises.ui.streak

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zaldadex.workout.framework.mvi.MVIBaseVm
import kotlinx.coroutines.launch
import unnamed.DayStreakIntent
import unnamed.DayStreakState

class DayStreakVM(savedStateHandle: SavedStateHandle) :
    MVIBaseVm<DayStreakState, DayStreakIntent, Any>(savedStateHandle) {

    init {
        viewModelScope.launch {
        }
    }

    override fun initState(): DayStreakState {
        return DayStreakState()
    }
}
