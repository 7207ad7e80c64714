/*
 * Base screen for a workout session hosted by WorkoutActivity. bindViews takes the host's shared
 * SharedData, and the fragment keeps a small play state: 10 while running, pausedState while the
 * lifecycle has paused or hidden it, and exitState while a dialog holds the pause. Lifecycle
 * callbacks and setPauseState stop or restart the CountdownTimer singleton and the ActionPlayer
 * together, but the timer calls only act when the concrete screen is a ChallengeFragment. The
 * fragment registers with the default EventBus so ValueHolder events reach onTimerEvent on the
 * main thread. Subclasses supply the layout, the title and the views they look up in initViews.
 */
package app.challenge;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import zalledex.armworkoutformen.armexercises.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.cylalor.workouthelper.widget.ActionPlayer;

import androidx.core.content.ContextCompat;

import app.config.AppConfig;

import workout.data.SharedData;

import dialog.ExitDialog;

import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;

import app.model.ActiveOption;
import app.model.BoolHolder;
import app.model.ValueHolder;

import org.greenrobot.eventbus.ThreadMode;

import app.tts.SoundEffects;

import workout.voice.CountdownTimer;
import workout.voice.Speaker;

public abstract class BaseWorkoutFragment extends Fragment {
    public SharedData workoutData;
    public ProgressBar progressBar;
    public ViewGroup containerGroup;
    public ActionPlayer actionPlayer;
    public int elapsedTicks;
    /**
     * Marks a pause made by onPause or by hiding the fragment; onResume and showing the fragment
     * again undo only this state.
     */
    public final int pausedState = 11;
    /**
     * Set by setPauseState(true) while a dialog is open; the lifecycle callbacks leave it alone,
     * so only setPauseState(false) returns the state to 10.
     */
    public final int exitState = 12;
    /**
     * Starts at 10, the running value that setPauseState(false), onResume and onHiddenChanged
     * restore.
     */
    public int playState = 10;
    public Speaker controller;

    @Override
    public void onStop() {
        super.onStop();
    }

    public void stopTimer() {
        // Acts on the process-wide CountdownTimer singleton; non-challenge screens return without
        // touching it, and running is cleared whether or not a timer exists.
        if (!isChallenge()) return;
        CountdownTimer countdownTimer = CountdownTimer.getInstance();
        countdownTimer.running = false;
        Timer timer = countdownTimer.timer;
        if (timer != null) {
            timer.cancel();
            countdownTimer.timer.purge();
            countdownTimer.timer = null;
        }
    }

    /**
     * False unless isAdded() holds and the data, action list, current action and current exercise are
     * all non-null.
     */
    public boolean hasWorkoutData() {
        if (!isAdded()) return false;
        SharedData data = workoutData;
        return data != null && data.actions != null && data.getCurrentAction() != null && workoutData.getCurrentExercise() != null;
    }

    /**
     * workoutData under the name the Kotlin session screens read (sharedData).
     */
    public SharedData getSharedData() {
        return workoutData;
    }

    public abstract String getTitleText();

    /**
     * Delegates to the host's createFragmentAnimation; a host that is missing or not a
     * WorkoutActivity gets null, which means no custom animation.
     */
    public Animation getFragmentAnimation(boolean zIsAppear, int direction) {
        if (getActivity() != null && getActivity() instanceof WorkoutActivity) {
            return ((WorkoutActivity)getActivity()).createFragmentAnimation(zIsAppear, direction);
        }
        return null;
    }

    /**
     * Runs after initViews in onActivityCreated, so overrides that call super can use the views
     * already looked up. Both bars start INVISIBLE (4) and are shown only once setupProgressBar's
     * posted code runs.
     */
    public void bindViews() {
        if (getActivity() != null && getActivity() instanceof WorkoutActivity) {
            workoutData = ((WorkoutActivity)getActivity()).workoutState;
        }
        if (progressBar != null) {
            progressBar.setVisibility(4);
        }
        if (containerGroup != null) {
            containerGroup.setVisibility(4);
        }
    }

    public final View findViewSafe(int id) {
        // Returns null before onCreateView has produced a view or after it is gone, so callers
        // must null-check each result.
        return (getView() != null) ? getView().findViewById(id) : null;
    }

    public void initViews() {
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // onAttach has normally registered already; this check matters when the view is rebuilt
        // after onDestroyView unregistered the fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initViews must come first because bindViews and its overrides read the fields it fills.
        initViews();
        bindViews();
    }

    public boolean isExiting() {
        // Returns the host's isChallengeMode() value, and false when the host is missing or not a
        // WorkoutActivity.
        if (getActivity() != null && getActivity() instanceof WorkoutActivity) {
            return ((WorkoutActivity)getActivity()).isChallengeMode();
        }
        return false;
    }

    public boolean isSoundOn() {
        // The host check only decides whether false is returned; the answer itself is the global
        // SoundEffects.soundMute flag, inverted.
        if (getActivity() != null && getActivity() instanceof WorkoutActivity) {
            Objects.requireNonNull((WorkoutActivity)getActivity());
            return !SoundEffects.soundMute;
        }
        return false;
    }

    public boolean hasPendingEvents() {
        // True when AppConfig holds at least one exercise-data entry for the host activity.
        return AppConfig.getInstance().getExerciseData(getActivity()).size() != 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers without a check; the isRegistered checks in onCreate and onActivityCreated
        // keep this registration from being repeated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void applyStatusBarPadding(ViewGroup viewGroup) {
        // Applies only from API 23 (M); on older versions, or with a null group, the padding is
        // left unchanged.
        if (viewGroup != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int resultHeight = 0;
            Context context = getActivity();
            try {
                // The internal R.dimen class is read by reflection to get the status bar height
                // resource id; any failure leaves the height at 0, so the top padding becomes 0.
                Class<?> cls = Class.forName("com.android.internal.R$dimen");
                Object obj = cls.newInstance();
                int resourceId = Integer.parseInt(cls.getField("status_bar_height").get(obj).toString());
                resultHeight = context.getResources().getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewGroup.setPadding(0, resultHeight, 0, 0);
        }
    }

    public void setPauseState(boolean zIsPaused) {
        // Pausing stores exitState rather than pausedState so the lifecycle callbacks do not undo
        // a dialog's pause; resuming restarts the timer and calls the player only when it is not
        // stopped.
        if (zIsPaused) {
            playState = exitState;
            stopTimer();
            if (actionPlayer != null) {
                actionPlayer.n(true);
            }
        } else {
            resetTimer();
            if (actionPlayer != null && !actionPlayer.stopped) {
                actionPlayer.i();
                actionPlayer.n(false);
            }
            playState = 10;
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // A transit of -1 gets no animation; otherwise the direction comes from the
        // "switch_direction" argument, or 0 when there are no arguments.
        if (transit == -1) {
            return null;
        }
        Bundle args = getArguments();
        int direction = args != null ? args.getInt("switch_direction") : 0;
        return getFragmentAnimation(enter, direction);
    }

    public void setupProgressBar(ProgressBar progressBar, ViewGroup containerGroup2) {
        // The parameters shadow the fields of the same name, so the posted code works on the views
        // passed in.
        if (progressBar == null || containerGroup2 == null) return;

        // Posted so it runs after layout. It does nothing if getActivity() or getContext() is null by then, and any
        // exception is swallowed.
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getActivity() == null || getContext() == null) return;

                    // Progress is scaled by 100 per action: with 5 actions and currentIndex 2, max
                    // is 500 and progress 200, so two fifths are filled.
                    int actionCount = workoutData.actions.size();
                    progressBar.setMax(actionCount * 100);
                    progressBar.setProgress(workoutData.currentIndex * 100);
                    progressBar.setSecondaryProgress(0);

                    // With 20 or more actions the container gets a plain empty-colour background
                    // instead of one segment per action.
                    if (actionCount >= 20) {
                        containerGroup2.setBackgroundColor(ContextCompat.getColor(progressBar.getContext(),
                                R.color.wp_top_progress_empty_color));
                    } else {
                        // The segment width is truncated, so the last segment takes the remainder:
                        // 1080 pixels with 7 actions gives six segments of 154 and a last one of
                        // 1080 - 924 = 156.
                        int itemWidth = (int)((float) getResources().getDisplayMetrics().widthPixels / actionCount);
                        for (int i = 0; i < actionCount; i++) {
                            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.wp_item_progress_bg, null);
                            if (i == 0) {
                                // -1 is MATCH_PARENT height; the first segment hides its
                                // td_divide_line view (8 is GONE).
                                itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, -1));
                                itemView.findViewById(R.id.td_divide_line).setVisibility(8);
                            } else if (i == actionCount - 1) {
                                int remainWidth = getResources().getDisplayMetrics().widthPixels - itemWidth * i;
                                itemView.setLayoutParams(new ViewGroup.LayoutParams(remainWidth, -1));
                            } else {
                                itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, -1));
                            }
                            containerGroup2.addView(itemView);
                        }
                    }
                    // 0 is VISIBLE, so the bars hidden in bindViews appear only after the segments
                    // are built.
                    progressBar.setVisibility(0);
                    containerGroup2.setVisibility(0);
                } catch (Exception e) {
                    // ignore
                }
            }
        });
    }

    // event subscriber
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerEvent(ValueHolder event) {
        // Subclasses override this to step the session on each event and call super for this log
        // line.
        Log.d(getClass().getSimpleName(), "onTimerEvent: " + event.value);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    public abstract int getLayoutId();

    public void showExitDialog() {
        // The state is saved before pausing so a failure to show the dialog can restore it: a
        // running screen (10) is fully resumed, while one already paused keeps its old state and
        // its timer stays stopped.
        int previousState = playState;
        try {
            setPauseState(true);
            ExitDialog dialog = new ExitDialog();
            // Each dialog action becomes an EventBus post for other subscribers: ActiveOption() on
            // confirm, BoolHolder on toggle and ActiveOption(true) on cancel, while dismiss ends
            // the pause.
            dialog.listener = new ExitDialog.ExitDialogListener() {
                @Override
                public void onConfirmExit() {
                    EventBus.getDefault().post(new ActiveOption());
                }
                @Override
                public void onToggle(boolean on) {
                    EventBus.getDefault().post(new BoolHolder(on));
                }
                @Override
                public void onCancelExit() {
                    EventBus.getDefault().post(new ActiveOption(true));
                }
                @Override
                public void dismiss() {
                    setPauseState(false);
                }
            };
            dialog.show(getFragmentManager(), "DialogExit");
        } catch (Exception e) {
            e.printStackTrace();
            if (previousState == 10) {
                setPauseState(false);
            } else {
                playState = previousState;
            }
        }
    }

    /**
     * Empty here; ChallengeFragment overrides it to open its own exit confirmation.
     */
    public void onBackPressed() {
    }

    /** Back on a session screen: the exit dialog, paused behind it. */
    public void handleBackPressed() {
        showExitDialog();
    }

    /** Stops the countdown and asks whether to quit (the ready screen's back). */
    public void stopTimerAndExit() {
        showExitDialog();
    }

    @Override
    public void onDestroy() {
        if (actionPlayer != null) {
            actionPlayer.o(true);
        }
        // Passing a null token clears every callback and message queued on the controller's
        // handler, so none of it runs after the fragment is destroyed.
        if (controller != null && controller.handler != null) {
            controller.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public void resetTimer() {
        // Uses the same challenge-only gate as stopTimer, so other screens never restart the
        // shared timer.
        if (!isChallenge()) return;
        CountdownTimer.getInstance().restart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balanced by the re-registration in onActivityCreated when a new view is built; onDetach
        // unregisters again when the fragment leaves the activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A dialog-held pause is left for the dialog to clear.
        if (playState == exitState) {
            return;
        }
        // Hiding stops the timer and marks pausedState; showing the fragment again restarts the
        // timer and returns to 10, without calling the action player either way.
        if (hidden) {
            stopTimer();
            playState = pausedState;
        } else {
            resetTimer();
            playState = 10;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(getClass().getSimpleName(), "onPause: " + actionPlayer);
        // Pauses only when isHidden() is false and the state is not exitState, so a pause from
        // setPauseState keeps exitState.
        if (!isHidden()) {
            if (playState != exitState) {
                playState = pausedState;
                stopTimer();
                if (actionPlayer != null) {
                    actionPlayer.n(true);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(getClass().getSimpleName(), "onResume: " + actionPlayer);
        // Hidden screens and dialog-held pauses stay paused, and a screen at 10 is already
        // running, so only pausedState triggers the restart below.
        if (isHidden()) return;
        if (playState == exitState) return;
        if (playState == pausedState) {
            resetTimer();
            if (actionPlayer != null && !actionPlayer.stopped) {
                actionPlayer.i();
                actionPlayer.n(false);
            }
            playState = 10;
        }
    }

    public boolean isChallenge() {
        // Gate for stopTimer and resetTimer: only ChallengeFragment and its subclasses drive the
        // shared CountdownTimer.
        return this instanceof ChallengeFragment;
    }
}
