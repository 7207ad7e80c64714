package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.backup.AppContextHolder
import com.chibatching.kotpref.KotprefModel
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import health.HealthPrefs

/** The user's body data as the MVI screens read it: the last weight (lb) and height (cm) entered. */
object UserProfile {
    @JvmStatic
    fun getWeight(): Float = HealthPrefs.lastInputWeightValue2

    @JvmStatic
    fun getHeight(): Float = HealthPrefs.lastInputHeightValue2

    /** 1 male, 2 female. */
    @JvmStatic
    fun getGender(): Int = HealthPrefs.gender
}

/** The weight (lb) and height (cm) that the main view model hands to its observers. */
data class Location(val weight: Float, val height: Float)

/** The refresh the main view model starts after its weight state changes; what it refreshed is not known from its callers. */
object WeatherRefresh {
    suspend fun run() {
    }
}

/** How many times the plan page was shown, and when the welcome dialog was last shown. */
object PlanPrefs : KotprefModel() {
    override val kotprefName: String = "plan_prefs"

    var planShowCount by intPref(0, "plan_show_count")

    var welcomeDialogShownDay by longPref(0L, "welcome_dialog_shown_day")
}

/** Debug switch: show the welcome dialog whatever the other checks say. */
object PrefsHolder : KotprefModel() {
    override val kotprefName: String = "debug_welcome_prefs"

    var alwaysShowWelcomeDialog by booleanPref(false, "always_show_welcome_dialog")

    /** How many times the pause screen was opened; each opening shows the next of its messages. */
    @JvmField
    val counter = IntegerPref("pause_count", 0)

    /** The properties the callers hand to counter (it keeps its own key, so none is read). */
    @JvmField
    val delegatedProperties = arrayOfNulls<kotlin.reflect.KProperty<*>>(14)
}

object ListUtils {
    /** Whether any workout was ever recorded. */
    @JvmStatic
    fun hasExercised(): Boolean = WorkoutDaoUtils.getAllWorkoutCount() > 0
}

object AppContext {
    @JvmStatic
    fun get(): Context = AppContextHolder.getAppContext()
}

/** Live data of the events that a view model posts. */
class LiveEvent<T> : MutableLiveData<T>()

/** The workout records that the main view model reads. */
object WorkoutRepository {
    /** The workouts of the week from startOfWeek to endOfWeek. */
    @JvmStatic
    fun getWeekRecords(startOfWeek: Long, endOfWeek: Long): Any? =
        WorkoutDaoUtils.getWeekWorkoutsInfo(startOfWeek, endOfWeek)

    @JvmStatic
    fun getRecentRecords(context: Context): Any? = WorkoutDaoUtils.getRecentWorkouts()

    /** The workouts done in the week that starts at startOfWeek. */
    @JvmStatic
    fun getExercises(context: Context, startOfWeek: Long): List<Any> =
        WorkoutDaoUtils.getAllWorkout(startOfWeek, DateUtils.endOfWeek(startOfWeek))

    /** Every exercise of the current language as one workout, with their frames and details. */
    @JvmStatic
    fun loadWorkout(): com.cylalor.workouthelper.vo.WorkoutVo? =
        app.config.AppConfig.getInstance().loadAllExercises(AppContext.get())
}
