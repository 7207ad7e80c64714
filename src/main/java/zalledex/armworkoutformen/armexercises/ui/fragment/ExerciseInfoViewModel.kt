package zalledex.armworkoutformen.armexercises.ui.fragment

import unnamed.ox5
import unnamed.zg7

/**
 * The saved state handle is taken by the constructor, but this class adds no members of its own.
 */
class ExerciseInfoViewModel(savedStateHandle: ox5) : zg7()
