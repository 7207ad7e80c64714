package unnamed

import com.zaldadex.workout.framework.feature.me.feedback.FeedbackActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Keeps the feedback form's bottom above the keyboard: its bottom padding is the keyboard's height. */
class BottomViewHeightTask(
    private val activity: FeedbackActivity,
    private val visible: Boolean,
    private val height: Int,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<in Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<in Unit>): Any? {
        val root = activity.binding.rootLayout
        root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, if (visible) height else 0)
        return Unit
    }
}
