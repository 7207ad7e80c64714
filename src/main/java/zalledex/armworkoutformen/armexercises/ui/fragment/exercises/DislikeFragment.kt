/*
 * Shows a feedback overlay for one exercise, where each of four reason views logs an analytics
 * event and then closes the feedback. newInstance stores the exercise id, workout id, day and
 * index in the fragment arguments, and initData copies them into fields. Click listeners read
 * those fields at tap time to build the event detail string. finishDislikeFeedback then hands
 * control back to the current action fragment of the host ExerciseActivity.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.exercises

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity
import com.zaldadex.workout.base.BaseFragment
import com.cylalor.workoutprocesslib.ui.BaseActionFragment
import lib.analytics.event.EventLogger
import lib.common.ui.toast.ToastUtils

/**
 * 对某个动作出现反馈
 */
class DislikeFragment : BaseFragment() {
    private lateinit var closeTv: View
    private lateinit var hurtedTv: View
    private lateinit var dontknowTv: View
    private lateinit var hardTv: View

    /**
     * These stay 0 when the fragment has no arguments, so the logged detail then carries zeros.
     */
    private var workoutId = 0L
    private var exerciseId = 0
    private var exerciseIndex = 0
    override fun getLayout(): Int {
        return R.layout.layout_dislike
    }

    override fun initView() {
        super.initView()

        hardTv = rootView.findViewById(R.id.tv_too_hard)
        dontknowTv = rootView.findViewById(R.id.tv_dont_know)
        hurtedTv = rootView.findViewById(R.id.tv_hurted)
        closeTv = rootView.findViewById(R.id.tv_close)

        val container = requireView().findViewById<ConstraintLayout>(R.id.container)
        container.setOnClickListener(NoOpClickListener)//避免点击传递到下面的布局

        // The number given to each listener becomes the last segment of the logged detail.
        closeTv.setOnClickListener(ReasonClickListener(0, this))
        hardTv.setOnClickListener(ReasonClickListener(1, this))
        dontknowTv.setOnClickListener(ReasonClickListener(2, this))
        hurtedTv.setOnClickListener(ReasonClickListener(3, this))
    }

    override fun initData() {
        super.initData()

        val bundle = arguments
        if (bundle != null) {
            //获取动作id
            exerciseId = bundle.getInt("id")
            workoutId = bundle.getLong("workoutId")
            bundle.getInt("workoutDay")
            exerciseIndex = bundle.getInt("index")
        }
    }

    /**
     * The branches differ only in the trailing reason digit. The index is made 1-based and padded
     * to two digits below 10. For example, workoutId 12345, exerciseIndex 3, exerciseId 7 and
     * reason 1 give "345&04&7&1", while exerciseIndex 10 gives "11" unpadded. Logging always
     * happens before finishing the feedback.
     */
    class ReasonClickListener(var reason: Int, val fragment: DislikeFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (reason == 0) {
                val context = fragment.requireHostActivity()
                val index = fragment.exerciseIndex + 1
                // detail: workoutId%1000 & two-digit index & exercise id & reason
                val detail = "${fragment.workoutId % 1000}&${if (index >= 10) "" else "0"}$index&${fragment.exerciseId}&0"
                EventLogger.logEvent(context, "exe_click_dislike_reason", detail)
                fragment.finishDislikeFeedback()
            } else if (reason == 1) {
                val context = fragment.requireHostActivity()
                val index = fragment.exerciseIndex + 1
                val detail = "${fragment.workoutId % 1000}&${if (index >= 10) "" else "0"}$index&${fragment.exerciseId}&1"
                EventLogger.logEvent(context, "exe_click_dislike_reason", detail)
                fragment.finishDislikeFeedback()
            } else if (reason == 2) {
                val context = fragment.requireHostActivity()
                val index = fragment.exerciseIndex + 1
                val detail = "${fragment.workoutId % 1000}&${if (index >= 10) "" else "0"}$index&${fragment.exerciseId}&2"
                EventLogger.logEvent(context, "exe_click_dislike_reason", detail)
                fragment.finishDislikeFeedback()
            } else if (reason == 3) {
                val context = fragment.requireHostActivity()
                val index = fragment.exerciseIndex + 1
                val detail = "${fragment.workoutId % 1000}&${if (index >= 10) "" else "0"}$index&${fragment.exerciseId}&3"
                EventLogger.logEvent(context, "exe_click_dislike_reason", detail)
                fragment.finishDislikeFeedback()
            } else {
                // Any reason outside 0–3 throws instead of logging.
                throw NullPointerException()
            }
        }
    }

    /**
     * A single shared instance whose only job is to consume taps on the overlay container.
     */
    object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

        }

    }

    /**
     * Returns without any effect if the fragment is detached, has no activity, or is hosted by
     * something other than ExerciseActivity.
     */
    private fun finishDislikeFeedback() {
        if (!isAdded) {
            return
        }
        if (activity == null) {
            return
        }
        val activity = requireHostActivity()
        if (activity !is ExerciseActivity) {
            return
        }
        val currFragment: BaseActionFragment = activity.currFragment
        // Current fragments of any other type get no follow-up.
        if (currFragment is MyDoActionFragment) {
            //动作详情
            currFragment.showFeedbackSuccess()
        } else if (currFragment is MyReadyFragment) {
            //倒计时页面
            currFragment.setPausedForDialog(false)

            // Unpausing and resuming the presenter lets the ready countdown continue after the
            // overlay closes.
            currFragment.presenter?.resume()
            val tf = currFragment.childFragmentManager.beginTransaction()
            // The overlay is looked up by the "DislikeFragment" tag in the ready fragment's child
            // manager, so it must have been added there under that tag. The transaction is
            // committed only when that lookup succeeds. commitAllowingStateLoss lets the removal
            // run even after state has been saved.
            val fragment = currFragment.childFragmentManager.findFragmentByTag("DislikeFragment")
            if(fragment!=null){
                tf.remove(fragment!!)
                tf.commitAllowingStateLoss()
            }

            // This is null when the ready fragment has no view, and it is passed as-is to the
            // toast.
            val content = currFragment.view?.findViewById<ConstraintLayout>(R.id.ready_main_container)
            ToastUtils.showToast(currFragment.activity, content, currFragment.getString(R.string.feedback_success_reply), R.drawable.icon_toast_success)
        }
    }

    companion object {

        const val DEFAULT_STATE = 0

        @JvmStatic
        fun newInstance(exerciseId: Int, workoutId: Long, workoutDay: Int, index: Int): DislikeFragment {
            val args = Bundle()
            args.putInt("id", exerciseId)
            args.putLong("workoutId", workoutId)
            args.putInt("workoutDay", workoutDay)
            args.putInt("index", index)
            val fragment = DislikeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
