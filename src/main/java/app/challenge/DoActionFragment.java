/*
 * Runs one exercise screen of a challenge workout: bindViews fills the labels from workoutData,
 * chooses between a progress-ring layout for two-sided or timed actions and a finish-button
 * layout, wires controls to ClickListener instances, then asks the Speaker from createPresenter to
 * play the intro. EventBus delivers ValueHolder ticks to onTimerEvent on the main thread, which
 * first runs a three-step countdown for timed actions and then advances elapsedTime or
 * elapsedTicks and the progress views. Running out of time or count, skipping and going back are
 * reported by posting VisibilityOption events. The timer, the progress views and visibility
 * changes share playState, countdownValue, elapsedTime and elapsedTicks.
 */
package app.challenge;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;

import zalledex.armworkoutformen.armexercises.R;

import app.audio.MediaAudioHelper;

import app.backup.AppContextHolder;

import com.google.android.gms.internal.ads.StringLogUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.widget.ActionPlayer;
import com.cylalor.workoutprocesslib.view.ProgressLayout;

import app.exercise.ExerciseVo;

import androidx.core.content.ContextCompat;

import app.model.ValueHolder;
import app.model.VisibilityOption;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.audio.player.BackupHelper;

import app.request.RequestUtils;

import speech.SpeechListener;

import workout.voice.Speaker;
import workout.voice.SpeakerVersus;
import workout.voice.WorkoutControlClickListener;

public class DoActionFragment extends BaseWorkoutFragment {
    // Views
    public ConstraintLayout containerLayout;
    public TextView introduceText, actionNameText, progressText, timesText, stepNumText, alternationText, progressTotalText, countdownText;
    public ImageView videoView, actionImage, soundIcon, helpIcon;
    public View progressContainer, finishLayout, preProgressButton, nextProgressButton, progressPauseButton, preButtonView, nextButtonView, bottomShadow, backButton;
    public ProgressLayout progressLayout;
    public ImageButton finishButton;
    public FloatingActionButton pauseFab, debugFinishButton;

    // Data
    public boolean isTimeBased, isTwoSided, isMuted = false;
    /**
     * elapsedTime is the seconds done for timed actions and the count minus one for two-sided
     * repetitions; countdownValue runs 3, 2, 1, 0 for timed actions and is -1 once the countdown
     * is over or when none is used.
     */
    public int elapsedTime, countdownValue = 3;

    @Override
    public boolean isChallenge() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wp_fragment_do_action;
    }

    @Override
    public String getTitleText() {
        return "DoAction";
    }

    @Override
    public void initViews() {
        containerLayout = (ConstraintLayout) findViewSafe(R.id.action_main_container);
        videoView = (ImageView) findViewSafe(R.id.action_iv_video);
        actionImage = (ImageView) findViewSafe(R.id.action_iv_action);
        progressContainer = findViewSafe(R.id.action_ly_progress);
        debugFinishButton = (FloatingActionButton) findViewSafe(R.id.action_debug_fab_finish);
        introduceText = (TextView) findViewSafe(R.id.action_tv_introduce);
        progressLayout = (ProgressLayout) findViewSafe(R.id.action_progress_bar);
        progressTotalText = (TextView) findViewSafe(R.id.action_progress_tv_total);
        progressText = (TextView) findViewSafe(R.id.action_progress_tv);
        timesText = (TextView) findViewSafe(R.id.action_tv_times);
        actionNameText = (TextView) findViewSafe(R.id.action_tv_action_name);
        stepNumText = (TextView) findViewSafe(R.id.action_tv_step_num);
        alternationText = (TextView) findViewSafe(R.id.action_tv_alternation);
        soundIcon = (ImageView) findViewSafe(R.id.action_iv_sound);
        helpIcon = (ImageView) findViewSafe(R.id.action_iv_help);
        pauseFab = (FloatingActionButton) findViewSafe(R.id.action_fab_pause);
        preProgressButton = findViewSafe(R.id.action_progress_pre_btn);
        nextProgressButton = findViewSafe(R.id.action_progress_next_btn);
        progressPauseButton = findViewSafe(R.id.action_progress_pause_btn);
        countdownText = (TextView) findViewSafe(R.id.action_tv_countdown);
        finishLayout = findViewSafe(R.id.action_ly_finish);
        finishButton = (ImageButton) findViewSafe(R.id.action_btn_finish);
        preButtonView = findViewSafe(R.id.action_btn_pre);
        nextButtonView = findViewSafe(R.id.action_btn_next);
        bottomShadow = findViewSafe(R.id.action_bottom_shadow);
        progressBar = (ProgressBar) findViewSafe(R.id.action_top_progress_bar);
        containerGroup = (ViewGroup) findViewSafe(R.id.action_top_progress_bg_layout);
        backButton = findViewSafe(R.id.action_btn_back);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Without workout data only the base binding runs; no labels, listeners or intro are set
        // up.
        if (!hasWorkoutData()) return;

        MediaAudioHelper.counter = 1;
        applyStatusBarPadding(containerLayout);

        // isTwoSided takes its value from isExiting() and isMuted from hasPendingEvents(); both
        // later steer the progress maximum and the count ticks.
        isTwoSided = isExiting();
        controller = createPresenter();
        isMuted = hasPendingEvents();
        isTimeBased = workoutData.isTimedAction();

        ExerciseVo actionInfo = workoutData.getActionInfo();
        ActionListVo currentAction = workoutData.getCurrentAction();

        if (actionInfo != null && currentAction != null) {
            if (introduceText != null) {
                introduceText.setText(actionInfo.introduce);
            }
            // Counters restart on each bind; 10 is the value onHiddenChanged restores when shown,
            // while 11 makes timer ticks and progress updates return early.
            playState = 10;
            elapsedTicks = 0;
            elapsedTime = 0;

            // Only timed actions start with a countdown
            if (!isTimeBased) {
                // -1 skips both the countdown branch in onTimerEvent and the countdown digit in
                // the intro callback.
                countdownValue = -1;
            } else {
                countdownValue = 3;
            }

            // Frames are only animated when frames exist for this action id and the image view was
            // found.
            ActionFrames actionFrames = workoutData.getActionFrames(workoutData.getCurrentAction().actionId);
            if (actionFrames != null && actionImage != null) {
                actionPlayer = new ActionPlayer(getActivity(), actionImage, actionFrames);
                actionPlayer.play();
                actionPlayer.setPaused(false);
            }

            if (actionNameText != null) {
                updateTitle();
            }
            if (progressTotalText != null) {
                // A timed action with time 30 shows /30 followed by a second mark; a repetition
                // action shows just /30.
                progressTotalText.setText(new StringBuilder("/").append(workoutData.getCurrentAction().time).append(isTimeBased ? "\"" : "").toString());
            }
            if (progressText != null) {
                updateTimeText(elapsedTime);
            }
            if (stepNumText != null) {
                // currentIndex is zero-based, so the first of 12 actions shows 1/12.
                stepNumText.setText((workoutData.currentIndex + 1) + "/" + workoutData.actionList.size());
            }
            if (alternationText != null) {
                // The per-side count uses integer division: time 10 shows the each-side label with
                // x 5, and time 11 also gives x 5.
                if (actionInfo.alternation && !workoutData.isTimedAction()) {
                    alternationText.setVisibility(View.VISIBLE);
                    String alternationInfo = getActivity().getString(R.string.wp_each_side) + " x " + (currentAction.time / 2);
                    alternationText.setText(alternationInfo);
                } else {
                    alternationText.setVisibility(View.GONE);
                }
            }
            if (timesText != null) {
                timesText.setText("x " + currentAction.time);
            }
        }

        if (debugFinishButton != null) {
            debugFinishButton.setVisibility(View.GONE);
        }

        // Two-sided or timed actions get the progress ring, its previous, next and pause buttons
        // and the pause button; other actions hide those and show the finish button, the previous
        // and next buttons and the bottom shadow instead.
        if (isTwoSided || isTimeBased) {
            if (progressContainer != null) progressContainer.setVisibility(View.VISIBLE);
            if (progressLayout != null) progressLayout.setVisibility(View.VISIBLE);
            if (progressTotalText != null) progressTotalText.setVisibility(View.VISIBLE);
            if (progressText != null) progressText.setVisibility(View.VISIBLE);
            if (preProgressButton != null) preProgressButton.setVisibility(View.VISIBLE);
            if (nextProgressButton != null) nextProgressButton.setVisibility(View.VISIBLE);
            if (progressPauseButton != null) progressPauseButton.setVisibility(View.VISIBLE);
            if (pauseFab != null) pauseFab.setVisibility(View.VISIBLE);
            if (finishLayout != null) finishLayout.setVisibility(View.GONE);
            if (finishButton != null) finishButton.setVisibility(View.GONE);
            if (preButtonView != null) preButtonView.setVisibility(View.GONE);
            if (nextButtonView != null) nextButtonView.setVisibility(View.GONE);
            if (bottomShadow != null) bottomShadow.setVisibility(View.GONE);
        } else {
            if (progressContainer != null) progressContainer.setVisibility(View.GONE);
            if (progressLayout != null) progressLayout.setVisibility(View.INVISIBLE);
            if (progressTotalText != null) progressTotalText.setVisibility(View.GONE);
            if (progressText != null) progressText.setVisibility(View.GONE);
            if (preProgressButton != null) preProgressButton.setVisibility(View.GONE);
            if (nextProgressButton != null) nextProgressButton.setVisibility(View.GONE);
            if (progressPauseButton != null) progressPauseButton.setVisibility(View.GONE);
            if (pauseFab != null) pauseFab.setVisibility(View.GONE);
            if (finishLayout != null) finishLayout.setVisibility(View.VISIBLE);
            if (finishButton != null) finishButton.setVisibility(View.VISIBLE);
            if (preButtonView != null) preButtonView.setVisibility(View.VISIBLE);
            if (nextButtonView != null) nextButtonView.setVisibility(View.VISIBLE);
            if (bottomShadow != null) bottomShadow.setVisibility(View.VISIBLE);
        }

        if (finishButton != null) {
            finishButton.setOnClickListener(new ClickListener());
        }
        if (debugFinishButton != null) {
            debugFinishButton.setOnClickListener(new ClickListener());
        }
        if (videoView != null) {
            // The video icon appears only when a non-empty video URL exists for this action.
            if (TextUtils.isEmpty(workoutData.getVideoUrl(getActivity()))) {
                videoView.setVisibility(View.GONE);
            } else {
                videoView.setVisibility(View.VISIBLE);
            }
            videoView.setOnClickListener(new ClickListener());
        }
        if (soundIcon != null) {
            soundIcon.setOnClickListener(new ClickListener());
        }
        if (helpIcon != null) {
            helpIcon.setOnClickListener(new ClickListener());
        }
        if (pauseFab != null) {
            pauseFab.setOnClickListener(new ClickListener());
        }
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new ClickListener());
        }
        if (progressLayout != null) {
            progressLayout.setAutoProgress(true);
            // Two-sided repetitions give the ring four times as many steps, so time 10 sets a
            // maximum of 39; every other action gets time minus one, for example 9.
            if (isTwoSided && !isTimeBased) {
                progressLayout.setMaxProgress((workoutData.getCurrentAction().time * 4) - 1);
            } else {
                progressLayout.setMaxProgress(workoutData.getCurrentAction().time - 1);
            }
            progressLayout.setCurrentProgress(0);
        }

        // setClickListeners runs after the visibility block above, so its hiding of the previous
        // buttons on the first action overrides the VISIBLE set there.
        setupProgressBar(progressBar, containerGroup);
        setClickListeners();
        controller.playIntro(getActivity(), 0, new Speaker.SpeakerDoneListener() {
            @Override
            public void onDone() {
                // resetTimer runs before the countdown check, so for a timed action its progress
                // restore is skipped because countdownValue is still 3; that action then shows 3
                // and drops to 2, while a repetition action shows the speaker's action text
                // instead.
                resetTimer();
                if (countdownValue > 0) {
                    showCountdown(countdownValue);
                    countdownValue--;
                } else {
                    Speaker tempController = controller;
                    FragmentActivity activity = getActivity();
                    BackupHelper.actionHelper.show(activity, tempController.getActionText(activity), true);
                }
            }
        });
    }

    public void onCountdownEnd() {
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    public void setClickListeners() {
        // On the first action the previous buttons become INVISIBLE rather than GONE, so they keep
        // their layout space.
        if (workoutData.currentIndex == 0) {
            if (preProgressButton != null) preProgressButton.setVisibility(View.INVISIBLE);
            if (preButtonView != null) preButtonView.setVisibility(View.INVISIBLE);
        }
        if (nextProgressButton != null) nextProgressButton.setOnClickListener(new ClickListener());
        if (preProgressButton != null) preProgressButton.setOnClickListener(new ClickListener());
        if (preButtonView != null) preButtonView.setOnClickListener(new ClickListener());
        if (nextButtonView != null) nextButtonView.setOnClickListener(new ClickListener());
        if (progressPauseButton != null) progressPauseButton.setOnClickListener(new ClickListener());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onTimerEvent(ValueHolder timerEvent) {
        super.onTimerEvent(timerEvent);
        // Everything after the base handling is wrapped, so any exception is printed and the tick
        // is dropped instead of reaching EventBus.
        try {
            // Ticks are ignored while hidden, since onHiddenChanged sets 11 there.
            if (playState == 11) return;

            if (isTimeBased) {
                // Countdown ticks only show a digit and return, so the elapsed counters stay
                // still: after the intro shows 3, the next two ticks show 2 and 1.
                if (countdownValue > 0) {
                    showCountdown(countdownValue);
                    countdownValue--;
                    return;
                }
                // The tick that finds 0 hides the countdown, starts the start cue and then falls
                // through, so it also counts as the first second.
                if (countdownValue == 0) {
                    countdownValue = -1;
                    countdownText.setVisibility(View.GONE);
                    controller.playStart(getActivity(), new SpeechListener() {
                        @Override
                        public void onComplete(String id) {
                            onCountdownEnd();
                        }
                    });
                }
            }

            // elapsedTicks counts every tick after the countdown, and the progress ring is started
            // on the first such tick if it is not already running.
            elapsedTicks++;
            if (progressLayout != null && !progressLayout.isRunning()) progressLayout.start();

            if (isTimeBased) {
                // With time 30, ticks raise elapsedTime from 0 to 30, voicing each second; the
                // next tick, seeing 30, updates progress once more, stops the timer and posts the
                // finished event.
                if (elapsedTime <= workoutData.getCurrentAction().time - 1) {
                    updateProgress();
                    elapsedTime++;
                    controller.playTimeTick(getActivity(), elapsedTime, isTwoSided, isSoundOn());
                } else {
                    updateProgress();
                    stopTimer();
                    notifyActionFinished();
                }
            } else {
                // Repetition actions leave counting to the Speaker, which calls back with the
                // current count; only two-sided actions act on it.
                controller.playCountTick(getActivity(), elapsedTicks, isTwoSided, isMuted, isSoundOn(), new Speaker.CountListener() {
                    @Override
                    public void onCount(int count) {
                        if (isTwoSided) {
                            // elapsedTime follows the count minus one, and with time 10 the action
                            // ends once the count reaches 11.
                            elapsedTime = count - 1;
                            updateProgress();
                            if (count >= workoutData.getCurrentAction().time + 1) {
                                stopTimer();
                                notifyActionFinished();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void stopTimer() {
        super.stopTimer();
        // The base timer stops first, then the progress ring animation.
        if (progressLayout != null) {
            progressLayout.stop();
        }
    }

    @Override
    public void resetTimer() {
        super.resetTimer();
        // While a countdown is pending the ring is left alone; otherwise it resumes one step
        // behind its counter, elapsedTicks for two-sided repetitions and elapsedTime for the rest,
        // so a fresh start sets it to -1.
        if (progressLayout != null && countdownValue <= 0) {
            if (isTwoSided && !isTimeBased) {
                progressLayout.setCurrentProgress(elapsedTicks - 1);
            } else {
                progressLayout.setCurrentProgress(elapsedTime - 1);
            }
            progressLayout.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentActivity activity = getActivity();
        BackupHelper.pageHelper.update(activity);
    }

    public Speaker createPresenter() {
        // Each call builds a new SpeakerVersus over the current workoutData; bindViews stores it
        // in controller.
        return new SpeakerVersus(workoutData);
    }

    public void updateProgress() {
        // Nothing updates while hidden or without workout data.
        if (playState == 11) return;
        if (!hasWorkoutData()) return;
        if (workoutData.getCurrentAction() != null) {
            updateTimeText(elapsedTime);
        }
        if (progressBar != null) {
            int primaryProgress = progressBar.getProgress();
            // The top bar adds this action's integer percentage to its primary progress:
            // elapsedTime 15 of time 30 gives 50, so a primary progress of 20 yields a secondary
            // of 70.
            int secondaryProgress = (elapsedTime * 100) / workoutData.getCurrentAction().time;
            progressBar.setSecondaryProgress(secondaryProgress + primaryProgress);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding stops the timer before setting 11; showing resets the timer, restoring the ring
        // position, and only then sets 10.
        if (hidden) {
            stopTimer();
            playState = 11;
        } else {
            resetTimer();
            playState = 10;
        }
    }

    public void showCountdown(int count) {
        StringLogUtils.logValue("onCountDownAnim: ", count, "ActionFragment");
        // Failures, such as countdownText missing from the layout, are printed and the digit's
        // animation is skipped.
        try {
            countdownText.setText(count + "");
            // Holds a quarter of the display height, for example 600 on a 2400-pixel screen,
            // passed to the animator along with the current text size.
            int screenHeight = getActivity().getResources().getDisplayMetrics().heightPixels / 4;
            AppContextHolder.createAnimator(countdownText, countdownText.getTextSize(), screenHeight).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notifyActionFinished() {
        // Posted when a timed action's time or a two-sided action's count runs out; postSkipEvent
        // and onPreviousClicked post the (false, true) and (false, false) variants instead.
        EventBus.getDefault().post(new VisibilityOption());
    }

    public void postSkipEvent() {
        EventBus.getDefault().post(new VisibilityOption(false, true));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onPreviousClicked() {
        if (!hasWorkoutData()) return;
        Analytics.logEvent(getActivity(), "click", "\u8fd0\u52a8\u9875\u9762-\u70b9\u51fbprevious");
        try {
            // The direction flag goes into the arguments before the event is posted; if the
            // fragment has no arguments the exception is printed and no event is sent.
            getArguments().putInt("switch_direction", 1);
            EventBus.getDefault().post(new VisibilityOption(false, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateTitle() {
        // Timed or two-sided actions show the name alone; counted one-sided actions append a
        // coloured x count as HTML, so time 12 shows the name followed by x 12.
        if (isTwoSided || isTimeBased) {
            actionNameText.setText(workoutData.getActionInfo().name);
        } else {
            String titleFormat = workoutData.getActionInfo().name + "<font color='" + Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(getActivity(), R.color.wp_colorPrimary))) + "'> x ";
            String fullTitle = RequestUtils.appendIntAndString(new StringBuilder(titleFormat), workoutData.getCurrentAction().time, "</font>");
            actionNameText.setText(Html.fromHtml(fullTitle));
        }
    }

    public void updateTimeText(int currentTime) {
        int totalTime = workoutData.getCurrentAction().time;
        // Shows what remains: time 30 and currentTime 12 give 18, followed by a second mark for
        // timed actions.
        progressText.setText((totalTime - currentTime) + (isTimeBased ? "\"" : ""));
    }

    /**
     * A new instance is attached to each control, and all of them reach this same fragment through
     * the fragment field.
     */
    public class ClickListener extends WorkoutControlClickListener {
        /** The fragment whose session controls this listener serves. */
        public final DoActionFragment fragment = DoActionFragment.this;
    }
}
