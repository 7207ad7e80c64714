package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;
import com.google.android.gms.internal.ads.WorkoutPlanUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testing.AppTestRunner;

/**
 * The workout data the plan and session screens load: a plan day from the shipped files, with its
 * exercises and frames, and the day's edited list once the edit screen has saved one.
 */
@RunWith(AppTestRunner.class)
public class WorkoutLoadTest {

    @Test
    public void planDayLoadsWithItsExercisesAndAnEditedListIsReadBack() {
        AppConfig config = AppConfig.getInstance();
        WorkoutVo day = WorkoutPlanUtils.loadWorkoutDay(config, 100001L, 0);
        assertNotNull(day);
        assertEquals(100001L, day.getWorkoutId());
        assertTrue(day.getDataList().size() > 0);
        for (ActionListVo action : day.getDataList()) {
            assertNotNull(day.getExerciseVoMap().get(action.actionId));
            assertTrue(day.getActionFramesMap().get(action.actionId).size() > 0);
        }
        assertNull(WorkoutPlanUtils.loadWorkoutDay(config, 100001L, 30));
        assertNull(WorkoutPlanUtils.loadWorkoutDay(config, 123L, 0));

        List<ActionListVo> edited = new ArrayList<>(day.getDataList().subList(0, 2));
        edited.get(0).time = 99;
        WorkoutPlanUtils.saveEditedActions(config, 100001L, 0, edited);
        WorkoutVo played = WorkoutPlanUtils.loadWorkoutDay(config, 100001L, 0);
        assertEquals(2, played.getDataList().size());
        assertEquals(99, played.getDataList().get(0).time);
        assertTrue(config.loadWorkout(RuntimeEnvironment.getApplication(), 100001L, 0).getDataList().size() > 2);
        assertEquals(config.loadWorkout(RuntimeEnvironment.getApplication(), 100001L, 1).getDataList().size(),
                WorkoutPlanUtils.loadWorkoutDay(config, 100001L, 1).getDataList().size());

        WorkoutVo all = WorkoutPlanUtils.loadWorkoutDayDefault(config, 0L, 0, 3);
        assertEquals(all.getExerciseVoMap().size(), all.getDataList().size());
    }
}
