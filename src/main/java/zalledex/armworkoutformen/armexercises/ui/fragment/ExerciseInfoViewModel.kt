/*
 * Declares a ViewModel that takes a SavedStateHandle but holds no state or methods.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class ExerciseInfoViewModel(savedStateHandle: SavedStateHandle) : ViewModel()
