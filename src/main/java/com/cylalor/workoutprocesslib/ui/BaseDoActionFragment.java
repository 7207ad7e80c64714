/*
 * Drives the screen for a single exercise step. setupUi reads the current action from workoutData,
 * fills the labels, picks one of two control layouts and asks the presenter to prepare before the
 * first timer resume. Each TimerEvent from the EventBus then runs an optional three-tick
 * countdown, advances timerTick and elapsedSeconds, and hands the counts to the presenter.
 * Time-based steps and steps with isReversed show the progress ring and pause controls and end
 * themselves by posting an ActionEvent; other steps show finish and previous/next buttons instead.
 * The fields countdownSeconds, elapsedSeconds, timerTick and state are reset by setupUi and
 * changed by the tick handler.
 */
package com.cylalor.workoutprocesslib.ui;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import zalledex.armworkoutformen.armexercises.R;

import com.analytics.log.EventLogger;
import com.common.lib.tools.callback.StringCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.workout.lib.TimeFormatter;
import com.workout.lib.control.ActionConfig;
import com.workout.lib.control.ActionPresenter;
import com.workout.lib.control.BaseClickListener;
import com.workout.lib.control.DefaultActionPresenter;
import com.workout.lib.data.ActionItem;
import com.workout.lib.event.ActionEvent;
import com.workout.lib.event.TimerEvent;
import com.workout.lib.helper.NotificationHelper;
import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.widget.ActionPlayer;
import com.cylalor.workoutprocesslib.view.ProgressLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 运动页面的 fragment,
 * 处理界面的ui逻辑和控制逻辑
 * </p>
 */

public class BaseDoActionFragment extends BaseActionFragment {

    /**
     * View fields filled by initViews from the layout; most uses below null-check them before
     * touching them, and mainContainer receives the status bar padding in setupUi.
     */
    public ConstraintLayout mainContainer;

    public ImageView videoView;

    public ImageView actionImageView;

    public View progressPanel;

    public FloatingActionButton debugFinishFab;

    public TextView introduceText;

    public ProgressLayout progressLayout;

    public TextView totalText;

    public TextView progressText;

    public TextView timesText;

    public TextView actionNameText;

    public TextView stepNumText;

    public TextView alternationText;

    public ImageView soundButton;

    public ImageView helpButton;

    public FloatingActionButton pauseFab;

    public View preProgressBtn;

    public View nextProgressBtn;

    public View pauseProgressBtn;

    public TextView countdownText;

    public View finishLayout;

    public ImageButton finishBtn;

    public View preBtn;

    public View nextBtn;

    public View bottomShadow;

    /**
     * Copied from isMuteEnabled() in setupUi and passed to presenter.updateTimer on every
     * rep-based tick.
     */
    public boolean isMuted = false;

    /**
     * 记录运动开始的计时
     */
    public int elapsedSeconds;

    /**
     * True for time-based steps: ticks count elapsedSeconds up to the action time, and the labels
     * get a trailing double quote.
     */
    public boolean isTimeBased;

    /**
     * Set from isExerciseActive() in setupUi; together with isTimeBased it chooses the
     * progress-ring layout, and for rep-based steps it lets the presenter callback drive
     * elapsedSeconds and the finish.
     */
    public boolean isReversed;

    /**
     * 倒数时间
     */
    public int countdownSeconds = 3;

    /**
     * Shown and given a listener only when shouldShowBackButton() returns true.
     */
    public View backBtn;


    /**
     * Also stops the progress ring, so the ring stops animating when ticks stop, for example when
     * a time-based step finishes.
     */
    @Override
    public void cancelTimer() {
        super.cancelTimer();

        if (progressLayout != null) {
            progressLayout.stop();
        }

    }

    @Override
    public int getLayout() {
        return R.layout.wp_fragment_do_action;
    }


    /**
     * Factory hook called on each setupUi that gets past the data check; subclasses can return
     * another ActionPresenter over the same workoutData.
     */
    public ActionPresenter createController() {
        return new DefaultActionPresenter(workoutData);
    }

    /**
     * A back press never leaves directly; it always opens the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public boolean shouldUseTimer() {
        return true;
    }

    @Override
    public String getPageTag() {
        return "DoAction";
    }

    /**
     * Hook run when the presenter's startCountdown reports its result, after the countdown ticks
     * end; empty by default.
     */
    public void onActionStart() {

    }

    /**
     * Hook: returning false hides backBtn and leaves it without a listener.
     */
    public boolean shouldShowBackButton() {
        return true;
    }

    /**
     * Binds every view field plus the inherited progressBar and progressContainer, which setupUi
     * later hands to initProgressBar; it has to run before setupUi, which reads all these fields.
     */
    @Override
    public void initViews() {

        mainContainer = (ConstraintLayout) findView(R.id.action_main_container);

        videoView = (ImageView) findView(R.id.action_iv_video);

        actionImageView = (ImageView) findView(R.id.action_iv_action);

        progressPanel = findView(R.id.action_ly_progress);

        debugFinishFab = (FloatingActionButton) findView(R.id.action_debug_fab_finish);

        introduceText = (TextView) findView(R.id.action_tv_introduce);

        progressLayout = (ProgressLayout) findView(R.id.action_progress_bar);

        totalText = (TextView) findView(R.id.action_progress_tv_total);

        progressText = (TextView) findView(R.id.action_progress_tv);

        timesText = (TextView) findView(R.id.action_tv_times);

        actionNameText = (TextView) findView(R.id.action_tv_action_name);

        stepNumText = (TextView) findView(R.id.action_tv_step_num);

        alternationText = (TextView) findView(R.id.action_tv_alternation);

        soundButton = (ImageView) findView(R.id.action_iv_sound);

        helpButton = (ImageView) findView(R.id.action_iv_help);

        pauseFab = (FloatingActionButton) findView(R.id.action_fab_pause);

        preProgressBtn = findView(R.id.action_progress_pre_btn);

        nextProgressBtn = findView(R.id.action_progress_next_btn);

        pauseProgressBtn = findView(R.id.action_progress_pause_btn);

        countdownText = (TextView) findView(R.id.action_tv_countdown);

        finishLayout = findView(R.id.action_ly_finish);

        finishBtn = (ImageButton) findView(R.id.action_btn_finish);

        preBtn = findView(R.id.action_btn_pre);

        nextBtn = findView(R.id.action_btn_next);

        bottomShadow = findView(R.id.action_bottom_shadow);

        progressBar = (ProgressBar) findView(R.id.action_top_progress_bar);

        progressContainer = (ViewGroup) findView(R.id.action_top_progress_bg_layout);

        backBtn = findView(R.id.action_btn_back);


    }

    /**
     * Shows the number and animates its text size from the current size to a quarter of the screen
     * height, so a 2000 px tall screen gives 500. Any exception, such as getActivity() returning
     * null after detach, is logged and swallowed, so the calling tick carries on.
     */
    public void onCountDownAnim(int countdownSeconds) {
        Log.d("ActionFragment", "onCountDownAnim: " + countdownSeconds);
        try {
            countdownText.setText("" + countdownSeconds);
            int textSize = getActivity().getResources().getDisplayMetrics().heightPixels / 4;
            TimeFormatter.createTextSizeAnimator(countdownText, countdownText.getTextSize(), textSize).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls super first and does nothing more when the data is not ready, so in that case no
     * presenter is created and prepare is never called.
     */
    @Override
    public void setupUi() {
        super.setupUi();

        if (!isDataReady()) {
            return;
        }

        // Static setting shared by all code reading ActionConfig.mode, not just this instance.
        ActionConfig.mode = 1;

        applyStatusBarPadding(mainContainer);

        isReversed = isExerciseActive();
        presenter = createController();

        isMuted = isMuteEnabled();
        isTimeBased = workoutData.isTimeBased();

        ActionItem actionVo = workoutData.getCurrentAction();
        ActionListVo actionListVo = workoutData.getActionListVo();
        if (actionVo != null && actionListVo != null) {
            if (introduceText != null) {
                introduceText.setText(actionVo.introduce);
            }

            // Resets the counters for a fresh step; onTimerEvent and updateSecondaryProgress stop
            // early only when state is 11, so 10 lets ticks through.
            state = 10;
            timerTick = 0;
            elapsedSeconds = 0;
            // Three countdown ticks for time-based steps or when a subclass opts in; -1 skips the
            // countdown branch and makes onReady start the notification at once.
            if (isTimeBased || shouldShowCountdown()) {
                countdownSeconds = 3;
            } else {
                countdownSeconds = -1;
            }
            // Frames are looked up by the actionId of the current list entry; with no frames or no
            // image view, no ActionPlayer is created here and the field is left as it was.
            ActionFrames actionFrames = workoutData.getActionFrames(workoutData.getActionListVo().actionId);
            if (actionFrames != null && actionImageView != null) {

                actionPlayer = new ActionPlayer(getActivity(), actionImageView, actionFrames);
                actionPlayer.play();
                actionPlayer.setPaused(false);
            }

            if (actionNameText != null) {
                updateActionName();
            }

            if (totalText != null) {
                // A time-based step with time 30 shows /30 followed by a double quote; a rep step
                // with time 12 shows /12.
                totalText.setText("/" + workoutData.getActionListVo().time + (isTimeBased ? "\"" : ""));
            }

            if (progressText != null) {
                updateProgressText(elapsedSeconds);
            }

            if (stepNumText != null) {
                // currentIndex is zero-based, so index 2 in an eight-action list shows 3/8.
                stepNumText.setText((workoutData.currentIndex + 1) + "/" + workoutData.actionList.size());
            }

            if (alternationText != null) {
                if (actionVo.isEachSide && !workoutData.isTimeBased()) {
                    alternationText.setVisibility(View.VISIBLE);
                    // Integer division: time 12 gives x 6, and an odd time 11 gives x 5.
                    String text = getActivity().getString(R.string.wp_each_side) + " x " + actionListVo.time / 2;
                    alternationText.setText(text);
                } else {
                    alternationText.setVisibility(View.GONE);
                }
            }

            if (timesText != null) {
                timesText.setText("x " + actionListVo.time);
            }
        }

        if (debugFinishFab != null) {
            debugFinishFab.setVisibility(View.GONE);
        }

        // Two exclusive layouts: ring, progress arrows and pause controls for timed or reversed
        // steps; finish button, previous/next buttons and shadow for the rest.
        if (isReversed || isTimeBased) {
            if (progressPanel != null) {
                progressPanel.setVisibility(View.VISIBLE);
            }

            if (progressLayout != null) {
                progressLayout.setVisibility(View.VISIBLE);
            }

            if (totalText != null) {
                totalText.setVisibility(View.VISIBLE);
            }

            if (progressText != null) {
                progressText.setVisibility(View.VISIBLE);
            }

            if (preProgressBtn != null) {
                preProgressBtn.setVisibility(View.VISIBLE);
            }

            if (nextProgressBtn != null) {
                nextProgressBtn.setVisibility(View.VISIBLE);
            }


            if (pauseProgressBtn != null) {
                pauseProgressBtn.setVisibility(View.VISIBLE);
            }

            if (pauseFab != null) {
                pauseFab.setVisibility(View.VISIBLE);
            }

            if (finishLayout != null) {
                finishLayout.setVisibility(View.GONE);
            }

            if (finishBtn != null) {
                finishBtn.setVisibility(View.GONE);
            }

            if (preBtn != null) {
                preBtn.setVisibility(View.GONE);
            }

            if (nextBtn != null) {
                nextBtn.setVisibility(View.GONE);
            }

            if (bottomShadow != null) {
                bottomShadow.setVisibility(View.GONE);
            }
        } else {
            if (progressPanel != null) {
                progressPanel.setVisibility(View.GONE);
            }

            if (progressLayout != null) {
                // INVISIBLE rather than GONE, so the hidden ring still takes its space in the
                // layout.
                progressLayout.setVisibility(View.INVISIBLE);
            }

            if (totalText != null) {
                totalText.setVisibility(View.GONE);
            }

            if (progressText != null) {
                progressText.setVisibility(View.GONE);
            }

            if (preProgressBtn != null) {
                preProgressBtn.setVisibility(View.GONE);
            }

            if (nextProgressBtn != null) {
                nextProgressBtn.setVisibility(View.GONE);
            }

            if (pauseProgressBtn != null) {
                pauseProgressBtn.setVisibility(View.GONE);
            }

            if (pauseFab != null) {
                pauseFab.setVisibility(View.GONE);
            }

            if (finishLayout != null) {
                finishLayout.setVisibility(View.VISIBLE);
            }

            if (finishBtn != null) {
                finishBtn.setVisibility(View.VISIBLE);
            }

            if (preBtn != null) {
                preBtn.setVisibility(View.VISIBLE);
            }

            if (nextBtn != null) {
                nextBtn.setVisibility(View.VISIBLE);
            }

            if (bottomShadow != null) {
                bottomShadow.setVisibility(View.VISIBLE);
            }
        }

        if (finishBtn != null) {
            finishBtn.setOnClickListener(new ClickHandler());
        }

        if (debugFinishFab != null) {
            debugFinishFab.setOnClickListener(new ClickHandler());
        }

        if (videoView != null) {
            // A null or empty description hides the video button, but it still gets a click
            // listener below.
            String actionDes = workoutData.getActionDescription(getActivity());
            if (TextUtils.isEmpty(actionDes)) {
                videoView.setVisibility(View.GONE);
            } else {
                videoView.setVisibility(View.VISIBLE);
            }

            videoView.setOnClickListener(new ClickHandler());
        }

        if (soundButton != null) {
            soundButton.setOnClickListener(new ClickHandler());
        }

        if (helpButton != null) {
            helpButton.setOnClickListener(new ClickHandler());
        }

        if (pauseFab != null) {
            pauseFab.setOnClickListener(new ClickHandler());
        }

        if (backBtn != null) {
            if (shouldShowBackButton()) {
                backBtn.setVisibility(View.VISIBLE);
                backBtn.setOnClickListener(new ClickHandler());
            } else {
                backBtn.setVisibility(View.GONE);
            }
        }

        // For a reversed rep step the ring follows timerTick on a scale four times longer: time 10
        // gives max 39, otherwise max 9. resumeTimer places it at timerTick - 1 or elapsedSeconds
        // - 1 to match.
        if (progressLayout != null) {
            progressLayout.setAutoProgress(true);
            if (isReversed && !isTimeBased) {
                progressLayout.setMaxProgress((workoutData.getActionListVo().time * 4) - 1);
            } else {
                progressLayout.setMaxProgress((workoutData.getActionListVo().time) - 1);
            }

            progressLayout.setCurrentProgress(0);
        }

        initProgressBar(progressBar, progressContainer);

        // Runs after the visibility block, so on the first action the INVISIBLE previous buttons
        // are not overwritten with VISIBLE.
        setClickListeners();

        // resumeTimer runs before the decrement, so while countdownSeconds is 3 it leaves the ring
        // stopped; 3 is shown here and the counter drops to 2. The notification starts here only
        // when no countdown is used.
        presenter.prepare(getActivity(), 0, new ActionPresenter.ReadyCallback() {
            @Override
            public void onReady() {
                resumeTimer();
                //初始化的动画和回调
                if (countdownSeconds > 0) {
                    onCountDownAnim(countdownSeconds);
                    countdownSeconds--;
                } else {
                    NotificationHelper.Starter
                            .start(getActivity(),
                                    presenter.getResult(getActivity()), true);
                }
            }
        });

    }

    /**
     * Hook: returning true adds the three-tick countdown to rep-based steps as well.
     */
    public boolean shouldShowCountdown() {
        return false;
    }

    /**
     * On the first action (index 0) both previous buttons become INVISIBLE, yet they still receive
     * listeners below.
     */
    public void setClickListeners() {
        // disable previous
        if (workoutData.currentIndex == 0) {
            if (preProgressBtn != null) {
                preProgressBtn.setVisibility(View.INVISIBLE);
            }

            if (preBtn != null) {
                preBtn.setVisibility(View.INVISIBLE);
            }
        }

        if (nextProgressBtn != null) {
            nextProgressBtn.setOnClickListener(new ClickHandler());
        }

        if (preProgressBtn != null) {
            preProgressBtn.setOnClickListener(new ClickHandler());
        }

        if (preBtn != null) {
            preBtn.setOnClickListener(new ClickHandler());
        }

        if (nextBtn != null) {
            nextBtn.setOnClickListener(new ClickHandler());
        }

        if (pauseProgressBtn != null) {
            pauseProgressBtn.setOnClickListener(new ClickHandler());
        }

    }

    /**
     * Each view gets its own instance; all click handling is inherited from BaseClickListener, and
     * as an inner class each instance holds a reference to this fragment.
     */
    public class ClickHandler extends BaseClickListener {
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Cancels the notification that onReady may have started through NotificationHelper.Starter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        NotificationHelper.Cleaner.cancel(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The ring stays stopped while countdownSeconds is positive; after that it resumes one below
     * the current count, e.g. elapsedSeconds 5 resumes at 4, or at -1 on a fresh step.
     */
    @Override
    public void resumeTimer() {
        super.resumeTimer();

        if (progressLayout != null) {
            if (countdownSeconds <= 0) {
                if (isReversed && !isTimeBased) {
                    progressLayout.setCurrentProgress(timerTick - 1);
                } else {
                    progressLayout.setCurrentProgress(elapsedSeconds - 1);
                }
                progressLayout.start();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);


    }

    /**
     * 校准秒数
     *
     */
    public void updateSecondaryProgress() {
        // Skipped while state is 11, matching onTimerEvent.
        if (state == 11) {
            return;
        }

        if (isDataReady()) {
            if (workoutData.getActionListVo() != null) {
                updateProgressText(elapsedSeconds);
            }

            if (progressBar != null) {
                int primaryProgress = progressBar.getProgress();

                // Adds the fraction of this step already done, in percent, to the bar's primary
                // progress: primary 20, elapsedSeconds 15, time 30 gives 20 + 1500 / 30 = 70. A
                // time of zero makes the integer division throw ArithmeticException.
                int secondaryProgress = primaryProgress + (elapsedSeconds * 100) / (workoutData.getActionListVo().time);

                progressBar.setSecondaryProgress(secondaryProgress);
            }
        }


    }

    /**
     * Delivered on the main thread; super runs first, and any exception inside is logged and
     * swallowed, so one failing tick does not stop later ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onTimerEvent(TimerEvent event) {
        super.onTimerEvent(event);

        try {

            if (state == 11) {
                return;
            }

            if (isTimeBased || shouldShowCountdown()) {
                // With 3 set in setupUi, onReady shows 3, then ticks show 2 and 1 and return
                // without counting; the tick that finds 0 hides the text, starts the presenter
                // countdown and falls through, so it already counts as a timerTick.
                if (countdownSeconds > 0) {
                    onCountDownAnim(countdownSeconds);
                    countdownSeconds--;

                    return;
                } else if (countdownSeconds == 0) {
                    //回调开始运动
                    countdownSeconds = -1;
                    countdownText.setVisibility(View.GONE);

                    presenter.startCountdown(getActivity(), new StringCallback() {
                        @Override
                        public void onResult(String text) {
                            onActionStart();
                        }
                    });
                }
            }

            // Counts every tick past the countdown; rep-based steps hand it to
            // presenter.updateTimer.
            timerTick++;

            // Starts the ring on the first counted tick, since resumeTimer skipped start while the
            // countdown ran.
            if (progressLayout != null && !progressLayout.isRunning()) {
                progressLayout.start();
            }

            if (isTimeBased) {
                // With time 30, the ticks that see elapsedSeconds 0 through 29 raise it to 30; the
                // next tick fails the check, cancels the timer and posts the finish event.
                // Secondary progress is refreshed before the increment, so it shows the previous
                // second.
                if (elapsedSeconds <= workoutData.getActionListVo().time - 1) {
                    updateSecondaryProgress();

                    elapsedSeconds++;

                    presenter.updateProgress(getActivity(), elapsedSeconds, isReversed, isSoundOn());

                } else {
                    updateSecondaryProgress();
                    cancelTimer();
                    postFinishEvent();
                }

            } else {
                ActionPresenter.ProgressCallback callback = new ActionPresenter.ProgressCallback() {
                    @Override
                    public void onProgress(int elapsedSeconds) {
                        // The parameter shadows the field. Only reversed steps use it: they store
                        // one less than the reported value and finish once the report reaches time
                        // + 1, so a report of 13 with time 12 sets elapsedSeconds to 12 and ends
                        // the step. Non-reversed steps ignore the report.
                        if (isReversed) {
                            BaseDoActionFragment.this.elapsedSeconds = elapsedSeconds - 1;
                            updateSecondaryProgress();

                            if (elapsedSeconds >= workoutData.getActionListVo().time + 1) {
                                cancelTimer();
                                postFinishEvent();
                            }
                        }

                    }
                };
                presenter.updateTimer(getActivity(), timerTick, isReversed,
                        isMuted, isSoundOn(), callback);

                if (isReversed) {
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posted when a timed or reversed step reaches its end, after cancelTimer.
     */
    public void postFinishEvent() {
        EventBus.getDefault().post(new ActionEvent());
    }

    /**
     * Same event type as the finish and previous events, told apart by the two constructor flags.
     */
    public void postPauseEvent() {
        EventBus.getDefault().post(new ActionEvent(false, true));
    }

    /**
     * Acts only when data is ready. switch_direction is written to the arguments before the event
     * is posted; if getArguments() is null, the exception is caught and nothing is posted.
     */
    public void clickPrevious() {
        if (isDataReady()) {
            EventLogger.logEvent(getActivity(), "click", "运动页面-点击previous");

            try {
                getArguments().putInt("switch_direction", 1);
                EventBus.getDefault().post(new ActionEvent(false, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 修改Action名称
     */
    public void updateActionName() {
        // Timed or reversed steps show only the name; rep steps append " x " and the time in the
        // primary colour, e.g. x 12 for time 12.
        if (isReversed || isTimeBased) {
            actionNameText.setText(workoutData.getCurrentAction().name);
        } else {
            String nameHtml = workoutData.getCurrentAction().name + "<font color='"
                    + Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(getActivity(), R.color.wp_colorPrimary)))
                    + "'> x " + workoutData.getActionListVo().time + "</font>";
            actionNameText.setText(Html.fromHtml(nameHtml));
        }
    }

    /**
     * 刷新现实的时间
     *
     * @param seconds
     */
    public void updateProgressText(int seconds) {
        // Shows what is left: time 30 and seconds 12 give 18, with a double quote added for
        // time-based steps.
        int countdown = workoutData.getActionListVo().time - seconds;

        progressText.setText(countdown + (isTimeBased ? "\"" : ""));
    }

}
