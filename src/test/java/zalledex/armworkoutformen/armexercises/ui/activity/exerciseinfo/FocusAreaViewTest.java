package zalledex.armworkoutformen.armexercises.ui.activity.exerciseinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import app.config.AppConfig;
import app.exercise.ExerciseVo;

import com.cylalor.workouthelper.vo.WorkoutVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testing.AppTestRunner;
import unnamed.FocusAreaBinding;
import zalledex.armworkoutformen.armexercises.R;

/** The info screen's focus areas: one label and one overlay per muscle of the exercise. */
@RunWith(AppTestRunner.class)
public class FocusAreaViewTest {

    @Test
    public void eachKnownMuscleGetsOneLabelAndOverlayInIdOrderAndUnknownIdsAreDropped() {
        Application app = RuntimeEnvironment.getApplication();
        WorkoutVo all = AppConfig.getInstance().loadAllExercises(app);
        // Hammer Curls works biceps (item id 4) and forearms (5); 99 is in no muscle table.
        ExerciseVo hammerCurls = all.getExerciseVoMap().get(10);
        hammerCurls.muscleIds.add(0, 99);
        int index = 0;
        while (all.getDataList().get(index).actionId != 10) {
            index++;
        }

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ExerciseInfoActivity.Companion.start(list, all, index, 1, 18, false);
        ExerciseInfoActivity info = Robolectric.buildActivity(ExerciseInfoActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();

        FocusAreaBinding areas = info.getBinding().focusAreaView.getBinding();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < areas.getFlowFocusArea().getChildCount(); i++) {
            labels.add(((TextView) areas.getFlowFocusArea().getChildAt(i).findViewById(R.id.tv_area)).getText().toString());
        }
        assertEquals(Arrays.asList(app.getString(R.string.guide_zone_biceps), app.getString(R.string.guide_zone_forearms)), labels);
        assertEquals(2, areas.getAreaBodyMajor().getChildCount());
    }
}
