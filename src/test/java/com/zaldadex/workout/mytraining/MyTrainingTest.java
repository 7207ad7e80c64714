package com.zaldadex.workout.mytraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.workouthelper.vo.MyTrainingPlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Map;

import androidx.lifecycle.helper.utils.MyPlanDataHelper;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity;

/**
 * A plan built in the new-plan editor from the exercise list and the preview, saved under a
 * name, then opened on its own page and started.
 */
@RunWith(AppTestRunner.class)
public class MyTrainingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 320, 3000);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Picks the exercise at position in the list, then in its preview taps plus and minus, and adds it. */
    private String addExercise(MyNewPlanEditActivity editor, int position, int plus, int minus) {
        editor.findViewById(R.id.add_btn).performClick();
        AllActionsActivity all = Robolectric.buildActivity(AllActionsActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = laidOut(all.findViewById(R.id.recyclerView));
        rows.getChildAt(position).performClick();
        ActionPreviewActivity preview = Robolectric.buildActivity(ActionPreviewActivity.class,
                shadowOf(all).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < plus; i++) preview.findViewById(R.id.iv_add).performClick();
        for (int i = 0; i < minus; i++) preview.findViewById(R.id.iv_minus).performClick();
        String shown = text(preview, R.id.tv_num);
        preview.findViewById(R.id.btn_layout).performClick();
        assertTrue(preview.isFinishing());
        assertTrue(all.isFinishing());
        return shown;
    }

    @Test
    public void aPlanBuiltFromTwoExercisesIsSavedOpenedAndStarted() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        ActivityController<MyNewPlanEditActivity> controller = Robolectric.buildActivity(MyNewPlanEditActivity.class,
                new Intent(context, MyNewPlanEditActivity.class)).setup();
        MyNewPlanEditActivity editor = controller.get();

        // the first exercise's count goes up twice; the second's goes down past its least
        String first = addExercise(editor, 0, 2, 0);
        String second = addExercise(editor, 1, 0, 30);
        controller.pause().resume();
        RecyclerView rows = laidOut(editor.findViewById(R.id.recyclerView));
        assertEquals(2, rows.getChildCount());
        assertEquals("2", text(editor, R.id.tv_count));
        assertEquals(first.contains(":") ? first : "x " + first, text(rows.getChildAt(0), R.id.tv_action_time));
        assertEquals(second.contains(":") ? "00:10" : "1", second);

        editor.getToolbar().getMenu().performIdentifierAction(R.id.state, 0);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) prompt.findViewById(R.id.et_plan_name)).setText(" Arms day ");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());

        Map<Long, MyTrainingPlan> plans = MyPlanDataHelper.INSTANCE.getPlans();
        MyTrainingPlan plan = null;
        for (MyTrainingPlan stored : plans.values()) {
            if (stored.getId() != -7L) plan = stored;
        }
        assertEquals("Arms day", plan.getName());
        assertEquals(2, plan.getExerciseCount());
        assertTrue(plan.getId() < 0);

        MyPlanInstructionActivity page = Robolectric.buildActivity(MyPlanInstructionActivity.class,
                new Intent(context, MyPlanInstructionActivity.class).putExtra("plan_id", plan.getId())).setup().get();
        assertEquals(2, laidOut(page.findViewById(R.id.recyclerView)).getChildCount());
        assertEquals("2", text(page, R.id.tv_count));
        page.findViewById(R.id.btn_start).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(plan.getId(), started.getLongExtra("workout_id", 0));
    }

    @Test
    public void editingAStoredPlanDeletesARowAndSavesTheNewCountOnlyWhenChanged() {
        ActivityController<MyPlanInstructionActivity> controller = openStoredPlanOfThree(-7L);
        MyPlanInstructionActivity page = controller.get();
        assertEquals(View.GONE, page.findViewById(R.id.add_btn).getVisibility());

        // Edit then Save with nothing changed stores nothing
        page.getToolbar().getMenu().performIdentifierAction(R.id.state, 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.add_btn).getVisibility());
        page.getToolbar().getMenu().performIdentifierAction(R.id.state, 0);
        assertEquals(1L, MyPlanDataHelper.INSTANCE.getPlanById(-7L).getUpdateTime());

        page.getToolbar().getMenu().performIdentifierAction(R.id.state, 0);
        RecyclerView rows = laidOut(page.findViewById(R.id.recyclerView));
        rows.getChildAt(1).findViewById(R.id.delete_iv).performClick();
        assertEquals("2", text(page, R.id.tv_count));
        assertEquals("01:00", text(page, R.id.tv_time));
        page.getToolbar().getMenu().performIdentifierAction(R.id.state, 0);

        MyTrainingPlan saved = MyPlanDataHelper.INSTANCE.getPlanById(-7L);
        assertEquals(2, saved.getExerciseCount());
        assertEquals(3, saved.getActions().get(1).actionId);
        assertTrue(saved.getUpdateTime() > 1L);
        // closing the page empties the shared working list
        controller.pause().stop().destroy();
        assertTrue(store.ActionStore.actions.isEmpty());
    }

    @Test
    public void aTimeChangedAfterAnEarlierSaveOnThePageIsSavedToo() {
        ActivityController<MyPlanInstructionActivity> controller = openStoredPlanOfThree(-8L);
        MyPlanInstructionActivity page = controller.get();

        // a first edit: a row deleted and saved
        page.getToolbar().getMenu().performIdentifierAction(R.id.state, 0);
        laidOut(page.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.delete_iv).performClick();
        page.getToolbar().getMenu().performIdentifierAction(R.id.state, 0);
        assertEquals(2, MyPlanDataHelper.INSTANCE.getPlanById(-8L).getExerciseCount());

        // a second edit on the same page: the first row's time goes up in its preview, then Save
        page.getToolbar().getMenu().performIdentifierAction(R.id.state, 0);
        laidOut(page.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        ActionPreviewActivity preview = Robolectric.buildActivity(ActionPreviewActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        preview.findViewById(R.id.iv_add).performClick();
        preview.findViewById(R.id.btn_layout).performClick();
        assertTrue(preview.isFinishing());
        page.getToolbar().getMenu().performIdentifierAction(R.id.state, 0);

        assertEquals(15, MyPlanDataHelper.INSTANCE.getPlanById(-8L).getActions().get(0).time);
        controller.pause().stop().destroy();
        store.ActionStore.selectedAction = null;
    }

    /** Stores plan planId with exercises 1, 2, 3 (10, 20, 30 s) and opens its page. */
    private ActivityController<MyPlanInstructionActivity> openStoredPlanOfThree(long planId) {
        java.util.List<com.cylalor.workouthelper.vo.ActionListVo> actions = new java.util.ArrayList<>();
        for (int id : new int[]{1, 2, 3}) {
            com.cylalor.workouthelper.vo.ActionListVo action = new com.cylalor.workouthelper.vo.ActionListVo();
            action.actionId = id;
            action.time = 10 * id;
            action.unit = "s";
            action.rest = 10;
            actions.add(action);
        }
        MyPlanDataHelper.INSTANCE.updatePlan(new MyTrainingPlan(planId, "Three", 3, 1L, 1L, actions, false));
        return Robolectric.buildActivity(MyPlanInstructionActivity.class,
                new Intent(context, MyPlanInstructionActivity.class).putExtra("plan_id", planId)).setup();
    }
}
