/*
 * Loads workout history and groups it into weekly entries for the weekly calories screen.
 */
package zalledex.armworkoutformen.armexercises.ui.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zaldadex.workout.framework.model.WeeklyWorkout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import com.zaldadex.workout.framework.model.groupToWeeklyWorkoutList

class WeeklyWorkoutCaloriesViewModel : ViewModel() {

    private val caloriesData = MutableLiveData<List<WeeklyWorkout>>()
    val calories: LiveData<List<WeeklyWorkout>> = caloriesData

    /**
     * Runs on the IO dispatcher, so it must be called from a coroutine. It reads workouts with
     * getAllWorkout(false), groups them by week and returns the groups as a new ArrayList to the
     * caller.
     */
    suspend fun loadWeeklyCalories() = withContext(Dispatchers.IO) {
        val weeklyWorkout =
            WorkoutDaoUtils.getAllWorkout(false).groupToWeeklyWorkoutList()
        val statsList = ArrayList<WeeklyWorkout>()
        statsList.addAll(weeklyWorkout)
        statsList
    }
}
