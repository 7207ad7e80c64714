package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zaldadex.workout.framework.mvi.MVIBaseVm
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty1

/** The day-streak screen's state. */
data class DayStreakState(
    val streakDays: Int = 0,
    val bestStreakDays: Int = 0,
    val weekRecords: List<Long> = emptyList(),
    val isNewRecord: Boolean = false,
    val isGoalReached: Boolean = false,
    val dayList: List<Long> = emptyList(),
    val targetDays: Int = 0,
    val lastUpdateTime: Long = 0L
) : java.io.Serializable

/** What the day-streak view asks of its view model. */
open class DayStreakIntent

/** Runs the action with the property's value now and whenever it changes. */
fun <S, A> MVIBaseVm<S, *, *>.observeState(owner: LifecycleOwner, a: KProperty1<S, A>, action: (A) -> Unit) {
    owner.lifecycleScope.launch {
        state.map { a.get(it) }.distinctUntilChanged().collect { action(it) }
    }
}

fun <S, A, B> MVIBaseVm<S, *, *>.observeState(
    owner: LifecycleOwner, a: KProperty1<S, A>, b: KProperty1<S, B>, action: (A, B) -> Unit
) {
    owner.lifecycleScope.launch {
        state.map { Pair(a.get(it), b.get(it)) }.distinctUntilChanged().collect { action(it.first, it.second) }
    }
}

fun <S, A, B, C> MVIBaseVm<S, *, *>.observeState(
    owner: LifecycleOwner, a: KProperty1<S, A>, b: KProperty1<S, B>, c: KProperty1<S, C>, action: (A, B, C) -> Unit
) {
    owner.lifecycleScope.launch {
        state.map { Triple(a.get(it), b.get(it), c.get(it)) }.distinctUntilChanged()
            .collect { action(it.first, it.second, it.third) }
    }
}

/** A click listener that lets one click through in each half second. */
fun View.setOnSingleClickListener(block: (View) -> Unit) = setOnClickListener(object : SafeClickListener() {
    override fun onSafeClick(view: View) = block(view)
})

/** Days between two times: how many midnights lie between them, in the device's time zone. */
object DateUtils {
    @JvmStatic
    fun daysBetween(from: Long, to: Long): Int = com.google.android.gms.internal.ads.DateTimeUtils.daysBetween(from, to)

    /** As daysBetween (the workout-info helpers' name). */
    @JvmStatic
    fun compareDay(from: Long, to: Long): Int = daysBetween(from, to)

    /** Start of the day of time. */
    @JvmStatic
    fun startOfDay(time: Long): Long = com.google.android.gms.internal.ads.DateTimeUtils.startOfDay(time)

    /** Last millisecond of the week that starts at startOfWeek. */
    @JvmStatic
    fun endOfWeek(startOfWeek: Long): Long {
        val calendar = java.util.Calendar.getInstance()
        calendar.timeInMillis = startOfWeek
        calendar.add(java.util.Calendar.DAY_OF_YEAR, 7)
        return calendar.timeInMillis - 1
    }
}
