/*
 * Runs the rest screen between workout actions. bindViews fills the views from the shared
 * workoutData, sizes the countdown from the rest value of the action just finished, and ends by
 * resetting the timer. Each timer event on the main thread takes one second off remainingSeconds
 * and hands the new value to the Speaker controller, until the count reaches zero or the rest is
 * skipped. The skip button, the add-time button and the bottom area post navigation events on the
 * EventBus, and the hosting activity answers them by swapping fragments. Adding time extends both
 * counters by the same amount, so the elapsed part stays where it was.
 */
package app.challenge;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.audio.MediaAudioHelper;
import app.audio.player.BackupHelper;
import app.model.CheckOption;
import app.model.ListOption;
import app.model.ValueHolder;
import zalledex.armworkoutformen.armexercises.R;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import permission.guide.UnitConverter;
import workout.data.SharedData;
import workout.voice.CountdownTimer;
import workout.voice.RestTimeCounter;
import workout.voice.Speaker;
import workout.voice.SpeakerRest;

import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.widget.ActionPlayer;
import com.cylalor.workoutprocesslib.view.CountDownView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class RestFragment extends BaseWorkoutFragment implements View.OnClickListener {
    public ConstraintLayout mainContainer;
    public ImageView actionImage;
    public TextView addTimeView;
    public View skipButton;
    public TextView actionCountView;
    public TextView nextView;
    public TextView actionNameView;
    public CountDownView countDownView;
    public ViewGroup nativeAdLayout;
    public View bottomLayout;

    @Override
    public void stopTimer() {
        super.stopTimer();
        if (countDownView != null) {
            countDownView.b();
        }
    }

    @Override
    public String getTitleText() {
        return "Rest";
    }

    @Override
    public int getLayoutId() {
        return R.layout.wp_fragment_rest;
    }

    public int getBackgroundResId() {
        return R.drawable.wp_bg_exercise_rest;
    }

    @Override
    public void initViews() {
        // Later code null-checks most of these fields before using them.
        countDownView = (CountDownView) findViewSafe(R.id.rest_countdown_view);
        actionImage = (ImageView) findViewSafe(R.id.rest_iv_action);
        skipButton = findViewSafe(R.id.rest_btn_skip);
        mainContainer = (ConstraintLayout) findViewSafe(R.id.rest_main_container);
        nativeAdLayout = (ViewGroup) findViewSafe(R.id.rest_native_ad_layout);
        // progressBar and containerGroup are inherited fields; bindViews passes both to
        // setupProgressBar.
        progressBar = (ProgressBar) findViewSafe(R.id.rest_progress_bar);
        containerGroup = (LinearLayout) findViewSafe(R.id.rest_progress_bg_layout);
        actionNameView = (TextView) findViewSafe(R.id.rest_tv_action_name);
        bottomLayout = findViewSafe(R.id.rest_ly_bottom);
        addTimeView = (TextView) findViewSafe(R.id.rest_tv_add_time);
        actionCountView = (TextView) findViewSafe(R.id.rest_tv_action_count);
        nextView = (TextView) findViewSafe(R.id.rest_tv_next);

    }

    /**
     * Seconds still to rest. onTimerEvent takes one off per event and stops the timer once it is
     * 0; bindViews replaces the starting 30.
     */
    public int remainingSeconds = 30;
    /**
     * Set from isExiting() in bindViews and only passed on to the controller's onTick.
     */
    public boolean countUp = false;
    /**
     * Set by skipRest and cleared in bindViews; the next timer event sees it and stops the timer
     * instead of counting down.
     */
    public boolean skipped = false;
    /**
     * Full length of this rest in seconds. Elapsed rest is computed as totalRestSeconds minus
     * remainingSeconds by resetTimer, addRestTime and skipRest.
     */
    public int totalRestSeconds = 10;

    @Override
    public void bindViews() {
        super.bindViews();
        try {
            // Setting a large background drawable can run out of memory; the error is printed and
            // binding carries on without it.
            mainContainer.setBackgroundResource(getBackgroundResId());
            applyStatusBarPadding(mainContainer);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        skipped = false;
        // Set before the data check. While it stays 10, resetTimer hands 0 to the countdown view
        // instead of the elapsed seconds.
        playState = 10;

        if (!hasWorkoutData()) {
            return;
        }
        MediaAudioHelper.counter = 2;
        controller = createTimerController();
        countUp = isExiting();

        // Both counters start equal, so elapsed rest is 0; a finished action with rest 20 gives 20
        // and 20.
        remainingSeconds = totalRestSeconds = computeRestSeconds();
        controller.prepare(getContext(), isSoundOn());

        if (isAdded()) {
            if (countDownView != null) {
                countDownView.setProgressDirection(1);
                // setSpeed receives the rest length in seconds, and addRestTime calls it again
                // with the new total.
                countDownView.setOnCountdownEndListener(new CountDownEndListener(this));
                countDownView.setSpeed(totalRestSeconds);
                // The line width is 4 dp converted to pixels; at density 2.75 that is 11 px.
                float density = getResources().getDisplayMetrics().density;
                countDownView.setProgressLineWidth(density * 4.0f);
                countDownView.setTextColor(getResources().getColor(R.color.wp_white));
                countDownView.setShowProgressDot(false);
            }
        }
        if (skipButton != null) {
            skipButton.setOnClickListener(this);
        }
        actionNameView.setText(workoutData.getCurrentExercise().name);

        // Timed actions show time as a duration, multiplied by 1000 into milliseconds for
        // formatDuration. Counted actions show it as repetitions, so time 12 gives "x 12".
        if (actionCountView != null) {
            String timeString;
            if (workoutData.isTimedAction()) {
                timeString = UnitConverter.formatDuration(workoutData.getCurrentAction().time * 1000);
            } else {
                timeString = "x " + workoutData.getCurrentAction().time;
            }
            actionCountView.setText(timeString);
        }

        if (nextView != null) {
            int totalActions = workoutData.actionList.size();
            // Shows the label, the 1-based position and the action count; index 2 of 10 actions
            // gives "<label> 3/10".
            nextView.setText(getNextLabel() + " " +
                    (workoutData.currentIndex + 1) + "/" + String.valueOf(totalActions));
        }

        if (bottomLayout != null) {
            bottomLayout.setOnClickListener(this);
        }
        setupProgressBar(progressBar, containerGroup);
        showAddTimeButton();

        SharedData wData = workoutData;
        // Frames are looked up by the current action's id. The player is built only when frames
        // exist and the image view was found.
        ActionFrames actionFrames = wData.getActionFrames(wData.getCurrentAction().actionId);
        if (actionFrames != null && actionImage != null) {
            actionPlayer = new ActionPlayer(getActivity(), actionImage, actionFrames);
            actionPlayer.i();
            actionPlayer.n(false);
        }

        // Runs last, so the countdown view starts from the state set above.
        resetTimer();
    }

    public Speaker createTimerController() {
        return new SpeakerRest(workoutData);
    }

    /**
     * Reads the rest value of the action before currentIndex. It falls back to 30 seconds when the
     * fragment is detached, the data is missing, the index is out of range or 0, the previous
     * entry is null, or its rest is 0. For example, currentIndex 3 with a rest of 15 on action 2
     * gives 15.
     */
    public int computeRestSeconds() {
        int defaultRest = 30;

        if (isAdded() && hasWorkoutData()) {
            SharedData wData = workoutData;
            List<ActionListVo> actionVos = wData.actionList;
            int actionIndex = wData.currentIndex;
            if (actionIndex >= 0 && actionIndex < actionVos.size()) {
                // the rest time belongs to the action that was just finished
                int currentIndex = actionIndex - 1;
                if (currentIndex < 0) {
                    return defaultRest;
                }
                ActionListVo previousAction = actionVos.get(currentIndex);
                if (previousAction == null) {
                    return defaultRest;
                }
                return previousAction.rest != 0 ? previousAction.rest : defaultRest;
            }
        }
        return defaultRest;
    }

    @Override
    public void resetTimer() {
        super.resetTimer();
        if (countDownView == null) {
            return;
        }
        // Otherwise the elapsed seconds are passed; a total of 30 with 12 remaining passes 18.
        if (playState == 10) {
            countDownView.c(0);
        } else {
            countDownView.c(totalRestSeconds - remainingSeconds);
        }
    }

    /**
     * Adds 20 seconds to both counters, so elapsed time is unchanged: total 30 and remaining 12
     * become 50 and 32, still 18 elapsed. The button is hidden, so this can run only once per bind
     * of the rest screen.
     */
    public void addRestTime() {
        remainingSeconds += 20;
        addTimeView.setVisibility(View.INVISIBLE);
        totalRestSeconds += 20;
        if (countDownView != null) {
            countDownView.setSpeed(totalRestSeconds);
            countDownView.c(totalRestSeconds - remainingSeconds);
            CountdownTimer.getInstance().restart();
        }
        SharedPreferences prefs = getActivity().getSharedPreferences("WorkoutPreference", 0);
        // The stored count decides the tip: it shows when the count was already 3 or more before
        // this add. The count plus one then goes to RestTimeCounter, and the activity sets it back
        // to 0 when a workout starts.
        int addCount = prefs.getInt("cache_add_rest_time_count", 0);
        if (addCount >= 3) {
            Toast.makeText(getActivity(), getString(R.string.wp_tip_add_rest_time), Toast.LENGTH_SHORT).show();
        }
        addCount++;
        RestTimeCounter.setCount(getActivity(), addCount);
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rest_btn_skip) {
            skipRest();
        } else if (id == R.id.rest_ly_bottom) {
            // CheckOption makes the activity open the info screen over this one.
            EventBus.getDefault().post(new CheckOption());
        } else if (id == R.id.rest_tv_add_time) {
            addRestTime();
        }
    }

    public void skipRest() {
        if (!hasWorkoutData()) {
            return;
        }
        // Records only the elapsed part; a total of 30 with 12 left records 18.
        workoutData.recordRestTime(totalRestSeconds - remainingSeconds);
        skipped = true;
        if (getArguments() != null) {
            getArguments().putInt("switch_direction", 0);
        }
        // ListOption makes the activity replace this screen with a new exercise fragment.
        EventBus.getDefault().post(new ListOption());

        workoutData.started = false;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerEvent(ValueHolder event) {
        super.onTimerEvent(event);
        try {
            if (!hasWorkoutData()) {
                return;
            }
            // The end check runs before the decrement. The tick that brings remaining to 0 still
            // reaches the controller with 0, and the following event stops the timer; a skip stops
            // it on the next event.
            if (remainingSeconds == 0 || skipped) {
                stopTimer();
                return;
            }
            // In play state 11, events are ignored and remainingSeconds keeps its value.
            if (playState == 11) {
                return;
            }
            remainingSeconds--;
            controller.onTick(getActivity(), remainingSeconds, totalRestSeconds, countUp, hasPendingEvents(), isSoundOn());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getNextLabel() {
        return getString(R.string.wp_next);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isChallenge() {
        return true;
    }

    public void showAddTimeButton() {
        TextView addTimeTv = addTimeView;
        if (addTimeTv == null) {
            return;
        }

        // Called from bindViews, so each new rest fragment shows the add-time button again after
        // addRestTime hid it.
        addTimeTv.setBackgroundResource(R.drawable.wp_bg_btn_add_rest_time_ripple);
        addTimeTv.setVisibility(View.VISIBLE);
        addTimeTv.setOnClickListener(RestFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the BackupHelper for the host activity when the view goes; the activity does
        // the same in its own onDestroy.
        BackupHelper.INSTANCE.release(getActivity());
    }

}
