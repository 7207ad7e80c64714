package unnamed;

import com.zaldadex.workout.framework.feature.me.feedback.FeedbackActivity;

/** The feedback form's keyboard callback: the bottom space follows the keyboard. */
public final class ViewTreeCallback {
    private final FeedbackActivity activity;

    public ViewTreeCallback(FeedbackActivity activity, int kind) {
        this.activity = activity;
    }

    public void invoke(boolean visible, int height) {
        FeedbackActivity.updateBottomViewHeight(activity, visible, height);
    }
}
