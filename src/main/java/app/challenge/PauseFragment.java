/*
 * Shows the paused state of an exercise: the action's frame animation, its name, its count (a
 * formatted duration for timed actions, "x N" otherwise) and a "next i/n" label. The buttons do
 * not act directly. Each posts an event on the default EventBus: LabelOption for resume and back,
 * CheckOption for the bottom area and ToggleOption for next. The reaction is left to the
 * subscribers. When no workout data is present, bindViews stops after setting up the background,
 * and the rest of the screen stays unbound.
 */
package app.challenge;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import zalledex.armworkoutformen.armexercises.R;
import app.exercise.ExerciseVo;
import app.model.CheckOption;
import app.model.LabelOption;
import app.model.ToggleOption;
import permission.guide.UnitConverter;

import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.widget.ActionPlayer;

public class PauseFragment extends BaseWorkoutFragment implements View.OnClickListener {

    public ViewGroup mainContainer;
    public TextView resumeButton;
    public ImageView actionImage;
    public TextView actionName;
    public View bottomLayout;
    public TextView nextButton;
    public TextView actionCount;
    public TextView nextLabel;

    @Override
    public int getLayoutId() {
        return R.layout.wp_fragment_pause;
    }

    @Override
    public void initViews() {
        progressBar = (ProgressBar) findViewSafe(R.id.pause_progress_bar);
        containerGroup = (LinearLayout) findViewSafe(R.id.pause_progress_bg_layout);
        resumeButton = (TextView) findViewSafe(R.id.pause_btn_resume);
        actionName = (TextView) findViewSafe(R.id.pause_tv_action_name);
        actionImage = (ImageView) findViewSafe(R.id.pause_iv_action);
        CardView nativeAdLayout = (CardView) findViewSafe(R.id.pause_ly_native_ad);
        mainContainer = (ViewGroup) findViewSafe(R.id.pause_main_container);
        bottomLayout = findViewSafe(R.id.pause_ly_bottom);
        nextButton = (TextView) findViewSafe(R.id.pause_btn_next);
        actionCount = (TextView) findViewSafe(R.id.pause_tv_action_count);
        nextLabel = (TextView) findViewSafe(R.id.pause_tv_next);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.pause_btn_resume) {
            // Resume posts the same LabelOption as onBackPressed, so both leave the pause through
            // the same event.
            org.greenrobot.eventbus.EventBus.getDefault().post(new LabelOption());
        } else if (id == R.id.pause_ly_bottom) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new CheckOption());
        } else if (id == R.id.pause_btn_next) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ToggleOption());
        }
    }

    @Override
    public String getTitleText() {
        return "Pause";
    }

    @Override
    public void bindViews() {
        super.bindViews();
        System.currentTimeMillis();
        // A failure while setting the background or padding is only logged, so the rest of the
        // screen can still be bound.
        try {
            mainContainer.setBackgroundResource(R.drawable.wp_bg_exercise_rest);
            applyStatusBarPadding(mainContainer);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Without workout data nothing below can be read, so no click listeners are attached; back
        // still works through onBackPressed.
        if (!hasWorkoutData()) {
            return;
        }

        // An OutOfMemoryError while building the frame animation is caught and logged, so the
        // name, count and buttons are still bound.
        try {

            ActionFrames frames = workoutData.getActionFrames(
                    workoutData.getCurrentActionVo().actionId);

            actionPlayer = new ActionPlayer(getContext(),
                    actionImage,
                    frames
            );
            actionPlayer.i();
            actionPlayer.n(false);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (resumeButton != null) {
            resumeButton.setOnClickListener(this);
        }
        if (actionName != null) {
            ExerciseVo vo = workoutData.getActionInfo();
            actionName.setText(vo.name);
        }
        if (actionCount != null) {
            String text;
            // For timed actions, time holds seconds and is converted to milliseconds for
            // formatDuration, so 30 becomes 30000; a repetition action shows, for example, "x 12".
            if (workoutData.isTimeAction()) {
                text = UnitConverter.formatDuration(workoutData.getCurrentActionVo().time * 1000);
            } else {
                text = "x " + workoutData.getCurrentActionVo().time;
            }
            actionCount.setText(text);
        }
        if (nextLabel != null) {
            int size = workoutData.actionList.size();
            // currentIndex is zero-based, so index 2 in a list of 10 actions reads as the wp_next
            // text followed by "3/10".
            nextLabel.setText(getString(R.string.wp_next) + " " + (workoutData.currentIndex + 1) + "/" + size);
        }
        if (bottomLayout != null) {
            bottomLayout.setOnClickListener(this);
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(this);
        }
        setupProgressBar(progressBar, containerGroup);
    }

    @Override
    public void onBackPressed() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new LabelOption());
    }

    @Override
    public Animation getFragmentAnimation(boolean b, int i) {
        return null;
    }
}
