package com.zaldadex.workout.instruction.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;

import app.config.AppConfig;
import server.ResourceServer;
import testing.AppTestRunner;
import testing.ServerFiles;
import workout.WorkoutData;
import workout.WorkoutListData;
import zalledex.armworkoutformen.armexercises.R;

/**
 * The instruction library's screens that nothing in the program opens, started as Android
 * would: the workout list, the download page it opens, and the rest day.
 */
@RunWith(AppTestRunner.class)
public class InstructionLibraryScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        ResourceServer.stop();
    }

    private static WorkoutData workout(long id, String name, String level) {
        WorkoutData data = new WorkoutData();
        data.workoutId = id;
        data.name = name;
        data.levelString = level;
        data.videoLockType = 0;
        return data;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listOpensTheDownloadPageWhichFetchesTheFramesAndListsTheDay() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        ShadowStatFs.registerStats(context.getFilesDir(), 100000, 50000, 50000);
        WorkoutListData listData = new WorkoutListData();
        listData.workoutDataList.add(workout(100002L, "Arms B", ""));
        listData.workoutDataList.add(workout(100001L, "Arms A", "Beginner"));
        WorkoutListActivity list = Robolectric.buildActivity(WorkoutListActivity.class,
                new Intent(context, WorkoutListActivity.class).putExtra("workout_list_data", listData)).setup().get();
        RecyclerView rows = list.getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 2000);
        assertEquals(2, rows.getChildCount());
        assertEquals("Arms B", text(rows.getChildAt(0), R.id.name_tv));
        assertEquals("0 mins", text(rows.getChildAt(0), R.id.content_tv));
        assertEquals("0 mins • Beginner", text(rows.getChildAt(1), R.id.content_tv));

        rows.getChildAt(1).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(WorkoutDownloadInsActivity.class.getName(), opened.getComponent().getClassName());

        // the frames are not on the device: the page offers the download; the server is down at first
        WorkoutDownloadInsActivity page = Robolectric.buildActivity(WorkoutDownloadInsActivity.class, opened).setup().get();
        TextView button = page.findViewById(R.id.tv_btn_text);
        assertEquals("Download", button.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.lock_layout).getVisibility());
        page.findViewById(R.id.bottom_btn_ly).performClick();
        assertEquals("Downloading…", button.getText().toString());
        assertTrue(ServerFiles.await(() -> "Download".contentEquals(button.getText())));
        assertEquals("Loading failed", ((TextView) page.findViewById(R.id.snackbar_text)).getText().toString());

        File served = Files.createTempDirectory("served").toFile();
        for (Integer id : AppConfig.getInstance().getExerciseData(context).keySet()) {
            ServerFiles.put(served, "2d/male_black/" + id + ".zip", ServerFiles.zip(ServerFiles.frame(), "0.png"));
        }
        ResourceServer.start(8080, served);
        page.findViewById(R.id.bottom_btn_ly).performClick();
        assertTrue(ServerFiles.await(() -> "Start".contentEquals(button.getText())));
        int actions = AppConfig.getInstance().loadWorkout(context, 100001L, 0).getDataList().size();
        assertTrue(actions >= 2);
        assertEquals(actions, page.getWorkoutVo().getDataList().size());
        assertEquals(actions + 1, page.getMRecyclerView().getAdapter().getItemCount());

        page.findViewById(R.id.bottom_btn_ly).performClick();
        assertEquals(100001L, shadowOf(page).getNextStartedActivity().getLongExtra("workout_id", -1));
    }

    @Test
    public void restDayScreenShowsItsTitleAndClosesOnFinished() {
        Intent intent = new Intent(context, WorkoutRestActivity.class);
        WorkoutRestActivity rest = Robolectric.buildActivity(WorkoutRestActivity.class, intent).setup().get();

        assertEquals("Rest day", rest.getSupportActionBar().getTitle().toString());
        rest.findViewById(R.id.btn_finished).performClick();
        assertTrue(rest.isFinishing());
    }

    @Test
    public void instructionPageListsTheDayAndItsEditorOpensTheReplaceScreenAndSaves() {
        Intent intent = new Intent(context, WorkoutInstructionActivity.class)
                .putExtra("workout_id", 100003L).putExtra("workout_day", 2);
        WorkoutInstructionActivity page = Robolectric.buildActivity(WorkoutInstructionActivity.class, intent).setup().get();
        java.util.List<com.cylalor.workouthelper.vo.ActionListVo> before =
                com.google.android.gms.internal.ads.WorkoutPlanUtils.loadWorkoutDay(AppConfig.getInstance(), 100003L, 2).getDataList();
        assertTrue(before.size() >= 2);
        assertEquals(before.size() + 1, page.getMRecyclerView().getAdapter().getItemCount());
        assertEquals("第 3 天", page.getHeaderTitle().getText().toString());
        page.findViewById(R.id.bottom_btn_ly).performClick();
        assertEquals(100003L, shadowOf(page).getNextStartedActivity().getLongExtra("workout_id", -1));

        WorkoutEditActivity edit = Robolectric.buildActivity(WorkoutEditActivity.class, new Intent(context, WorkoutEditActivity.class)
                .putExtra("workout_id", 100003L).putExtra("workout_day", 2)).setup().get();
        RecyclerView rows = edit.getMRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 3000);
        rows.getChildAt(1).findViewById(R.id.ly_replace).performClick();
        Intent replaceIntent = shadowOf(edit).getNextStartedActivity();
        WorkoutReplaceActivity replace = Robolectric.buildActivity(WorkoutReplaceActivity.class, replaceIntent).setup().get();
        String name = com.google.android.gms.internal.ads.WorkoutPlanUtils.loadWorkoutDay(AppConfig.getInstance(), 100003L, 2)
                .getExerciseVoMap().get(before.get(1).actionId).name;
        assertEquals(name, ((TextView) replace.findViewById(R.id.tv_current_title)).getText().toString());
        replace.onItemClick(replace.mAdapter, null, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                replace.getSupportFragmentManager().findFragmentByTag("DialogExerciseInfo");
        dialog.getView().findViewById(R.id.btn_save).performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(replace).getResultCode());
        assertEquals(((com.cylalor.workouthelper.vo.ActionListVo) replace.mAdapter.getData().get(0)).actionId,
                app.utils.MathUtils.actionList.actionId);
        assertTrue(replace.isFinishing());

        edit.findViewById(R.id.bottom_btn_ly).performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
    }
}
