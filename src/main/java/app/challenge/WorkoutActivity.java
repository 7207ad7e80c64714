/*
 * Hosts a workout as a set of fragments and moves through its action list in response to EventBus
 * events posted by those fragments. onCreate sets up the window, registers on the bus and calls
 * initWorkoutState, which builds the SharedData through the subclass, creates the fragments and
 * adds the first screen. onSwitchFragEvent picks the next screen by the Option subclass it
 * receives, and calls finishIfLastAction before a forward advanceToAction so the index does not
 * pass the last action. Exercise time, rest time and completedCount live in the shared state and
 * in this activity, and round-trip through the saved instance state bundle.
 */
package app.challenge;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.TtsSettings;

import app.audio.player.BackupHelper;
import app.backup.AppContextHolder;
import app.model.ActiveOption;
import app.model.BoolHolder;
import app.model.CheckOption;
import app.model.IntOption;
import app.model.LabelOption;
import app.model.ListOption;
import app.model.Option;
import app.model.PlainOption;
import app.model.RangeOption;
import app.model.SizeHolder;
import app.model.TagOption;
import app.model.ToggleOption;
import app.model.VisibilityOption;
import androidx.appcompat.app.AppCompatActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import workout.data.SharedData;
import workout.voice.CountdownTimer;
import workout.voice.RestTimeCounter;
import workout.voice.ScreenFlags;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity;

import com.cylalor.workouthelper.vo.WorkoutVo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public abstract class WorkoutActivity extends AppCompatActivity {

    public BaseWorkoutFragment restFragment;
    public BaseWorkoutFragment exerciseFragment;
    public BaseWorkoutFragment doActionFragment;
    /**
     * The fragment on screen. Back presses go to it, and most switches start from it.
     */
    public BaseWorkoutFragment currentFragment;
    /**
     * The fragment hidden or covered when the info screen opens; TagOption shows it again and
     * makes it current.
     */
    public BaseWorkoutFragment previousFragment;


    public BaseWorkoutFragment infoFragment;
    /**
     * Shared workout progress from createWorkoutState; currentIndex selects the current action and
     * exercise.
     */
    public SharedData workoutState;
    /**
     * Incremented alongside the recorded exercise time in advanceToAction, in finishIfLastAction
     * and in quit mode 1; saved and restored as state_count.
     */
    public int completedCount;
    /**
     * Read from the is_challenge intent extra. It makes ChallengeFragment both the exercise screen
     * and the first screen.
     */
    public boolean isChallenge;

    /**
     * Methods that touch the current action or exercise return early when this is false, and
     * onSaveInstanceState then skips the time values.
     */
    public boolean hasWorkoutState() {
        return workoutState != null && workoutState.actionList != null &&
                workoutState.getCurrentAction() != null && workoutState.getCurrentExercise() != null;
    }

    public void advanceToAction(boolean startImmediately, boolean forward) {
        if (!hasWorkoutState()) {
            return;
        }
        if (workoutState.actionList.size() == 0) {
            return;
        }


        // Exercise time is recorded from the exercise fragment before the index changes, and
        // completedCount rises on both forward and backward moves.
        workoutState.recordExerciseTime(exerciseFragment.elapsedTicks);
        completedCount++;
        if (forward) {
            // Forward moves are not bounded here; every forward caller in this class runs
            // finishIfLastAction first, so the last action ends the workout instead.
            workoutState.currentIndex++;
        } else {
            workoutState.currentIndex--;
            // Going back from the first action stays at index 0.
            if (workoutState.currentIndex < 0) {
                workoutState.currentIndex = 0;
            }
        }


        // The subclass hook runs with false before the action and exercise data are refreshed for
        // the new index.
        updateActionState(false);
        workoutState.started = false;
        workoutState.refreshAction(true);
        workoutState.refreshExercise(true);
        WorkoutVo workoutVo = workoutState.workoutVo;
        // With no workoutVo, the previous frameUrls stay in place.
        if (workoutVo == null) {
            new ArrayList();
        } else {
            // collect the frame urls of the new current action
            int actionId = workoutState.getCurrentAction().actionId;
            ArrayList<String> arrayList = new ArrayList();
            Map actionFramesMap = workoutVo.getActionFramesMap();
            if (actionFramesMap != null) {
                com.cylalor.workouthelper.vo.ActionFrames actionFrames = (com.cylalor.workouthelper.vo.ActionFrames) actionFramesMap.get(actionId);
                if (actionFrames != null && actionFrames.mActionFrames != null) {
                    // Null frames are skipped, so the list can be shorter than the frame array.
                    for (com.cylalor.workouthelper.vo.ActionFrame actionFrame : actionFrames.mActionFrames) {
                        if (actionFrame != null) {
                            arrayList.add(actionFrame.getUrl());
                        }
                    }
                }
            }
            workoutState.frameUrls = arrayList;
        }

        // Only for the workout whose id is 31 are calories rewritten from total exercise time;
        // exerciseTime 200 gives 56.0.
        if (workoutState.actionList != null && workoutState.actionList.size() > 0 && workoutVo != null && workoutVo.getWorkoutId() == 31L) {
            workoutState.calories = workoutState.exerciseTime * 0.28;
        }
        workoutState.refresh();
    }

    public boolean finishIfLastAction() {
        // With 8 actions, only index 7 takes this path. It records the time, counts the action,
        // calls the hook with true and then the finish hook, and returns true so the caller skips
        // advancing.
        if (workoutState.currentIndex == workoutState.actionList.size() - 1) {
            workoutState.recordExerciseTime(exerciseFragment.elapsedTicks);
            completedCount++;
            updateActionState(true);
            onActionFinished();
            return true;
        }
        return false;
    }

    /**
     * Mode 1 records time, counts the action and calls onActionFinished without closing the
     * activity here. Mode 2 records time and closes. Any other value closes without recording.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuitChallengeEvent(SizeHolder event) {
        int mode = event.size;
        if (mode == 1) {
            workoutState.recordExerciseTime(exerciseFragment.elapsedTicks);
            completedCount++;
            onActionFinished();
        } else if (mode == 2) {
            workoutState.recordExerciseTime(exerciseFragment.elapsedTicks);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Final, so subclasses change only the non-challenge screen, through
     * createDefaultExerciseFragment.
     */
    public final BaseWorkoutFragment createExerciseFragment() {
        if (isChallenge) {
            return new ChallengeFragment();
        }
        return createDefaultExerciseFragment();
    }

    public BaseWorkoutFragment createDefaultExerciseFragment() {
        return new DoActionFragment();
    }

    public InfoFragment createInfoFragment() {
        return new InfoFragment();
    }

    /**
     * Supplies the fragment kept in doActionFragment, a ReadyFragment. It is the first screen
     * outside challenge mode and also the screen shown after a ToggleOption advance.
     */
    public ReadyFragment createDoActionFragment() {
        return new ReadyFragment();
    }

    public RestFragment createRestFragment() {
        return new RestFragment();
    }

    public abstract boolean isChallengeMode();

    public abstract SharedData createWorkoutState();

    /**
     * Called with false on each advance and with true when the last action finishes.
     */
    public abstract void updateActionState(boolean lastAction);


    /**
     * The default gives no animation; subclasses may override it.
     */
    public Animation createFragmentAnimation(boolean b, int n) {
        return null;
    }

    public void initWorkoutState(Bundle bundle) {
        // A missing intent or extra means non-challenge mode.
        isChallenge = getIntent() != null ? getIntent().getBooleanExtra("is_challenge", false) : false;
        workoutState = createWorkoutState();
        // Without state, no fragments are created, currentFragment stays null and back presses
        // finish the activity.
        if (workoutState == null) {
            return;
        }
        // Restored values rebuild the time totals. Bundle.getInt gives 0 for keys that were not
        // saved, such as the times when the state was incomplete.
        if (bundle != null) {
            completedCount = bundle.getInt("state_count");
            int exerciseTime = bundle.getInt("state_exercise_time");
            workoutState.recordExerciseTime(exerciseTime);
            int restTime = bundle.getInt("state_rest_time");
            workoutState.recordRestTime(restTime);
        }
        this.exerciseFragment = createExerciseFragment();
        this.restFragment = this.createRestFragment();
        this.doActionFragment = createDoActionFragment();
        new PauseFragment();
        infoFragment = createInfoFragment();

        // Challenge mode starts straight on the exercise screen in fullscreen; otherwise it starts
        // on the ready screen in immersive mode.
        currentFragment = doActionFragment;
        if (isChallenge) {
            currentFragment = exerciseFragment;
            enterFullscreen();
        } else {
            enterImmersive();
        }
        TtsSettings.addFragment(this.getSupportFragmentManager(), currentFragment, currentFragment.getTitleText());
        // The add-rest-time count starts at 0 here, also when the activity is recreated.
        RestTimeCounter.setCount(this, 0);
    }


    /**
     * Fullscreen and immersive entry make the same ScreenFlags call, as do both exits; the four
     * methods are separate override points.
     */
    public void enterFullscreen() {
        ScreenFlags.apply(true, this);
    }

    public void exitFullscreen() {
        ScreenFlags.apply(false, this);
    }

    public void enterImmersive() {
        ScreenFlags.apply(true, this);
    }

    public void exitImmersive() {
        ScreenFlags.apply(false, this);
    }

    /**
     * Hook for the end of the workout, empty here; finishIfLastAction and quit mode 1 call it.
     */
    public void onActionFinished() {

    }

    @Override
    public void finish() {
        super.finish();

    }

    /**
     * Each fragment decides what back means; the rest screen, for one, opens its exit dialog.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment != null) {
            currentFragment.onBackPressed();
        } else {
            finish();
        }
    }


    @Override
    @SuppressLint("InvalidWakeLockTag")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Instances of ExerciseActivity skip this window setup.
        if (!(this instanceof ExerciseActivity)) {
            Window window = getWindow();

            if (window != null) {
                if (Build.VERSION.SDK_INT >= 23) { // android 6.0

                    String emuiVersion = "";
                    // Reads the ro.build.version.emui system property through reflection, because
                    // SystemProperties is not public API; any failure is printed.
                    try {
                        Class<?> clazz = Class.forName("android.os.SystemProperties");
                        Method method = clazz.getDeclaredMethod("get", String.class);
                        emuiVersion = (String) method.invoke(clazz, "ro.build.version.emui");
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The translucent status flag is cleared unless the property reads exactly
                    // EmotionUI_3.1.
                    if (!"EmotionUI_3.1".equals(emuiVersion)) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                    // 沉浸式状态栏
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // 沉浸式效果
                    int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    // Lays content out behind the status bar with stable insets.
                    window.getDecorView().setSystemUiVisibility(flag);

                    // 深色状态栏，适用于api 23以上
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // ORs the light-status-bar flag into the flags just set instead of
                        // replacing them, which gives dark status icons over the transparent bar.
                        window.getDecorView().setSystemUiVisibility(
                                window.getDecorView().getSystemUiVisibility() |
                                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
            }
        }

        // register with the event bus only once
        EventBus eventBus = EventBus.getDefault();
        boolean registered;
        synchronized (eventBus) {
            registered = eventBus.isRegistered(this);
        }
        if (!registered) {
            EventBus.getDefault().register(this);
        }
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Cancels all notifications previously shown by this app; any exception is printed.
            notificationManager.cancelAll();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The layout is set before initWorkoutState because that method adds the first fragment
        // into it.
        setContentView(R.layout.wp_activity_lw_doaction);
        // Enabled for this activity's lifetime and disabled again in onDestroy.
        CountdownTimer.getInstance().enabled = true;
        initWorkoutState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CountdownTimer.getInstance().enabled = false;
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        BackupHelper.INSTANCE.release(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // For this menu item id, the press goes through onBackPressed, so it follows the current
        // fragment's back handling; super is still called.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The screen stays on only between onResume and onPause, and AppContextHolder.foreground
        // follows the same span.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppContextHolder.foreground = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuitExerciseEvent(ActiveOption event) {

        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueExerciseEvent(BoolHolder event) {

    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppContextHolder.foreground = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes null over any fragment state the superclass saved under this key;
        // initWorkoutState builds fresh fragments on recreation.
        outState.putParcelable("android:support:fragments", null);

        outState.putInt("state_count", completedCount);
        // Times are saved only when the state is complete; otherwise restore reads 0.
        if (hasWorkoutState()) {
            outState.putInt("state_exercise_time", workoutState.exerciseTime);
            outState.putInt("state_rest_time", workoutState.restTime);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchFragEvent(Option event) {
        // RangeOption, ListOption and LabelOption do the same thing: a new exercise fragment
        // replaces the current one with the forward animation, in fullscreen. ListOption is what
        // RestFragment.skipRest posts.
        if (event instanceof RangeOption) {
            exerciseFragment = createExerciseFragment();
            TtsSettings.switchFragment(this.getSupportFragmentManager(), this.currentFragment, exerciseFragment, true, 0);
            currentFragment = exerciseFragment;
            String title = workoutState.getCurrentExercise().name;
            enterFullscreen();
        } else if (event instanceof PlainOption) {
            // Opens the existing info fragment with watch status 0 on top, hides the current
            // screen and remembers it for TagOption.
            Bundle bundle = new Bundle();
            bundle.putInt("info_watch_status", 0);
            infoFragment.setArguments(bundle);
            TtsSettings.addFragment(this.getSupportFragmentManager(), infoFragment, infoFragment.getTitleText());
            this.previousFragment = this.currentFragment;
            TtsSettings.hideFragment(this.getSupportFragmentManager(), this.previousFragment);
            currentFragment = infoFragment;
            exitFullscreen();

        } else if (event instanceof VisibilityOption) {
            VisibilityOption visibilityOption = (VisibilityOption) event;
            // The second flag is forward: finished (true, true) and skip (false, true) go on,
            // previous (false, false) goes back. Forward selects 1, and the last argument of the
            // swap below is 0 going forward, 1 going back. Only a forward move can end the workout.
            int direction = visibilityOption.enabled ? 1 : 0;
            boolean startImmediately = visibilityOption.enabled;

            boolean finished = false;
            if (direction != 0) {
                finished = finishIfLastAction();
            }

            if (!finished) {
                advanceToAction(startImmediately, direction != 0);
                // A new rest fragment is built after the index moves. After a forward move, its
                // computeRestSeconds therefore reads the rest of the action just left.
                restFragment = createRestFragment();
                TtsSettings.switchFragment(this.getSupportFragmentManager(), this.currentFragment, restFragment, true, direction == 1 ? 0 : 1);
                currentFragment = restFragment;
            }
            // The screen mode is cleared on this path whether or not the workout finished.
            exitImmersive();
        } else if (event instanceof ListOption) {
            exerciseFragment = createExerciseFragment();
            TtsSettings.switchFragment(this.getSupportFragmentManager(), this.currentFragment, exerciseFragment, true, 0);
            currentFragment = exerciseFragment;
            String title = workoutState.getCurrentExercise().name;
            enterFullscreen();
        } else if (event instanceof LabelOption) {
            exerciseFragment = createExerciseFragment();
            TtsSettings.switchFragment(this.getSupportFragmentManager(), this.currentFragment, exerciseFragment, true, 0);
            currentFragment = exerciseFragment;
            String title = workoutState.getCurrentExercise().name;
            enterFullscreen();
        } else if (event instanceof ToggleOption) {
            // Unless this was the last action, the current screen goes to a new exercise fragment
            // and the index moves forward. A ReadyFragment, kept in restFragment, then replaces
            // that exercise fragment at once.
            boolean finished = finishIfLastAction();
            if (!finished) {
                exerciseFragment = createExerciseFragment();
                TtsSettings.switchFragment(this.getSupportFragmentManager(), this.currentFragment, exerciseFragment, true, 0);
                advanceToAction(false, true);

                restFragment = createDoActionFragment();
                TtsSettings.switchFragment(this.getSupportFragmentManager(), this.exerciseFragment, restFragment, true, 0);
                currentFragment = restFragment;
            }
            enterFullscreen();
        } else if (event instanceof IntOption) {
            // Acts only while the non-challenge exercise screen is current. Count 1 moves forward
            // and returns if the workout just finished, 2 moves back, and any other value keeps
            // the index. Every case that does not return loads a new default exercise fragment,
            // with the backward animation value 1 only for count 2.
            if (currentFragment instanceof DoActionFragment) {
                int direction = ((IntOption) event).count;
                if (direction == 1) {
                    if (!finishIfLastAction()) {
                        advanceToAction(false, true);
                    } else {
                        return;
                    }
                } else if (direction == 2) {
                    advanceToAction(false, false);
                }

                exerciseFragment = createDefaultExerciseFragment();
                TtsSettings.switchFragment(this.getSupportFragmentManager(), this.currentFragment, exerciseFragment, true, direction == 2 ? 1 : 0);
                currentFragment = exerciseFragment;
                String title = workoutState.getCurrentExercise().name;
                enterFullscreen();
            }
        } else if (event instanceof CheckOption) {
            // A new info fragment is built each time, with watch status 1 when checked and 0
            // otherwise. Inside ExerciseActivity, the previous screen is left visible under it.
            infoFragment = createInfoFragment();
            if (!((CheckOption) event).checked) {
                Bundle bundle = new Bundle();
                bundle.putInt("info_watch_status", 0);
                infoFragment.setArguments(bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("info_watch_status", 1);
                infoFragment.setArguments(bundle);
            }

            TtsSettings.addFragment(this.getSupportFragmentManager(), infoFragment, infoFragment.getTitleText());
            this.previousFragment = this.currentFragment;
            if (!(this instanceof ExerciseActivity)) {
                TtsSettings.hideFragment(this.getSupportFragmentManager(), this.previousFragment);
            }
            currentFragment = infoFragment;
            exitFullscreen();
        } else if (event instanceof TagOption) {

            // Hides the info screen and shows the remembered one in two separate transactions,
            // each allowed after the state is saved; errors are printed.
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            BaseWorkoutFragment info = infoFragment;
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(info);
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            FragmentManager showManager = this.getSupportFragmentManager();
            BaseWorkoutFragment previous = previousFragment;
            try {
                FragmentTransaction transaction = showManager.beginTransaction();
                transaction.setTransition(-1);
                transaction.show(previous);
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The screen mode follows the restored fragment: fullscreen for the exercise screen,
            // immersive for the ready screen, unchanged otherwise.
            currentFragment = previousFragment;
            if (currentFragment == exerciseFragment) {
                enterFullscreen();
            } else {
                if (currentFragment == doActionFragment) {
                    enterImmersive();
                }
            }
        }
    }
}
