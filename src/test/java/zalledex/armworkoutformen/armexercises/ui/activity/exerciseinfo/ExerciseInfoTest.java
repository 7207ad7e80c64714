package zalledex.armworkoutformen.armexercises.ui.activity.exerciseinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.config.AppConfig;
import app.exercise.ExerciseVo;

import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import server.ResourceServer;
import testing.AppTestRunner;
import testing.ServerFiles;
import unnamed.AppPrefs;
import unnamed.TipsAdapter;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.DoWorkoutViewModel;

/**
 * The exercise-info pager as its start companion opens it on a plan day's workout (from the
 * exercise list, so with previous and next): each exercise's name, value, position, pages, focus
 * areas and coach tips; the ends of the list hold; back slides the screen away. The session's own
 * start hands over one exercise, which the screen fills in from the exercise library.
 */
@RunWith(AppTestRunner.class)
public class ExerciseInfoTest {

    @Test
    public void stepsThroughTheWorkoutShowingEachExerciseAndBackClosesIt() {
        WorkoutVo day = AppConfig.getInstance().loadWorkout(RuntimeEnvironment.getApplication(), 100004L, 0);
        AppPrefs.INSTANCE.setExerciseGuideShown(false);
        ExerciseInfoActivity info = open(day, 1);
        // A first visit in English plays the swipe guide once; its mask goes when it has played.
        assertTrue(AppPrefs.INSTANCE.getExerciseGuideShown());
        assertEquals(View.GONE, info.findViewById(R.id.guideMask).getVisibility());
        assertShows(info, day, 1);
        assertEquals(View.VISIBLE, info.findViewById(R.id.layoutNavigation).getVisibility());
        assertEquals(Arrays.asList("Animation", "Muscles", "Video"), Arrays.asList(
                info.getBinding().tabLayout.getTabAt(0).getText().toString(),
                info.getBinding().tabLayout.getTabAt(1).getText().toString(),
                info.getBinding().tabLayout.getTabAt(2).getText().toString()));

        info.getBinding().ivNext.performClick();
        assertShows(info, day, 2);
        // A double tap moves one step; the first exercise holds at the start.
        info.getBinding().ivPrevious.performClick();
        info.getBinding().ivPrevious.performClick();
        assertShows(info, day, 1);
        later();
        info.getBinding().ivPrevious.performClick();
        assertShows(info, day, 0);
        assertEquals(0.5f, info.getBinding().ivPrevious.getAlpha(), 0f);
        later();
        info.getBinding().ivPrevious.performClick();
        assertShows(info, day, 0);

        info.onBackPressed();
        assertFalse(info.isFinishing());
        later();
        assertTrue(info.isFinishing());
    }

    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void theSessionsSingleExerciseIsFilledInFromTheLibraryWithoutPreviousAndNext() {
        WorkoutVo day = AppConfig.getInstance().loadWorkout(RuntimeEnvironment.getApplication(), 100004L, 0);
        Activity session = Robolectric.buildActivity(Activity.class).setup().get();
        DoWorkoutViewModel.Companion.startWorkout(session, day.getDataList().get(2), 0, false);
        ShadowActivity.IntentForResult started = shadowOf(session).getNextStartedActivityForResult();
        assertEquals(303, started.requestCode);
        ExerciseInfoActivity info = Robolectric.buildActivity(ExerciseInfoActivity.class, started.intent).setup().get();
        assertEquals(day.getExerciseVoMap().get(day.getDataList().get(2).actionId).name, text(info, R.id.info_tv_action_name));
        assertEquals("/1", text(info, R.id.tvTotal));
        assertEquals(View.GONE, info.findViewById(R.id.layoutNavigation).getVisibility());
    }

    @Test
    public void anIndexPastTheEndOrARecreatedScreenClosesAtOnce() {
        WorkoutVo day = AppConfig.getInstance().loadWorkout(RuntimeEnvironment.getApplication(), 100004L, 0);
        assertTrue(open(day, day.getDataList().size()).isFinishing());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseInfoActivity.class)
                .putExtra(ExerciseInfoActivity.EXTRA_WORKOUT, day).putExtra("action_index", 0);
        ActivityController<ExerciseInfoActivity> controller = Robolectric.buildActivity(ExerciseInfoActivity.class, intent).setup();
        assertFalse(controller.get().isFinishing());
        assertTrue(controller.recreate().get().isFinishing());
    }

    @Test
    public void theMusclesPageShowsItsPlayButtonOnceTheCoverHasLoaded() throws Exception {
        WorkoutVo day = AppConfig.getInstance().loadWorkout(RuntimeEnvironment.getApplication(), 100004L, 0);
        File served = Files.createTempDirectory("served").toFile();
        ServerFiles.put(served, "realpeople/man/images/white/" + day.getDataList().get(1).actionId + "_cover", ServerFiles.frame());
        ResourceServer.start(8080, served);
        try {
            ExerciseInfoActivity info = open(day, 1);
            info.getBinding().viewPager.setCurrentItem(1);
            View play = info.getMuscleView().findViewById(R.id.ivPlay);
            assertTrue(ServerFiles.await(() -> info.getMuscleView().findViewById(R.id.pbLoading).getVisibility() == View.GONE));
            assertEquals(View.VISIBLE, play.getVisibility());
        } finally {
            ResourceServer.stop();
        }
    }

    /** The exercise at index: its name, value and label, position, focus areas and tips. */
    private static void assertShows(ExerciseInfoActivity info, WorkoutVo day, int index) {
        ActionListVo action = day.getDataList().get(index);
        ExerciseVo exercise = day.getExerciseVoMap().get(action.actionId);
        boolean timed = "s".equals(action.unit);
        assertEquals(exercise.name, text(info, R.id.info_tv_action_name));
        assertEquals(timed ? action.time + "s" : String.valueOf(exercise.alternation ? action.time / 2 : action.time),
                text(info, R.id.tvValue));
        assertEquals(timed ? "Seconds" : "Reps", text(info, R.id.tvValueLabel));
        assertEquals(exercise.introduce, text(info, R.id.info_tv_introduce));
        assertEquals(String.valueOf(index + 1), text(info, R.id.tvIndex));
        assertEquals("/" + day.getDataList().size(), text(info, R.id.tvTotal));
        assertEquals(exercise.muscleIds.isEmpty() ? View.GONE : View.VISIBLE, info.getBinding().focusAreaView.getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.groupTips).getVisibility());
        assertEquals(2, ((TipsAdapter) info.getBinding().rvMistakes.getAdapter()).getData().size());
    }

    private static ExerciseInfoActivity open(WorkoutVo day, int index) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ExerciseInfoActivity.Companion.start(list, day, index, 303, 18, false);
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(303, started.requestCode);
        return Robolectric.buildActivity(ExerciseInfoActivity.class, started.intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
