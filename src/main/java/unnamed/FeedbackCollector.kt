package unnamed

import com.zaldadex.workout.framework.feature.me.feedback.FeedbackActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The feedback form's state collectors, started on its lifecycle scope: kind 0 shows the photo
 * list, kind 1 turns the send button on and off.
 */
class FeedbackCollector(
    private val activity: FeedbackActivity,
    completion: Continuation<*>?,
    private val kind: Int
) : Function2<CoroutineScope, Continuation<in Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<in Unit>): Any? {
        if (kind == 0) {
            activity.viewModel.photosFlow.onEach { activity.imageAdapter.setNewData(it.toMutableList()) }.launchIn(scope)
        } else {
            activity.viewModel.submitFlow.onEach { activity.binding.submitButton.isEnabled = it }.launchIn(scope)
        }
        return Unit
    }
}
