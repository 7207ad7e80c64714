package com.zaldadex.workout.framework.feature.me.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;

/**
 * The photo-and-tags feedback form, started as Android would (it reads no extras): its form
 * is laid out, then its signature check refuses this build, asks for the process to end and stops
 * (Robolectric does not end it), before any tag, photo or click is set up.
 */
@RunWith(AppTestRunner.class)
public class PhotoFeedbackTest {

    @Test
    public void theSignatureCheckRefusesThisBuildBeforeTheFormIsFilledIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class);
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class, intent);

        assertThrows(NullPointerException.class, controller::create);

        FeedbackActivity form = controller.get();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("", ((EditText) form.findViewById(R.id.etFeedback)).getText().toString());
        assertEquals(0, ((ViewGroup) form.findViewById(R.id.feedback_tags)).getChildCount());
        assertNull(form.getBinding().imageList.getAdapter());
        assertFalse(form.findViewById(R.id.btnSend).hasOnClickListeners());
    }
}
