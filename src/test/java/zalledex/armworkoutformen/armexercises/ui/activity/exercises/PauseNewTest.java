package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;

/**
 * The new pause screen, started as Android would with the exercise's name: its layout is up and it
 * listens for the info screen's close event, then its signature check refuses this build, asks for
 * the process to end and stops (Robolectric does not end it), before any text or click is set up.
 */
@RunWith(AppTestRunner.class)
public class PauseNewTest {

    @Test
    public void theSignatureCheckRefusesThisBuildBeforeThePauseScreenIsFilledIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PauseNewActivity.class)
                .putExtra("action_name", "Push-up");
        ActivityController<PauseNewActivity> controller = Robolectric.buildActivity(PauseNewActivity.class, intent);

        assertThrows(NullPointerException.class, controller::create);

        PauseNewActivity pause = controller.get();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(EventBus.getDefault().isRegistered(pause));
        assertEquals("", ((TextView) pause.findViewById(R.id.tvExerciseNameNew)).getText().toString());
        assertEquals("", ((TextView) pause.findViewById(R.id.tvWorkoutProcess)).getText().toString());
        assertFalse(pause.findViewById(R.id.tvRestartNew).hasOnClickListeners());
    }
}
