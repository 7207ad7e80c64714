/*
 * Runs the shared lifecycle of a workout action screen. It registers on the default EventBus,
 * inflates the layout a subclass names, and calls initViews then setupUi once the activity exists.
 * A `state` field moves between 10 (active), `stateHidden` and `statePaused`, so that hide, show,
 * pause and resume pause or restart the ActionPlayer and the singleton ActionTimer. Timer calls do
 * nothing unless a subclass returns true from shouldUseTimer. Helpers read the host activity only
 * when it is a CommonDoActionActivity. The exit dialog turns the user's choice into events posted
 * on the bus.
 */
package com.cylalor.workoutprocesslib.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import zalledex.armworkoutformen.armexercises.R;

import core.base.common.ActivityTracker;
import core.base.workout.config.WorkoutConfig;
import core.base.workout.event.ExerciseExitEvent;
import core.base.workout.event.ExitRequestEvent;
import core.base.workout.event.TimerEvent;
import core.base.workout.data.WorkoutData;
import core.base.workout.control.ActionPresenter;
import core.base.workout.control.ActionTimer;

import com.cylalor.workouthelper.widget.ActionPlayer;
import com.cylalor.workoutprocesslib.view.DialogExerciseExit;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActionFragment extends Fragment {

    /**
     * Copied from the host activity in setupUi; it stays null until then, or if the host is not a
     * CommonDoActionActivity.
     */
    public WorkoutData workoutData;
    /**
     * Assigned by subclasses; onDestroy clears any messages still queued on its handler.
     */
    public ActionPresenter presenter;
    /**
     * Created by subclasses and null-checked at every use here.
     */
    public ActionPlayer actionPlayer;

    public ProgressBar progressBar;
    public ViewGroup progressContainer;

    /**
     * Incremented by subclasses on each counted tick; this class never reads it.
     */
    public int sessionTicks;
    // states
    public final int stateHidden = 11;
    public final int statePaused = 12;
    /**
     * 10 is the value the code restores whenever it resumes; `stateHidden` marks a lifecycle pause
     * and `statePaused` a pause held by a dialog.
     */
    public int state = 10;

    // ================================================================ //
    // =========================== Lifecycle ========================== //
    // ================================================================ //

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // A transit of -1 gets no animation. Otherwise the direction comes from the
        // "switch_direction" argument, or 0 without arguments, and the host builds the animation.
        if (transit == -1) return null;
        int direction = getArguments() != null ? getArguments().getInt("switch_direction") : 0;
        return createSwitchAnimation(enter, direction);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager inserts the returned view itself.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if a subscriber registers twice, so this third registration point checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initViews must run first so that setupUi finds the view fields already bound.
        initViews();
        setupUi();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // First registration point; onCreate and onActivityCreated register only if the bus does
        // not already list this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus eventBus = EventBus.getDefault();
        boolean registered;
        synchronized (eventBus) {
            registered = eventBus.isRegistered(this);
        }
        if (!registered) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(getClass().getSimpleName(), "onResume: " + actionPlayer);
        // A hidden fragment stays paused here; onHiddenChanged decides when it runs again.
        if (isHidden()) {
            return;
        }
        // A dialog-held pause survives a resume until setPausedForDialog(false) is called.
        if (state == statePaused) {
            return;
        }
        // Only a fragment that onPause marked `stateHidden` is restored: the timer restarts, the
        // player restarts unless stopped, and state returns to 10.
        switch (state) {
            case stateHidden:
                resumeTimer();
                if (actionPlayer != null && !actionPlayer.stopped) {
                    actionPlayer.play();
                    actionPlayer.pause(false);
                }
                state = 10;
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A dialog-held pause is left for the dialog to clear.
        if (state == statePaused) {
            return;
        }
        // Unlike onPause, hiding only stops the timer and leaves the player as it is.
        if (hidden) {
            cancelTimer();
            state = stateHidden;
        } else {
            resumeTimer();
            state = 10;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(getClass().getSimpleName(), "onPause: " + actionPlayer);
        if (isHidden()) {
            return;
        }
        if (state == statePaused) {
            return;
        }
        // The state is set before the timer is cancelled so that onResume knows it must restore
        // the timer and player.
        state = stateHidden;
        cancelTimer();
        if (actionPlayer != null) {
            actionPlayer.pause(true);
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Stops the player and drops queued presenter messages before super, so no posted work
        // runs against a destroyed fragment.
        if (actionPlayer != null) {
            actionPlayer.stop(true);
        }
        if (presenter != null) {
            if (presenter.handler != null) {
                presenter.handler.removeCallbacksAndMessages(null);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerEvent(TimerEvent event) {
        Log.d(getClass().getSimpleName(), "onTimerEvent: " + event.value);
    }

    // ================================================================ //
    // =========================== Methods ============================ //
    // ================================================================ //

    public final View findView(int id) {
        // Returns null before onCreateView and after the view is destroyed.
        return getView() != null ? getView().findViewById(id) : null;
    }

    public abstract int getLayout();

    public abstract String getModeName();

    public boolean isExerciseActive() {
        // Reports the host's isExercisePaused value, or false for any other host.
        if (getActivity() != null && getActivity() instanceof CommonDoActionActivity) {
            return ((CommonDoActionActivity) getActivity()).isExercisePaused();
        }
        return false;
    }

    public boolean isSoundOn() {
        if (getActivity() != null && getActivity() instanceof CommonDoActionActivity) {
            WorkoutConfig config = WorkoutConfig.INSTANCE;
            // Reads the sound setting through the first delegated property of the WorkoutConfig
            // singleton and unboxes it.
            return (Boolean) WorkoutConfig.soundOnDelegate.getValue(config, WorkoutConfig.delegatedProperties[0]);
        }
        return false;
    }

    /**
     * 返回是否需要在生命周期中让定时器生效
     */
    public boolean shouldUseTimer() {
        // The default false makes cancelTimer and resumeTimer return at once.
        return false;
    }

    /**
     * Override to handle back key press.
     */
    public void onBackPressed() {

    }

    public void initViews() {

    }

    public void setupUi() {
        if (getActivity() != null) {
            if (getActivity() instanceof CommonDoActionActivity) {
                workoutData = ((CommonDoActionActivity) getActivity()).workoutData;
            }
        }
        // The progress views stay invisible until initProgressBar has filled them.
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        if (progressContainer != null) {
            progressContainer.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isDataReady() {
        // Ready requires the fragment to be added and the data, action list, current action and
        // exercise info all to be non-null.
        if (isAdded() && workoutData != null && workoutData.actions != null) {
            if (workoutData.getCurrentAction() == null) {
                return false;
            }
            return workoutData.getExerciseInfo() != null;
        }
        return false;
    }

    public Animation createSwitchAnimation(boolean enter, int direction) {
        // A null return lets onCreateAnimation fall back to no custom animation.
        if (getActivity() != null) {
            if (getActivity() instanceof CommonDoActionActivity) {
                return ((CommonDoActionActivity) getActivity()).createSwitchAnimation(enter, direction);
            }
        }
        return null;
    }

    public void cancelTimer() {
        // 默认不实现定时
        if (!shouldUseTimer()) return;

        ActionTimer timer = ActionTimer.getInstance();
        // cancel drops scheduled tasks and purge clears them from the queue. The field is nulled
        // because a cancelled java.util.Timer cannot schedule again.
        timer.running = false;
        if (timer.timer != null) {
            timer.timer.cancel();
            timer.timer.purge();
            timer.timer = null;
        }
    }

    public void resumeTimer() {
        // 默认不实现定时
        if (!shouldUseTimer()) return;

        ActionTimer.getInstance().resume();
    }

    public boolean hasPendingTasks() {
        // True when the tracker's map for this activity holds at least one entry; the result is
        // cast to HashMap.
        ActivityTracker tracker = ActivityTracker.getInstance();
        Object result = tracker.getActivities(getActivity());
        return ((HashMap) result).size() != 0;
    }

    public void applyStatusBarPadding(ViewGroup layout) {
        if (layout == null) return;
        // Below API 23 the layout is left unpadded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int statusBarHeight = 0;
            try {
                Context context = getActivity();
                // Reads the internal status bar height dimension via reflection
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            layout.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * true stores `statePaused`, so every lifecycle callback skips this fragment. false restarts
     * the timer and player and sets state to 10.
     */
    public void setPausedForDialog(boolean paused) {
        if (paused) {
            state = statePaused;
            cancelTimer();
            if (actionPlayer != null) {
                actionPlayer.pause(true);
            }
        } else {
            resumeTimer();
            if (actionPlayer != null && !actionPlayer.stopped) {
                actionPlayer.play();
                actionPlayer.pause(false);
            }
            state = 10;
        }
    }

    public void initProgressBar(final ProgressBar bar, final ViewGroup container) {
        if (bar == null || container == null) {
            return;
        }
        // Deferred to the bar's message queue; the run re-checks that the fragment still has an
        // activity and context.
        bar.post(new Runnable() {
            @Override
            public void run() {
                // Any exception is swallowed, leaving both views invisible as setupUi set them.
                try {
                    if (getActivity() == null || getContext() == null) {
                        return;
                    }
                    int actionCount = workoutData.actions.size();

                    // Each action spans 100 units: with 5 actions and progress 2, max is 500 and
                    // progress is 200.
                    bar.setMax(actionCount * 100);
                    bar.setProgress(workoutData.progress * 100);
                    bar.setSecondaryProgress(0);
                    // With 20 or more actions the container gets a plain background instead of one
                    // view per action.
                    if (actionCount >= 20) {
                        container.setBackgroundColor(ContextCompat.getColor(bar.getContext(), R.color.wp_top_progress_empty_color));
                    } else {
                        // The width is truncated. For a 1080 px screen and 7 actions it is 154,
                        // and the last segment takes 1080 − 154×6 = 156 so the row fills the
                        // screen.
                        int width = (int) ((float) getResources().getDisplayMetrics().widthPixels / actionCount);
                        for (int i = 0; i < actionCount; i++) {
                            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.wp_item_progress_bg, null);
                            if (i == 0) {
                                itemView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                                // The first segment hides its divider line.
                                View view = itemView.findViewById(R.id.td_divide_line);
                                view.setVisibility(View.GONE);
                            } else if (i == actionCount - 1) {
                                itemView.setLayoutParams(new ViewGroup.LayoutParams(
                                        getResources().getDisplayMetrics().widthPixels - width * (actionCount - 1),
                                        ViewGroup.LayoutParams.MATCH_PARENT));
                            } else {
                                itemView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                            }
                            container.addView(itemView);
                        }
                    }
                    bar.setVisibility(View.VISIBLE);
                    container.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }
        });
    }

    public void showExitDialog() {
        // Kept so a failed show can undo the pause.
        int previousState = state;
        try {
            setPausedForDialog(true);
            DialogExerciseExit dialog = new DialogExerciseExit();
            dialog.listener = new DialogExerciseExit.ExitListener() {
                // Each choice becomes an EventBus post; this class does not subscribe to these
                // events.
                @Override
                public void onExit(boolean reminder) {
                    EventBus.getDefault().post(new ExerciseExitEvent(reminder));
                }

                @Override
                public void onExitRequested() {
                    EventBus.getDefault().post(new ExitRequestEvent());
                }

                @Override
                public void onExitRequestedWithFlag() {
                    EventBus.getDefault().post(new ExitRequestEvent(true));
                }

                @Override
                public void dismiss() {
                    // Closing the dialog releases the pause it took.
                    setPausedForDialog(false);
                }
            };
            dialog.show(getFragmentManager(), "DialogExit");
        } catch (Exception e) {
            e.printStackTrace();
            // If the fragment was active it is fully resumed; otherwise only the old state value
            // is put back, and timer and player stay stopped.
            if (previousState == 10) {
                setPausedForDialog(false);
            } else {
                state = previousState;
            }
        }
    }
}
