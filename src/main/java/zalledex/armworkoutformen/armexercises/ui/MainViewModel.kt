/*
 * Holds the main screen's state: whether to show the welcome dialog, workout records for the
 * current week and recent days, a Location built from profile values, and weather refreshes. Work
 * runs in viewModelScope, so launched jobs are cancelled when the ViewModel is cleared.
 * checkShowWelcomeDialog suspends until the user leaves the dialog, and refreshWeek must run on
 * the main thread because it sets LiveData values directly through updateWeatherState.
 */
package zalledex.armworkoutformen.armexercises.ui

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import unnamed.AppContext
import unnamed.BaseActivity
import unnamed.DateUtils
import unnamed.ListUtils
import unnamed.LiveEvent
import unnamed.Location
import app.utils.MathUtils
import unnamed.PlanPrefs
import unnamed.PrefsHolder
import unnamed.UserProfile
import unnamed.WeatherRefresh
import unnamed.WelcomeDialog
import unnamed.WorkoutRepository
import java.util.ArrayList
import java.util.Calendar
import kotlin.coroutines.resume

class MainViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    companion object {
        /**
         * Lives in the companion object, so one flow is shared by every instance in the process;
         * it has no replay, so only active collectors receive emissions.
         */
        private val dismissEventsAlias = MutableSharedFlow<Unit>()
        val dismissEvents = dismissEventsAlias

    }

    /**
     * With replay = 1, a new collector immediately receives the most recent emission.
     */
    private val refreshEvents = MutableSharedFlow<Unit>(replay = 1)

    /**
     * Filled by refreshWeek with this week's records.
     */
    private val weekOneState = LiveEvent<Any?>()

    /**
     * Filled by refreshWeek with the recent records.
     */
    private val weekTwoState = LiveEvent<Any?>()

    /**
     * With the default rendezvous capacity, a send suspends until a collector takes it, and
     * receiveAsFlow gives each element to only one collector.
     */
    private val channel = Channel<Unit>()
    val channelFlow = channel.receiveAsFlow()

    /**
     * Stored in the SavedStateHandle under this key, so the value survives process recreation; it
     * starts as false.
     */
    val welcomeDialogState = savedStateHandle.getLiveData("shouldCheckWelcomeDialogShow", false)

    private val calendarPosition = MutableLiveData<Int>()
    val calendarPositionState = calendarPosition.asFlow()

    val locationState = MutableLiveData<Location>()
    val locationStateView = locationState

    private val pendingState = MutableSharedFlow<Unit>()
    val pendingFlow = pendingState

    private val exerciseList = ArrayList<Any>()

    /**
     * A stored weight of 0 is treated as unset and replaced by a default: 55.0 when the gender is
     * 2, otherwise 75.0, each rounded to one decimal place.
     */
    fun getTargetWeight(): Double {
        val targetWeight = UserProfile.getWeight().toDouble()
        return if (targetWeight == 0.0) {
            if (UserProfile.getGender() == 2) {
                MathUtils.roundToPlaces(55.0, 1)
            } else {
                MathUtils.roundToPlaces(75.0, 1)
            }
        } else {
            targetWeight
        }
    }

    suspend fun checkShowWelcomeDialog(activity: BaseActivity, callback: () -> Unit): Boolean {
        // Because this is the first operand of the condition below, it is always evaluated there
        // on the calling thread; the other two checks are skipped once an earlier one is true.
        val showedToday by lazy(LazyThreadSafetyMode.NONE) { WelcomeDialog.isShowedToday() }
        val planShowCount = PlanPrefs.planShowCount
        // setValue needs the main thread; for example, a planShowCount of 1 sets the state to
        // false, so the dialog is skipped unless the always-show flag is on.
        welcomeDialogState.value = planShowCount > 1
        // In these cases the dialog is only shown when the flag forces it
        if (showedToday || welcomeDialogState.value == false ||
            withContext(Dispatchers.IO) { ListUtils.hasExercised() }
        ) {
            // alwaysShowWelcomeDialog overrides all three skip conditions.
            if (!PrefsHolder.alwaysShowWelcomeDialog) {
                return false
            }
        }
        // postValue applies later on the main thread, clearing the state so a repeat call does not
        // pass the check again.
        welcomeDialogState.postValue(false)
        // Suspends until the dialog reports an outcome; resumed ensures the continuation resumes
        // only once, because resuming twice throws, even if both listeners fire.
        return suspendCancellableCoroutine { continuation ->
            var resumed = false
            WelcomeDialog(activity, {
                if (!resumed) {
                    resumed = true
                    continuation.resume(true)
                }
                // Runs every time the first listener fires, even after the continuation has
                // already resumed.
                callback()
            }, {
                if (!resumed) {
                    resumed = true
                    continuation.resume(false)
                }
            }).show()
        }
    }

    fun refreshWeek() {
        val localNow = Calendar.getInstance()
        localNow.timeInMillis = DateUtils.startOfDay(System.currentTimeMillis())
        // Move back to the first day of the week
        localNow.add(Calendar.DAY_OF_MONTH, 1 - localNow[Calendar.DAY_OF_WEEK])
        val startOfWeek = localNow.timeInMillis
        val endOfWeek = DateUtils.endOfWeek(startOfWeek)

        viewModelScope.launch(Dispatchers.Main) {
            weekOneState.postValue(WorkoutRepository.getWeekRecords(startOfWeek, endOfWeek))
        }
        updateWeatherState()
        val context = AppContext.get()
        // The context is read before launching, on the calling thread.
        viewModelScope.launch {
            weekTwoState.postValue(WorkoutRepository.getRecentRecords(context))
        }
    }

    suspend fun queryExerciseList(activity: Activity, startOfWeek: Long): ArrayList<Any> {
        val list = ArrayList<Any>()
        // Only the fetch runs on the IO dispatcher; the list is returned on the caller's context.
        withContext(Dispatchers.IO) {
            list.addAll(WorkoutRepository.getExercises(activity, startOfWeek))
        }
        return list
    }

    fun updateWeatherState() {
        val location = UserProfile.getWeight()
        val x = UserProfile.getHeight()
        // The Location is built from the profile's weight and height, in that order; setting value
        // directly needs the main thread.
        locationState.value = Location(location.toFloat(), x.toFloat())
        refreshWeather()
    }

    fun refreshWeather() {
        viewModelScope.launch {
            WeatherRefresh.run()
        }
    }
}
