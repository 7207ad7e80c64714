/*
 * Runs a fixed 60-second challenge round. bindViews sets up the texts, the ActionPlayer and a
 * SpeakerChallenge, and when the speaker reports done, resetTimer restarts the shared timer and
 * the first CountdownRunnable is posted. Each later ValueHolder event steps the round:
 * countdownValue counts 3, 2 and 1 through posted CountdownRunnables, the 0 step shows the start
 * text and moves countdownValue to -1, and further events add one to secondsDone until 60. After
 * that, finishWorkout posts SizeHolder(1, false). Pauses from the exit dialog, the sound dialog
 * and the lifecycle all go through the base play state.
 */
package app.challenge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import zalledex.armworkoutformen.armexercises.R;

import app.audio.player.BackupHelper;

import org.greenrobot.eventbus.EventBus;

import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.widget.ActionPlayer;
import com.cylalor.workoutprocesslib.view.DialogSound;
import com.cylalor.workoutprocesslib.view.ProgressLayout;
import com.cylalor.workoutprocesslib.view.SwipeView;

import dialog.ExitDialog;

import java.util.Objects;

import app.model.SizeHolder;
import app.model.ValueHolder;

import permission.guide.UnitConverter;

import workout.voice.Speaker;
import workout.voice.SpeakerChallenge;

public class ChallengeFragment extends BaseWorkoutFragment implements View.OnClickListener, SwipeView.SwipeListener {

    /**
     * Seconds counted since the countdown ended, from 0 to 60; it also chooses the exit result
     * code.
     */
    public int secondsDone;

    /**
     * Lowered by CountdownRunnable when each posted runnable runs, not when it is posted; it
     * reaches 0 for the start step and is then held at -1.
     */
    public int countdownValue = 3;

    public TextView timeText;
    public TextView totalTimeText;
    public TextView countdownText;
    public ImageView soundButton;
    public ImageView actionImage;
    public TextView actionNameText;
    public ImageButton backButton;
    public ViewGroup mainContainer;
    public ProgressLayout progressLayout;
    public TextView ttsDebugText;
    public SwipeView swipeView;

    @Override
    public void stopTimer() {
        // Also stops the ProgressLayout so its auto progress does not keep advancing while the
        // timer is stopped.
        super.stopTimer();
        if (progressLayout != null && progressLayout.isRunning()) {
            progressLayout.stop();
        }
    }

    @Override
    public String getTitleText() {
        return "Challenge";
    }

    @Override
    public void bindViews() {
        super.bindViews();

        // Forces the running state before the round starts, whatever state was set before.
        playState = 10;
        applyStatusBarPadding(mainContainer);
        if (backButton != null) {
            backButton.setVisibility(View.GONE);
        }
        int totalSeconds = 60;
        if (timeText != null) {
            // countdownValue is still 3 here, so updateTimeTexts shows the total in timeText and
            // blanks totalTimeText.
            updateTimeTexts("00:00", UnitConverter.formatTime(totalSeconds * 1000));
        }
        if (soundButton != null) {
            soundButton.setOnClickListener(this);
        }

        if (actionNameText != null) {
            // Assumes the host supplied workoutState with a current exercise and action; these
            // reads are not null-checked.
            actionNameText.setText(workoutData.getCurrentExercise().name);
        }
        ActionFrames frames = workoutData.getFrames(workoutData.getCurrentAction().actionId);
        if (frames != null && actionImage != null) {
            actionPlayer = new ActionPlayer(getActivity(), actionImage, frames);
            actionPlayer.i();
            actionPlayer.n(false);
        }

        if (swipeView != null) {
            swipeView.setSwipeListener(this);
        }

        if (progressLayout != null) {
            progressLayout.setAutoProgress(true);
            // With max 59, resetTimer's secondsDone - 1 spans 0 to 59 as secondsDone runs from 1
            // to 60.
            progressLayout.setMaxProgress(totalSeconds - 1);
            progressLayout.setCurrentProgress(0);
        }

        if (ttsDebugText != null) {
            ttsDebugText.setVisibility(View.GONE);
            ttsDebugText.setOnClickListener(this);
        }
        controller = new SpeakerChallenge(workoutData);
        // The first countdown step is posted only from this callback, after the speaker reports
        // done for the 60-second round.
        controller.playThenNotify(getActivity(), 60, new Speaker.SpeakerDoneListener() {
            @Override
            public void onDone() {

                resetTimer();
                int countdownValue = ChallengeFragment.this.countdownValue;
                try {
                    countdownText.post(new CountdownRunnable(ChallengeFragment.this, countdownValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        showExitConfirm();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.challenge_btn_back) {
            showExitConfirm();
        } else if (id == R.id.challenge_iv_sound) {
            DialogSound soundDialog = new DialogSound(getActivity());
            // The listener resumes play when the sound dialog is dismissed; the pause is set after
            // the dialog is started.
            soundDialog.w = new SoundDialogListener(this);
            soundDialog.a();
            setPauseState(true);
        } else if (id == R.id.challenge_tv_debug_tts) {
            // Assumes controller is the SpeakerChallenge made in bindViews, and shows its three
            // prompt texts on the debug view.
            SpeakerChallenge speaker = (SpeakerChallenge)controller;
            ttsDebugText.setText(
                    speaker.getCheerText(getActivity())
                    + "\n" + speaker.getHalfTimeText(getActivity())
                    + "\n" + getActivity().getString(R.string.wp_challenge_almost_there));
        }
    }

    @Override
    public void onTimerEvent(ValueHolder event) {
        super.onTimerEvent(event);
        if (!hasWorkoutData()) return;
        // Only pausedState skips a step here; exitState is not checked.
        if (playState == pausedState) return;

        // Countdown phase: with countdownValue 3, the posted runnable shows 3 and lowers the value
        // to 2, so three events show 3, 2 and 1.
        if (countdownValue > 0) {
            try {
                countdownText.post(new CountdownRunnable(this, countdownValue));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Start step, reached once: setting -1 keeps both this branch and the countdown branch
        // from running again.
        if (countdownValue == 0) {
            countdownValue = -1;
            countdownText.setVisibility(View.GONE);
            Speaker speaker = controller;
            FragmentActivity activity = getActivity();
            BackupHelper.instance.show(activity, speaker.getStartText(activity), true);
            updateTimeTexts("00:00", UnitConverter.formatTime(60000));
            return;
        }

        // Counting phase: event n sets secondsDone to n, and once it is 60 the next event ends the
        // round with result code 1.
        if (secondsDone < 60) {
            if (progressLayout != null && !progressLayout.isRunning()) {
                progressLayout.start();
            }
            elapsedTicks++;
            secondsDone++;
            Objects.requireNonNull(workoutData);
            int totalSeconds = 60;
            Speaker speaker = controller;
            speaker.updateTick(getActivity(), secondsDone, totalSeconds, isSoundOn(), ttsDebugText);
            int countdownSeconds = secondsDone;
            // Always the 60-second total, not a remaining time; only the first text changes each
            // second.
            String remainingText = UnitConverter.formatTime(totalSeconds * 1000);
            updateTimeTexts(UnitConverter.formatTime(countdownSeconds * 1000), remainingText);
        } else {
            finishWorkout(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews() {
        mainContainer = (ViewGroup)findViewSafe(R.id.challenge_main_container);
        backButton = (ImageButton)findViewSafe(R.id.challenge_btn_back);
        actionImage = (ImageView)findViewSafe(R.id.challenge_iv_action);
        soundButton = (ImageView)findViewSafe(R.id.challenge_iv_sound);
        timeText = (TextView)findViewSafe(R.id.challenge_tv_time);
        totalTimeText = (TextView)findViewSafe(R.id.challenge_tv_total_time);
        actionNameText = (TextView)findViewSafe(R.id.challenge_tv_action_name);
        swipeView = (SwipeView)findViewSafe(R.id.challenge_swipe_view);
        progressLayout = (ProgressLayout)findViewSafe(R.id.challenge_progress_bar);
        countdownText = (TextView)findViewSafe(R.id.challenge_tv_countdown);
        ttsDebugText = (TextView)findViewSafe(R.id.challenge_tv_debug_tts);
    }

    @Override
    public void resetTimer() {
        super.resetTimer();

        // Runs only once the countdown is over, so the layout stays idle during it; with
        // secondsDone at 25 it restarts from 24.
        if (progressLayout != null && countdownValue <= 0) {
            // reset progress animation to current second
            progressLayout.setCurrentProgress(secondsDone - 1);
            progressLayout.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentActivity activity = getActivity();
        // super.r0 unregisters from the bus before the player is registered with getActivity().
        BackupHelper.player.register(activity);
    }

    /**
     * Callers pass 1 after the full minute, and from the exit dialog 2 once at least one second
     * has counted, else 0; the false flag sets this apart from the cancel path.
     */
    public void finishWorkout(int resultCode) {
        stopTimer();
        EventBus.getDefault().post(new SizeHolder(resultCode, false));
    }

    public void updateTimeTexts(String currentTime, String totalTime) {
        // During the countdown timeText shows the total alone; afterwards it shows the elapsed
        // time with "/total" beside it.
        if (countdownValue <= 0) {
            if (timeText != null) {
                timeText.setText(currentTime);
            }
            if (totalTimeText != null) {
                totalTimeText.setText("/" + totalTime);
            }
        } else {
            if (timeText != null) {
                timeText.setText(totalTime);
            }
            if (totalTimeText != null) {
                totalTimeText.setText("");
            }
        }
    }

    public final void showExitConfirm() {
        // Pauses with exitState before showing the dialog, so the lifecycle callbacks leave the
        // pause for the dialog's dismiss to clear.
        setPauseState(true);
        ExitDialog exitDialog = new ExitDialog();
        exitDialog.listener = new ExitDialog.ExitDialogListener() {
            @Override
            public void onConfirmExit() {
                finishWorkout(secondsDone >= 1 ? 2 : 0);
            }
            @Override
            public void onCancelExit() {
                // Cancel also ends the round, posting the same code as confirm but with the flag
                // set to true.
                int resultCode = secondsDone >= 1 ? 2 : 0;
                ChallengeFragment.this.stopTimer();
                EventBus.getDefault().post(new SizeHolder(resultCode, true));
            }
            @Override
            public void dismiss() {
                setPauseState(false);
            }
            @Override
            public void onToggle(boolean on) {}
        };
        exitDialog.show(getFragmentManager(), "DialogExit");
    }

    @Override
    public int getLayoutId() {
        return R.layout.wp_fragment_challenge;
    }
}
