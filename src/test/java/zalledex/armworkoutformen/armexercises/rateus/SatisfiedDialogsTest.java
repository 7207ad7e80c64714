package zalledex.armworkoutformen.armexercises.rateus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.zaldadex.workout.framework.feature.me.MyPolicyActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import testing.AppTestRunner;
import unnamed.DialogCallback;
import unnamed.ThanksDialogCallback;
import zalledex.armworkoutformen.armexercises.R;

/**
 * The rate-us bottom sheets on a screen of the app: the ask sheet's signature check refuses this
 * build before its buttons are wired; the thanks sheet shows its text and reports OK and dismissal.
 */
@RunWith(AppTestRunner.class)
public class SatisfiedDialogsTest {

    private Activity screen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPolicyActivity.class)
                .putExtra("url", "about:blank").putExtra("title", "Policy");
        return Robolectric.buildActivity(MyPolicyActivity.class, intent).setup().get();
    }

    @Test
    public void theAskSheetRefusesThisBuildAndTheThanksSheetReportsOkAndDismissal() {
        Activity activity = screen();
        List<String> calls = new ArrayList<>();

        SatisfiedAskDialog ask = new SatisfiedAskDialog(activity);
        ask.setDialogCallback(new DialogCallback() {
            @Override public void onGreat() { calls.add("great"); }
            @Override public void onNotReally() { calls.add("notReally"); }
            @Override public void onDismiss() { calls.add("askDismiss"); }
        });
        assertThrows(NullPointerException.class, ask::show);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(ask.getBinding().getTextView().hasOnClickListeners());
        assertFalse(ask.getBinding().getButton().hasOnClickListeners());

        SatisfiedThanksDialog thanks = new SatisfiedThanksDialog(activity);
        thanks.setDialogCallback(new ThanksDialogCallback() {
            @Override public void onOk() { calls.add("ok"); }
            @Override public void onDismiss() { calls.add("thanksDismiss"); }
        });
        thanks.show();
        assertTrue(thanks.isShowing());
        assertEquals(activity.getString(R.string.thanks_you) + "\n" + activity.getString(R.string.no_more_settings),
                thanks.getBinding().getTextView().getText().toString());
        thanks.getBinding().getButton().performClick();
        thanks.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ok", "thanksDismiss"), calls);
    }
}
