/*
 * Runs the ten-second get-ready countdown before an exercise, with voice prompts from a
 * SpeakerReady, a CountDownView ring and the action's frame animation. bindViews resets the state
 * (finished false, playState 10, countdown equal to totalSeconds) and wires up the buttons. Each
 * ValueHolder timer event then lowers countdown by one and lets the speaker announce it, unless
 * the screen is paused. finishReady can be reached from the skip and next buttons or from the end
 * of the ring. It records the seconds spent in workoutData, stops the timer, posts RangeOption and
 * clears inReady.
 */
package app.challenge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cylalor.workoutprocesslib.view.CountDownView;
import com.cylalor.workoutprocesslib.view.DialogSound;

import zalledex.armworkoutformen.armexercises.R;
import app.audio.MediaAudioHelper;
import helper.ContextHelper;
import app.model.CheckOption;
import app.model.RangeOption;
import app.model.ValueHolder;
import workout.voice.Speaker;
import workout.voice.SpeakerReady;

import org.greenrobot.eventbus.ThreadMode;

public class ReadyFragment extends BaseWorkoutFragment implements View.OnClickListener {

    /**
     * Seconds left in the countdown. onTimerEvent lowers it and can take it to -1, after which
     * further ticks no longer count.
     */
    public int countdown = 10;
    public FloatingActionButton pauseFab;
    public ViewGroup mainContainer;
    public TextView titleText;
    public TextView subtitleText;
    public FloatingActionButton nextFab;
    public CountDownView countDownView;
    public ImageView actionImage;
    public View skipButton;
    public View backButton;
    public View videoButton;
    public View soundButton;
    public View helpButton;
    /**
     * finishReady sets this, so later timer events neither count down nor speak.
     */
    public boolean finished = false;
    public int totalSeconds = 10;
    public boolean soundOn;

    @Override
    public int getLayoutId() {
        return R.layout.wp_fragment_ready;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ContextHelper.INSTANCE.attach(getActivity());
    }

    @Override
    public void stopTimer() {
        super.stopTimer();
        if (countDownView != null) {
            // The ring is stopped together with the base timer, so it does not keep animating
            // after the countdown stops.
            countDownView.b();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ready_fab_next) {
            finishReady();
        } else if (id == R.id.ready_fab_pause) {
            // 11 = paused, 10 = running
            if (playState == 11) {
                playState = 10;
                pauseFab.setImageResource(R.drawable.wp_fab_pause);
                if (countDownView != null) {
                    // Resuming restarts the ring at the seconds already spent, for example 10 - 7
                    // = 3, so the ring matches the tick count.
                    countDownView.c(totalSeconds - countdown);
                }
            } else {
                playState = 11;
                pauseFab.setImageResource(R.drawable.wp_fab_play);
                if (countDownView != null) {
                    countDownView.b();
                }
            }
        } else if (id == R.id.ready_tv_skip) {
            finishReady();
        } else if (id == R.id.ready_btn_back) {
            stopTimerAndExit();
        } else if (id == R.id.ready_iv_video) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new CheckOption(true));
        } else if (id == R.id.ready_iv_sound) {
            DialogSound dialog = new DialogSound(getActivity());
            dialog.w = new ReadySoundDialogListener(this);
            dialog.a();
            // The countdown stays paused while the sound dialog is open. ReadySoundDialogListener
            // lifts the pause on dismiss.
            setPauseState(true);
        } else if (id == R.id.ready_iv_help) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new CheckOption());
        }
    }

    @Override
    public void initViews() {
        countDownView = (CountDownView) findViewSafe(R.id.ready_countdown_view);
        actionImage = (ImageView) findViewSafe(R.id.ready_iv_action);
        titleText = (TextView) findViewSafe(R.id.ready_tv_title);
        subtitleText = (TextView) findViewSafe(R.id.ready_tv_sub_title);
        nextFab = (FloatingActionButton) findViewSafe(R.id.ready_fab_next);
        pauseFab = (FloatingActionButton) findViewSafe(R.id.ready_fab_pause);
        skipButton = findViewSafe(R.id.ready_tv_skip);
        backButton = findViewSafe(R.id.ready_btn_back);
        videoButton = findViewSafe(R.id.ready_iv_video);
        soundButton = findViewSafe(R.id.ready_iv_sound);
        helpButton = findViewSafe(R.id.ready_iv_help);
        mainContainer = (ViewGroup) findViewSafe(R.id.ready_main_container);
    }

    @Override
    public void onBackPressed() {
        stopTimerAndExit();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        if (!hasWorkoutData()) {
            return;
        }
        // Marks the ready stage; InfoFragment maps this value to the "ready" tag for the video
        // player.
        MediaAudioHelper.counter = 0;
        applyStatusBarPadding(mainContainer);
        finished = false;
        playState = 10;
        // The speaker must exist before speakReady below and before the first timer event, because
        // onTimerEvent calls controller directly.
        controller = createPresenter();
        soundOn = isExiting();
        totalSeconds = 10;
        countdown = totalSeconds;
        if (controller != null) {
            controller.speakReady(getContext());
        }
        if (nextFab != null) {
            nextFab.setVisibility(View.GONE);
        }
        setupCountdown();
        if (titleText != null) {
            titleText.setText(getString(R.string.wp_ready_to_go));
        }
        showSubtitle();
        if (pauseFab != null) {
            pauseFab.setOnClickListener(this);
        }
        if (skipButton != null) {
            skipButton.setOnClickListener(this);
        }
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);
        }
        if (videoButton != null) {
            String videoUrl = workoutData.getVideoUrl(getActivity());
            if (TextUtils.isEmpty(videoUrl)) {
                videoButton.setVisibility(View.GONE);
            } else {
                videoButton.setVisibility(View.VISIBLE);
                videoButton.setOnClickListener(this);
            }
        }
        if (soundButton != null) {
            soundButton.setOnClickListener(this);
        }
        if (helpButton != null) {
            helpButton.setOnClickListener(this);
        }
        // Posting to mainContainer delays the animation setup until after layout, when
        // adjustImageSize can read real view heights.
        if (actionImage != null) {
            mainContainer.post(new ReadyPlayTask(this));
        }
        // resetTimer runs last, with playState already 10, so the ring starts from 0.
        resetTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerEvent(final ValueHolder holder) {
        super.onTimerEvent(holder);
        try {
            if (!hasWorkoutData()) {
                return;
            }
            // Ticks are ignored once the countdown is finished or has dropped below zero. A paused
            // tick returns before the decrement, so time spent paused is not counted.
            if (countdown >= 0 && !finished) {
                if (playState == 11) {
                    return;
                }

                countdown--;
                // The speaker receives the new remaining count, the total, and three flags read
                // from this fragment.
                controller.speakTick(
                        getActivity(),
                        countdown,
                        totalSeconds,
                        soundOn, hasPendingEvents(), isSoundOn()
                );
            }
        } catch (Exception e) {
            // An exception during a tick is only logged, so it does not reach the EventBus.
            e.printStackTrace();
        }
    }

    @Override
    public String getTitleText() {
        return "Ready";
    }

    @Override
    public void resetTimer() {
        super.resetTimer();
        if (countDownView == null) {
            return;
        }
        if (playState == 10) {
            countDownView.c(0);
        } else {
            countDownView.c(
                    totalSeconds - countdown);
        }
    }

    public Speaker createPresenter() {
        return new SpeakerReady(workoutData);
    }

    public void setupCountdown() {
        if (!isAdded()) {
            return;
        }
        if (countDownView != null) {
            countDownView.setProgressDirection(1);
            countDownView.setOnCountdownEndListener(new CountDownView.c_2() {
                @Override
                public void a() {
                    ReadyFragment.this.onCountdownFinished();
                }
            });
            countDownView.setSpeed(totalSeconds);
            float scale = getResources().getDisplayMetrics().density;
            // The line width is 4 dp converted to pixels through the screen density, for example
            // 12 px at density 3.
            countDownView.setProgressLineWidth(4.0f * scale);
            countDownView.setShowProgressDot(false);
        }
    }

    /**
     * The countdown has run out: finishReady, unless a screen takes this over (the arm app's
     * ready screen stops the countdown and asks its ExerciseActivity to start the exercise).
     */
    public void onCountdownFinished() {
        finishReady();
    }

    /** Stops the ready countdown where it is. */
    public void cancelCountdown() {
        stopTimer();
    }

    public void finishReady() {
        if (!hasWorkoutData()) {
            return;
        }
        // Only the seconds actually spent are added: skipping with 4 seconds left adds 10 - 4 = 6.
        workoutData.addTime(totalSeconds - countdown);
        finished = true;
        // finished is set before stopTimer, so a timer event that is already queued no longer
        // counts down.
        stopTimer();
        org.greenrobot.eventbus.EventBus.getDefault().post(new RangeOption());
        workoutData.inReady = false;
    }

    public void adjustImageSize() {
        if (countDownView == null) {
            return;
        }
        int countDownHeight = countDownView.getHeight();
        // These heights are real only after layout, which is why this method is called from the
        // ReadyPlayTask that bindViews posts.
        int imageHeight = actionImage.getHeight();
        // Enlarge the image and shrink the countdown when the countdown is too tall
        if (countDownHeight * 1.3 > imageHeight) {
            // For a 300 px countdown and a 350 px image, 390 > 350, so offset is 100, the image
            // height becomes 450 and the countdown width becomes 200.
            int offset = countDownHeight / 3;
            ViewGroup.LayoutParams imageParams = actionImage.getLayoutParams();
            imageParams.height = imageHeight + offset;
            countDownView.setWidth(countDownHeight - offset);
        }
    }

    public void showSubtitle() {
        if (subtitleText != null) {
            subtitleText.setText(workoutData.getCurrentExercise().name);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Animation getFragmentAnimation(boolean b, int i) {
        if (b) {
            return null;
        }
        return super.getFragmentAnimation(b, i);
    }

    @Override
    public boolean isChallenge() {
        return true;
    }
}
