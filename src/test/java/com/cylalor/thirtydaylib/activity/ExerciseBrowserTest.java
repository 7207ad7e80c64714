package com.cylalor.thirtydaylib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.config.AppConfig;
import app.exercise.ExerciseVo;
import testing.AppTestRunner;
import unnamed.ExerciseItem;
import zalledex.armworkoutformen.armexercises.R;

/** The 30-day library's exercise browser, its preview and the exercise info screen, on the shipped exercise data. */
@RunWith(AppTestRunner.class)
public class ExerciseBrowserTest {

    private final TreeMap<Integer, ExerciseVo> exercises =
            new TreeMap<>(AppConfig.getInstance().getExerciseData(RuntimeEnvironment.getApplication()));
    private final List<ExerciseVo> byId = new ArrayList<>(exercises.values());

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheExercisesByIdAndThePreviewStepsThroughThem() {
        AllExerciseActivity all = Robolectric.buildActivity(AllExerciseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllExerciseActivity.class)).setup().get();
        ListView list = all.findViewById(R.id.listview);
        // the list loads on a worker thread and is shown when its message reaches the main thread
        long end = System.nanoTime() + 10_000_000_000L;
        while (list.getAdapter().getCount() == 0 && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(byId.size() > 2);
        assertEquals(byId.size(), list.getAdapter().getCount());
        for (int i = 0; i < byId.size(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(byId.get(i).id + "_" + byId.get(i).name, ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        }

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent preview = shadowOf(all).getNextStartedActivity();
        assertEquals(ActionPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("pos", -1));

        ActionPreviewActivity screen = Robolectric.buildActivity(ActionPreviewActivity.class, preview).setup().get();
        ExerciseVo second = byId.get(1);
        assertEquals(second.id + "_" + second.name, text(screen, R.id.tv_introduce_title));
        assertEquals(second.introduce, text(screen, R.id.tv_introduce_content));
        assertEquals(second.name, screen.getSupportActionBar().getTitle());
        ViewGroup tips = screen.findViewById(R.id.ly_tips);
        assertEquals(second.coachTips.size(), tips.getChildCount());
        assertEquals(second.coachTips.get(1).text, ((TextView) tips.getChildAt(1).findViewById(R.id.tv_tip)).getText().toString());
        // no video url in the data: no video button
        assertEquals(View.GONE, screen.findViewById(R.id.ly_video).getVisibility());

        screen.findViewById(R.id.ly_right).performClick();
        assertEquals(byId.get(2).id + "_" + byId.get(2).name, text(screen, R.id.tv_introduce_title));
        assertEquals(byId.get(2).coachTips.size(), tips.getChildCount());
        screen.findViewById(R.id.ly_left).performClick();
        screen.findViewById(R.id.ly_left).performClick();
        assertEquals(byId.get(0).id + "_" + byId.get(0).name, text(screen, R.id.tv_introduce_title));
        // before the first there is none: the page stays
        screen.findViewById(R.id.ly_left).performClick();
        assertEquals("No more", ShadowToast.getTextOfLatestToast());
        assertEquals(byId.get(0).id + "_" + byId.get(0).name, text(screen, R.id.tv_introduce_title));
    }

    @Test
    public void thePreviewOpenedWithoutTheLoadedListClosesItself() {
        // as when the process was restarted on the preview: the list screen never loaded the list
        AllExerciseActivity.allExercises = new ArrayList<>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActionPreviewActivity.class).putExtra("pos", 1);
        ActionPreviewActivity screen = Robolectric.buildActivity(ActionPreviewActivity.class, intent).setup().get();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void infoShowsTheStepWithItsPlaceAndBackFinishesIt() {
        ExerciseVo alternating = null;
        for (ExerciseVo exercise : byId) {
            if (exercise.alternation) {
                alternating = exercise;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseInfoActivity.class)
                .putExtra("data", new ExerciseItem(alternating.id, "", 11))
                .putExtra("index", 2).putExtra("size", 5).putExtra("from", 1);
        ExerciseInfoActivity info = Robolectric.buildActivity(ExerciseInfoActivity.class, intent).setup().get();
        assertEquals(alternating.name + " x 11", text(info, R.id.tv_action_pause));
        assertEquals("Each side x 5", text(info, R.id.tv_alternation_pause));
        assertEquals(alternating.introduce, text(info, R.id.tv_introduce_pause));
        ProgressBar progress = info.findViewById(R.id.td_progress_pause);
        assertEquals(500, progress.getMax());
        assertEquals(200, progress.getProgress());
        ViewGroup segments = info.findViewById(R.id.td_progress_bg_layout_pause);
        assertEquals(5, segments.getChildCount());
        assertEquals(View.GONE, segments.getChildAt(0).findViewById(R.id.td_divide_line).getVisibility());
        assertEquals(View.VISIBLE, segments.getChildAt(4).findViewById(R.id.td_divide_line).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.btn_watch_info_video_pause).getVisibility());

        info.findViewById(R.id.td_btn_back_pause).performClick();
        assertTrue(info.isFinishing());

        // a step given without its place ("size" missing) shows nothing
        intent.removeExtra("size");
        ExerciseInfoActivity empty = Robolectric.buildActivity(ExerciseInfoActivity.class, intent).setup().get();
        assertEquals(View.GONE, empty.findViewById(R.id.td_sl_pause).getVisibility());
        assertEquals("", text(empty, R.id.tv_action_pause));
    }

    /** Hands back the result as Android does: the one set when finish() runs. */
    public static class InfoAsStarted extends ExerciseInfoActivity {
        int resultAtFinish = Activity.RESULT_FIRST_USER;

        @Override
        public void finish() {
            resultAtFinish = shadowOf(this).getResultCode();
            super.finish();
        }
    }

    @Test
    public void leavingTheInfoByBackHandsBackOk() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoAsStarted.class)
                .putExtra("data", new ExerciseItem(byId.get(0).id, "", 10))
                .putExtra("index", 0).putExtra("size", 3);
        InfoAsStarted info = Robolectric.buildActivity(InfoAsStarted.class, intent).setup().get();
        info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(info.isFinishing());
        assertEquals(Activity.RESULT_OK, info.resultAtFinish);
    }
}
