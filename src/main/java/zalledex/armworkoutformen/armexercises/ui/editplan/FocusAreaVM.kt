/*
 * Holds the focus-area picker's state and handles three intents: clear the selection, toggle one
 * area, or apply a search that also counts matching exercises. Each change goes through setState
 * with a copy of the current FocusState, launched in viewModelScope. The count comes from
 * loadExercises, which reads the repository's exercise map, followed by filterExercises, which
 * applies the area, query and exclusion checks. Only SearchIntent recomputes filteredCount.
 */
package zalledex.armworkoutformen.armexercises.ui.editplan

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zaldadex.workout.framework.mvi.MVIBaseVm
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import unnamed.ClearIntent
import unnamed.ExerciseItem
import unnamed.ExerciseRepository
import unnamed.FocusAreaEffect
import unnamed.FocusAreaIntent
import unnamed.FocusAreas
import unnamed.FocusState
import unnamed.SearchIntent
import unnamed.ToggleIntent

class FocusAreaVM(savedState: SavedStateHandle) :
    MVIBaseVm<FocusState, FocusAreaEffect, FocusAreaIntent>(savedState) {

    override fun initState(): FocusState {
        // With the activity's default view model factory, this handle is seeded from the launching
        // intent's extras, so an excludeIdList IntArray extra ends up here. A missing extra means
        // no ids are excluded.
        val excludeIdList = savedStateHandle.get<IntArray>("excludeIdList") ?: intArrayOf()
        return FocusState(
            FocusAreas.categories,
            query = "",
            excludeId = -1,
            selectedAreaIds = emptyList(),
            filteredCount = 0,
            excludedIds = excludeIdList.toList()
        )
    }

    fun handleIntent(intent: FocusAreaIntent) {
        when (intent) {
            is ClearIntent -> viewModelScope.launch {
                setState { copy(selectedAreaIds = emptyList()) }
            }
            is ToggleIntent -> {
                val areaId = intent.areaId
                // A copy is edited, so the list held by the current state is never changed in
                // place. For example, [2, 5] with 5 toggled becomes [2], and with 7 toggled
                // becomes [2, 5, 7].
                val selectedAreaIds = ArrayList(state.value.selectedAreaIds)
                if (selectedAreaIds.contains(areaId)) {
                    selectedAreaIds.remove(areaId)
                } else {
                    selectedAreaIds.add(areaId)
                }
                viewModelScope.launch {
                    setState { copy(selectedAreaIds = selectedAreaIds) }
                }
            }

            is SearchIntent -> {
                val areaIds = intent.areaIds
                val query = intent.query
                val excludeId = intent.excludeId
                viewModelScope.launch {
                    // The count is computed before setState, so loadExercises still sees the
                    // previous excludeId. filterExercises checks the new excludeId on its own.
                    val filteredCount = filterExercises(areaIds, query, excludeId)
                    setState {
                        copy(
                            selectedAreaIds = areaIds,
                            query = query,
                            excludeId = excludeId,
                            filteredCount = filteredCount
                        )
                    }
                }
            }
        }
    }

    private suspend fun filterExercises(
        categoryIds: List<Int>,
        query: String,
        excludeId: Int
    ): Int {
        // Precondition: every id in categoryIds must have an entry in exerciseIdsByArea, otherwise
        // the !! throws inside the launched coroutine.
        val includedExerciseIds = ArrayList<Int>()
        for (categoryId in categoryIds) {
            includedExerciseIds.addAll(FocusAreas.exerciseIdsByArea[categoryId]!!)
        }

        // An exercise counts only if all three checks pass. First, its id differs from excludeId.
        // Second, no areas are selected, or its muscleIds (null treated as empty) share at least
        // one id with includedExerciseIds. Third, the query is empty, the name is null or empty,
        // or the query appears anywhere in the name ignoring case. Regex.escape makes the query
        // literal, so curl matches Biceps Curl and a character such as ( is not read as pattern
        // syntax.
        return loadExercises()
            .filter { exercise ->
                (exercise.id != excludeId) &&
                        (includedExerciseIds.isEmpty() ||
                                (exercise.muscleIds ?: emptyList())
                                    .intersect(includedExerciseIds)
                                    .isNotEmpty()) &&
                        (query.isEmpty() || exercise.name.isNullOrEmpty() ||
                                Pattern.compile(Regex.escape(query), Pattern.CASE_INSENSITIVE)
                                    .matcher(exercise.name)
                                    .find())
            }
            .size
    }

    private suspend fun loadExercises(): List<ExerciseItem> {
        // state.value is read once, so excludedIds and excludeId come from the state at call time.
        // The result is empty when the repository has no WorkoutVo. Otherwise an entry is kept
        // only if its id is not in excludedIds, is below 1000 and is not equal to excludeId.
        val currentState = state.value
        val workoutVo = ExerciseRepository.getWorkoutVo() ?: return emptyList()
        return workoutVo.exerciseVoMap.values.filter { exerciseVo ->
            exerciseVo.id !in currentState.excludedIds &&
                    exerciseVo.id < 1000 &&
                    exerciseVo.id != currentState.excludeId
        }
    }
}
