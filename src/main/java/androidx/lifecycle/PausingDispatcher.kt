package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Runs [block] on the main thread through a [PausingDispatcher] that a [LifecycleController]
 * drives for [minState].
 */
internal suspend fun Lifecycle.whenStateAtLeast(
    minState: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
): Unit = withContext(Dispatchers.Main.immediate) {
    // There must be a parent job; without one, this throws IllegalStateException before any
    // dispatcher exists.
    val job = coroutineContext[Job] ?: error("when[State] methods should have a parent job")
    val dispatcher = PausingDispatcher()
    val controller = LifecycleController(this@whenStateAtLeast, minState, dispatcher.w, job)

    try {
        withContext(dispatcher, block)
    } finally {
        // This runs whether the block returns, throws or is cancelled.
        controller.a()
    }
}
