package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;

/**
 * The prompt shown on the way out of a workout, as Android starts it with the exercise's position:
 * it tells how far the workout has come; keep goes back, quit closes with RESULT_OK.
 */
@RunWith(AppTestRunner.class)
public class ExitRetainTest {

    @Test
    public void thePromptTellsHowFarTheWorkoutIsAndKeepOrQuitClosesIt() {
        ExitRetainActivity early = open(4, 20);
        assertEquals("Good start!", text(early, R.id.tv_cur_title));
        assertEquals("You have finished 3 exercises.", text(early, R.id.tv_title));
        early.findViewById(R.id.tv_keep).performClick();
        assertTrue(early.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(early).getResultCode());

        ExitRetainActivity late = open(17, 20);
        assertEquals("Almost there!", text(late, R.id.tv_cur_title));
        assertEquals("Only 3 exercises left.", text(late, R.id.tv_title));
        late.findViewById(R.id.tv_exit).performClick();
        assertTrue(late.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(late).getResultCode());
    }

    @Test
    public void theFirstLastAndAnOutOfRangePositionEachGetTheirOwnText() {
        ExitRetainActivity first = open(1, 20);
        assertEquals("Just getting started!", text(first, R.id.tv_cur_title));
        assertEquals(View.GONE, first.findViewById(R.id.tv_title).getVisibility());
        assertEquals("Finish this one and the workout is done.", text(open(20, 20), R.id.tv_title));
        assertEquals("You have already finished 9 exercises. Don't give up now!", text(open(10, 20), R.id.tv_title));
        assertEquals("Error Index: 0, Total: 20", text(open(0, 20), R.id.tv_title));
    }

    private static ExitRetainActivity open(int index, int total) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExitRetainActivity.class)
                .putExtra("cur_ex_index", index).putExtra("total_ex_count", total);
        return Robolectric.buildActivity(ExitRetainActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
