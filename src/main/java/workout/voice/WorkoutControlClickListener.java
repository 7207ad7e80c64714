/*
 * Shared click handling for the exercise screen's control buttons. A 500 ms debounce runs first,
 * then the view id selects either an EventBus post or a direct call on the fragment. The class is
 * abstract and casts itself to DoActionFragment.ClickListener in every branch, so it must be used
 * through that subclass; the cast throws for any other subclass once a known id is clicked.
 */
package workout.voice;

import android.view.View;

import zalledex.armworkoutformen.armexercises.R;

import app.challenge.DialogSoundListener;
import app.challenge.DoActionFragment;
import app.model.CheckOption;
import app.model.PlainOption;
import app.model.VisibilityOption;

import com.cylalor.workoutprocesslib.view.DialogSound;

import java.util.Calendar;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理运动控制按钮的点击事件
 *
 */
public abstract class WorkoutControlClickListener implements View.OnClickListener {

    /**
     * Time of the last accepted click in milliseconds; it starts at 0, so the first click passes.
     */
    public long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        // 500ms 内的重复点击忽略
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Example: of clicks at 1000 and 1400 ms, only the first is kept; a click at 1600 is
        // accepted. Ignored clicks do not move the timestamp.
        if (currentTime - lastClickTime > 500) {
            lastClickTime = currentTime;
        } else {
            return;
        }
        // Ids are compared one by one; a view matching none of them does nothing after the
        // debounce.
        if (R.id.action_iv_video == v.getId()) {
            // Checks that the fragment is set, then posts CheckOption with true; the help button
            // posts CheckOption with no argument.
            Objects.requireNonNull(((DoActionFragment.ClickListener) this).fragment);
            EventBus.getDefault().post(new CheckOption(true));
        } else if (R.id.action_iv_sound == v.getId()) {
            DoActionFragment fragment = ((DoActionFragment.ClickListener) this).fragment;
            // The sound dialog's DialogSoundListener is tied to the same fragment, and the session
            // is paused through setPauseState(true) as the dialog opens.
            DialogSound dialogSound = new DialogSound(fragment.getActivity());
            dialogSound.listener = new DialogSoundListener(fragment);
            dialogSound.show();
            fragment.setPauseState(true);

        } else if (R.id.action_iv_help == v.getId()) {
            Objects.requireNonNull(((DoActionFragment.ClickListener) this).fragment);
            EventBus.getDefault().post(new CheckOption());
        } else if (R.id.action_fab_pause == v.getId()) {
            // The pause button and the progress pause button post the same PlainOption.
            Objects.requireNonNull(((DoActionFragment.ClickListener) this).fragment);
            EventBus.getDefault().post(new PlainOption());
        } else if (R.id.action_btn_finish == v.getId()) {
            ((DoActionFragment.ClickListener) this).fragment.notifyActionFinished();
        } else if (R.id.action_btn_pre == v.getId()) {
            ((DoActionFragment.ClickListener) this).fragment.onPreviousClicked();
        } else if (R.id.action_btn_next == v.getId()) {
            ((DoActionFragment.ClickListener) this).fragment.postSkipEvent();
        } else if (R.id.action_debug_fab_finish == v.getId()) {
            Objects.requireNonNull(((DoActionFragment.ClickListener) this).fragment);
            // The debug finish button posts VisibilityOption rather than calling
            // notifyActionFinished as the finish button does.
            EventBus.getDefault().post(new VisibilityOption());
        } else if (R.id.action_progress_next_btn == v.getId()) {
            ((DoActionFragment.ClickListener) this).fragment.postSkipEvent();
        } else if (R.id.action_progress_pre_btn == v.getId()) {
            ((DoActionFragment.ClickListener) this).fragment.onPreviousClicked();
        } else if (R.id.action_progress_pause_btn == v.getId()) {
            Objects.requireNonNull(((DoActionFragment.ClickListener) this).fragment);
            EventBus.getDefault().post(new PlainOption());
        } else if (R.id.action_btn_back == v.getId()) {
            ((DoActionFragment.ClickListener) this).fragment.showExitDialog();
        }
    }

}
