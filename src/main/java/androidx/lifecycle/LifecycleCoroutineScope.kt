package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class LifecycleCoroutineScope : CoroutineScope {
    abstract fun getLifecycle(): Lifecycle

    /**
     * Launches a coroutine that runs [block] through [whenStateAtLeast] with [Lifecycle.State.RESUMED].
     */
    fun launchWhenResumed(block: suspend CoroutineScope.() -> Unit): Job = launch {
        // The returned Job is the launched coroutine; cancelling it also ends the block.
        getLifecycle().whenStateAtLeast(Lifecycle.State.RESUMED, block)
    }
}
