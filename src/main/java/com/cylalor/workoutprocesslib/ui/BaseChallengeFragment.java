/*
 * Runs a 60-second timed challenge on top of the base action lifecycle. setupUi binds the views,
 * starts the action animation and builds a ChallengePresenter; once that presenter is ready, the
 * timer resumes and a CountdownRunnable is posted. Each TimerEvent posts the countdown while it is
 * positive and performs a one-time start step at zero. After that it counts elapsed seconds to 60,
 * updating the presenter, the time text and the progress ring, then posts a finished
 * ChallengeStateEvent. cancelTimer and resumeTimer also stop and restart the ProgressLayout,
 * keeping it in step with the shared timer. The exit dialog reports a different state depending on
 * whether any second has elapsed.
 */
package com.cylalor.workoutprocesslib.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import zalledex.armworkoutformen.armexercises.R;

import core.base.workout.TimeFormatter;
import core.base.workout.event.ChallengeStateEvent;
import core.base.workout.event.TimerEvent;
import core.base.workout.notification.NotificationHelper;
import core.base.workout.callback.CountdownRunnable;
import core.base.workout.callback.SoundListener;
import core.base.workout.control.ActionPresenter;
import core.base.workout.control.ChallengePresenter;

import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.widget.ActionPlayer;
import com.cylalor.workoutprocesslib.view.DialogExerciseExit;
import com.cylalor.workoutprocesslib.view.DialogSound;
import com.cylalor.workoutprocesslib.view.ProgressLayout;
import com.cylalor.workoutprocesslib.view.SwipeView;

import org.greenrobot.eventbus.EventBus;

public class BaseChallengeFragment extends BaseActionFragment implements View.OnClickListener, SwipeView.SwipeListener {
    /**
     * Set to 0 in the static block; nothing in this class reads it.
     */
    public static final int INITIAL_COUNTDOWN;
    /**
     * Seconds counted after the countdown, from 0 to 60. They drive the time text, the progress
     * ring and the state reported on exit.
     */
    public int elapsedSeconds;
    /**
     * Above zero means the pre-start countdown, 0 triggers the start step, and -1 means the
     * challenge is running.
     */
    public int countdown = 3;

    public ImageButton backButton;
    public ImageView soundButton;
    public TextView timeText;
    public TextView totalTimeText;
    public TextView actionNameText;
    public ImageView actionImage;
    public SwipeView swipeView;
    public ViewGroup mainContainer;
    public ProgressLayout progressLayout;
    public TextView countdownText;
    public TextView debugText; // debug tts text

    static {
        INITIAL_COUNTDOWN = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentActivity context = getActivity();
        // Clears the notification that onTimerEvent starts when the challenge begins.
        NotificationHelper.Notifier.clear(context);
    }

    @Override
    public void resumeTimer() {
        super.resumeTimer();
        // The ring runs only after the countdown. It is set one behind the elapsed count: at 10
        // elapsed seconds it restarts at 9, on a 0–59 scale.
        if (progressLayout != null && countdown <= 0) {
            progressLayout.setCurrentProgress(elapsedSeconds - 1);
            progressLayout.start();
        }
    }

    /**
     * While the countdown runs, timeText shows only str2 and
     * totalTimeText is empty; afterwards timeText shows str and
     * totalTimeText shows "/" followed by str2.
     */
    public void updateTimeText(String str, String str2) {
        if (countdown <= 0) {
            if (timeText != null) {
                timeText.setText(str);
            }
            if (totalTimeText != null) {
                totalTimeText.setText("/" + str2);
            }
        } else {
            if (timeText != null) {
                timeText.setText(str2);
            }
            if (totalTimeText != null) {
                totalTimeText.setText("");
            }
        }
    }

    /**
     * The parameter shadows the `state` field; it is the challenge outcome sent on the bus, and
     * the field is left unchanged.
     */
    public void postStateChange(final int state) {
        cancelTimer();
        EventBus.getDefault().post(new ChallengeStateEvent(state, false));
    }

    public void onTimeUp() {
    }

    public final void showChallengeExitDialog() {
        setPausedForDialog(true);
        DialogExerciseExit dialog = new DialogExerciseExit();
        dialog.listener = new DialogExerciseExit.ExitListener() {
            @Override
            public void onExit(boolean reminder) {
            }

            @Override
            public void onExitRequested() {
                // 2 once at least one second has counted, else 0: an exit at 0 s posts 0.
                postStateChange(elapsedSeconds >= 1 ? 2 : 0);
            }

            @Override
            public void onExitRequestedWithFlag() {
                // Same outcome rule as onExitRequested, but the event carries a true flag.
                int state = elapsedSeconds >= 1 ? 2 : 0;
                cancelTimer();
                EventBus.getDefault().post(new ChallengeStateEvent(state, true));
            }

            @Override
            public void dismiss() {
                setPausedForDialog(false);
            }
        };
        dialog.show(getFragmentManager(), "DialogExit");
    }

    @Override
    public int getLayout() {
        return R.layout.wp_fragment_challenge;
    }

    @Override
    public void onBackPressed() {
        // Back always opens the exit dialog, which pauses the challenge.
        showChallengeExitDialog();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.challenge_btn_back) {
            showChallengeExitDialog();
        } else if (id == R.id.challenge_iv_sound) {
            // The sound dialog is shown, and the challenge is paused through setPausedForDialog.
            DialogSound dialog = new DialogSound(getActivity());
            dialog.listener = new SoundListener(this);
            dialog.showDialog();
            setPausedForDialog(true);
        } else if (id == R.id.challenge_tv_debug_tts) {
            // presenter was replaced with a ChallengePresenter in setupUi, so the cast holds once
            // setupUi has run.
            ChallengePresenter presenter = (ChallengePresenter) this.presenter;
            debugText.setText(presenter.getTtsStatus(getActivity()) + "\n"
                    + presenter.getTtsDetail(getActivity()) + "\n"
                    + getActivity().getString(R.string.wp_challenge_almost_there));
        }
    }

    @Override
    public void onTimerEvent(TimerEvent event) {
        super.onTimerEvent(event);
        if (!isDataReady()) {
            return;
        }
        // Ticks that arrive while hidden are ignored; the elapsed time does not advance.
        if (state == stateHidden) {
            return;
        }
        // While counting down, each tick posts the current value to the countdown text's queue.
        if (countdown > 0) {
            try {
                countdownText.post(new CountdownRunnable(this, countdown));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Runs once, because countdown becomes -1. It hides the countdown, starts the notification
        // and shows "00:00" against the 60 s total.
        if (countdown == 0) {
            countdown = -1;
            countdownText.setVisibility(View.GONE);
            FragmentActivity activity = getActivity();
            NotificationHelper.Starter.start(activity, presenter.getNotificationData(activity), true);
            updateTimeText("00:00", TimeFormatter.formatTime(60000));
        } else if (elapsedSeconds < 60) {
            if (progressLayout != null && !progressLayout.isRunning()) {
                progressLayout.start();
            }
            sessionTicks++;
            elapsedSeconds++;
            presenter.updateProgress(getActivity(), elapsedSeconds, 60, isSoundOn(), debugText);

            String str = TimeFormatter.formatTime(60000);
            updateTimeText(TimeFormatter.formatTime(elapsedSeconds * 1000), str);
        } else {
            postStateChange(1);
        }
    }

    @Override
    public void cancelTimer() {
        super.cancelTimer();
        if (progressLayout != null && progressLayout.isRunning()) {
            progressLayout.stop();
        }
    }

    @Override
    public boolean shouldUseTimer() {
        // Turns on the base class's timer handling for this mode.
        return true;
    }

    @Override
    public void initViews() {
        // findView returns null when the view is missing, and most later uses check for that.
        mainContainer = (ViewGroup) findView(R.id.challenge_main_container);
        backButton = (ImageButton) findView(R.id.challenge_btn_back);
        actionImage = (ImageView) findView(R.id.challenge_iv_action);
        soundButton = (ImageView) findView(R.id.challenge_iv_sound);
        timeText = (TextView) findView(R.id.challenge_tv_time);
        totalTimeText = (TextView) findView(R.id.challenge_tv_total_time);
        actionNameText = (TextView) findView(R.id.challenge_tv_action_name);
        swipeView = (SwipeView) findView(R.id.challenge_swipe_view);
        progressLayout = (ProgressLayout) findView(R.id.challenge_progress_bar);
        countdownText = (TextView) findView(R.id.challenge_tv_countdown);
        debugText = (TextView) findView(R.id.challenge_tv_debug_tts);
    }

    @Override
    public String getModeName() {
        return "Challenge";
    }

    @Override
    public void setupUi() {
        super.setupUi();

        // Starts active whatever the fragment state held before.
        state = 10;
        applyStatusBarPadding(mainContainer);

        if (backButton != null) {
            // The back button is hidden, so exit goes through onBackPressed.
            backButton.setVisibility(View.GONE);
        }
        if (timeText != null) {
            String str = "00:00";
            String str2 = TimeFormatter.formatTime(60000);
            updateTimeText(str, str2);
        }
        if (soundButton != null) {
            soundButton.setOnClickListener(this);
        }
        if (actionNameText != null) {
            actionNameText.setText(workoutData.getExerciseInfo().name);
        }

        // The player is built only when frames exist for the current action and the image view was
        // found.
        ActionFrames actionFrames = workoutData.
                getActionFrames(workoutData.getCurrentAction().actionId);
        if (actionFrames != null && actionImage != null) {
            actionPlayer = new ActionPlayer(getActivity(), actionImage, actionFrames);
            actionPlayer.play();
            actionPlayer.pause(false);
        }
        if (swipeView != null) {
            swipeView.setSwipeListener(this);
        }
        if (progressLayout != null) {
            // The ring covers 0–59, one step per second of the minute.
            progressLayout.setAutoProgress(true);
            progressLayout.setMaxProgress(59);
            progressLayout.setCurrentProgress(0);
        }
        if (debugText != null) {
            debugText.setVisibility(View.GONE);
            // Debug tts issue
            debugText.setOnClickListener(this);
        }

        // Replaces any earlier presenter. init gets the 60-second length, and onReady starts the
        // timer and the first countdown post.
        presenter = new ChallengePresenter(workoutData);
        presenter.init(getActivity(), 60,
                new ActionPresenter.ReadyCallback() {
                    @Override
                    public void onReady() {
                        resumeTimer();
                        try {
                            countdownText.post(new CountdownRunnable(BaseChallengeFragment.this, countdown));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
