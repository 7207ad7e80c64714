package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.helper.utils.WorkoutProgressSp;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.workouthelper.vo.ActionListVo;
import com.google.android.gms.internal.ads.WorkoutPlanUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import app.settings.AppPreferences;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;

/**
 * The workout instruction page as the plan's day list and the workout sheets open it (workout_id,
 * workout_day, from_type), and the screens it opens: the exercise popup, the edit and replace
 * screens, the reset, the coach choice, the unlock dialog and the ad before the workout.
 */
@RunWith(AppTestRunner.class)
public class InstructionPageTest {

    @Before
    public void deviceHasRoom() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
    }

    private static MyWorkoutInstructionActivity open(long workoutId, int day) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWorkoutInstructionActivity.class)
                .putExtra("workout_id", workoutId).putExtra("workout_day", day).putExtra("from_type", "home");
        MyWorkoutInstructionActivity page = Robolectric.buildActivity(MyWorkoutInstructionActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return page;
    }

    private static RecyclerView list(Activity page, int id) {
        RecyclerView list = page.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 320, 3000);
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<ActionListVo> storedDay(long workoutId, int day) {
        return WorkoutPlanUtils.loadWorkoutDay(AppConfig.getInstance(), workoutId, day).getDataList();
    }

    /** What an earlier download leaves on the device: a frame folder for each of the day's exercises. */
    private static void framesOnDevice(long workoutId, int day) throws IOException {
        for (ActionListVo action : storedDay(workoutId, day)) {
            File dir = client.PlanHelper.getPlanPicFile(RuntimeEnvironment.getApplication(), String.valueOf(action.actionId), true);
            dir.mkdirs();
            new File(dir, "0.png").createNewFile();
        }
    }

    @Test
    public void thePlanDayShowsItsExercisesCountCaloriesAndLength() {
        MyWorkoutInstructionActivity page = open(100001L, 0);
        assertEquals("Beginner (Body weight)", text(page.getWindow().getDecorView(), R.id.tv_plan_name));
        assertEquals("Day 1", text(page.getWindow().getDecorView(), R.id.tv_plan_name_2));
        RecyclerView rows = list(page, R.id.coordinator_recycler_view);
        View header = rows.getChildAt(0);
        // three timed exercises of 20 s at 0.1 a second, two of 8 reps at 0.2 a rep
        assertEquals("5", text(header, R.id.tv_time));
        assertEquals("≈ 9 cal", text(header, R.id.tv_cal));
        assertEquals("02:47", text(header, R.id.tv_duration));
        assertEquals("Arm Raises", text(rows.getChildAt(1), R.id.tv_action_name));
        assertEquals("x8", text(rows.getChildAt(3), R.id.tv_action_num));
        assertEquals("Download", text(page.getWindow().getDecorView(), R.id.tv_bottom_btn));
    }

    @Test
    public void theExercisePopupLengthensAnExerciseAndTheDayKeepsIt() {
        MyWorkoutInstructionActivity page = open(100002L, 1);
        RecyclerView rows = list(page, R.id.coordinator_recycler_view);
        rows.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(text(rows.getChildAt(1), R.id.tv_action_name), text(page.getWindow().getDecorView(), R.id.tv_title));
        int before = storedDay(100002L, 1).get(0).time;

        page.findViewById(R.id.iv_more).performClick();
        page.findViewById(R.id.iv_more).performClick();
        page.findViewById(R.id.btn_save).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // 5 seconds a step
        assertEquals(before + 10, storedDay(100002L, 1).get(0).time);
        assertEquals((before + 10) + " s", text(list(page, R.id.coordinator_recycler_view).getChildAt(1), R.id.tv_action_num));
    }

    @Test
    public void editingThePlanDayMovesAndReplacesExercisesAndSavesThem() {
        MyWorkoutInstructionActivity page = open(100003L, 2);
        shadowOf(page).clickMenuItem(R.id.edit_plan);
        Intent editIntent = shadowOf(page).getNextStartedActivity();
        MyWorkoutEditActivity edit = Robolectric.buildActivity(MyWorkoutEditActivity.class, editIntent).setup().get();
        RecyclerView rows = list(edit, R.id.recycler_view);
        List<ActionListVo> before = storedDay(100003L, 2);

        // the drag helper's calls when the first row is dropped on the second
        com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback drag =
                new com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback(edit.getAdapter());
        RecyclerView.ViewHolder first = rows.getChildViewHolder(rows.getChildAt(0));
        drag.onSelectedChanged(first, androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMoved(rows, first, 0, rows.getChildViewHolder(rows.getChildAt(1)), 1, 0, 0);
        drag.clearView(rows, first);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.bottom_btn_ly).getVisibility());

        // a tap on the first row's picture and name opens its popup, where two steps add two reps
        rows.getChildAt(0).findViewById(R.id.ly_iv_text).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(text(rows.getChildAt(0), R.id.tv_action_name), text(edit.getWindow().getDecorView(), R.id.tv_title));
        edit.findViewById(R.id.iv_more).performClick();
        edit.findViewById(R.id.iv_more).performClick();
        edit.findViewById(R.id.btn_save).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        rows = list(edit, R.id.recycler_view);
        assertEquals("x" + (before.get(1).time + 2), text(rows.getChildAt(0), R.id.tv_action_num));

        // the third row replaced by another exercise
        rows.getChildAt(2).findViewById(R.id.ly_replace).performClick();
        Intent replaceIntent = shadowOf(edit).getNextStartedActivity();
        MyWorkoutReplaceActivity replace = Robolectric.buildActivity(MyWorkoutReplaceActivity.class, replaceIntent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView all = list(replace, R.id.recyclerView);
        int chosen = 0;
        while (before.get(2).actionId == ((ActionListVo) ((com.chad.library.adapter.base.BaseQuickAdapter) all.getAdapter()).getData().get(chosen)).actionId) {
            chosen++;
        }
        int newId = ((ActionListVo) ((com.chad.library.adapter.base.BaseQuickAdapter) all.getAdapter()).getData().get(chosen)).actionId;
        all.getChildAt(chosen).performClick();
        replace.findViewById(R.id.tv_next).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        replace.findViewById(R.id.btn_replace).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(replace.isFinishing());
        shadowOf(edit).receiveResult(replaceIntent, shadowOf(replace).getResultCode(), null);

        edit.findViewById(R.id.bottom_btn_ly).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        List<ActionListVo> after = storedDay(100003L, 2);
        assertEquals(before.get(1).actionId, after.get(0).actionId);
        assertEquals(before.get(1).time + 2, after.get(0).time);
        assertEquals(before.get(0).actionId, after.get(1).actionId);
        assertEquals(newId, after.get(2).actionId);
    }

    @Test
    public void resettingThePlanClearsItsProgress() {
        WorkoutProgressSp.INSTANCE.saveProgress(100004L, 0, 2, 5);
        MyWorkoutInstructionActivity page = open(100004L, 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ly_continue).getVisibility());

        shadowOf(page).clickMenuItem(R.id.reset_plan);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 0; i < 300 && page.findViewById(R.id.ly_continue).getVisibility() == View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
        }

        assertEquals(0, WorkoutProgressSp.INSTANCE.getDayPercent(0, 100004L));
        assertEquals(View.GONE, page.findViewById(R.id.ly_continue).getVisibility());
    }

    @Test
    public void choosingTheRealCoachIsSavedAndShownOnTheHeader() {
        MyWorkoutInstructionActivity page = open(100005L, 0);
        RecyclerView rows = list(page, R.id.coordinator_recycler_view);
        rows.getChildAt(0).findViewById(R.id.ly_coach_type).performClick();
        Intent chooseIntent = shadowOf(page).getNextStartedActivity();
        AnimTypeSelectActivity choose = Robolectric.buildActivity(AnimTypeSelectActivity.class, chooseIntent).setup().get();
        assertEquals("Save", text(choose.getWindow().getDecorView(), R.id.tv_save));
        choose.findViewById(R.id.v_bg_real).performClick();
        choose.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(AppPreferences.instance.getSelectIntroCoach2());
        assertTrue(choose.isFinishing());
        shadowOf(page).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View header = list(page, R.id.coordinator_recycler_view).getChildAt(0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.iv_coach_check).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.iv_2d_check).getVisibility());
        AppPreferences.instance.setSelectIntroCoach(false);
    }

    @Test
    public void unlockingOnceWhenNoAdFillsLeavesTheWorkoutLockedAndTheDialogClosesOnRequest() {
        MyWorkoutInstructionActivity page = open(100006L, 3);
        // as onDownloadClicked and onItemClick open it for a locked workout
        page.showUnlockDialog();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.findViewById(R.id.ly_unlock_once).performClick();
        // the interstitial, then the rewarded video: no fill ends the chain with "not shown"
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(!MyWorkoutInstructionActivity.Companion.getWorkoutIds().contains(100006L));
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("UnlockWorkoutDialog") != null);
        assertEquals(null, app.selviren.WorkoutBackup.progressDialog);

        page.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(null, page.getSupportFragmentManager().findFragmentByTag("UnlockWorkoutDialog"));
        assertTrue(!page.isUnlockDialogShown());
    }

    @Test
    public void startingWithTheFramesOnTheDeviceShowsNoAdAndStartsTheWorkout() throws IOException {
        framesOnDevice(100001L, 4);
        MyWorkoutInstructionActivity page = open(100001L, 4);
        assertEquals("Start", text(page.getWindow().getDecorView(), R.id.tv_bottom_btn));

        page.findViewById(R.id.bottom_btn_ly).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ExerciseActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(21, started.requestCode);
    }
}
