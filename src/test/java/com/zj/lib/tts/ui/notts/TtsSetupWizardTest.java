package com.zj.lib.tts.ui.notts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.speech.tts.TextToSpeech;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.tts.ui.Step1CompleteFragment;
import app.tts.ui.Step1Fragment;
import app.tts.ui.Step1WaitingFragment;
import app.tts.ui.Step2CompleteFragment;
import app.tts.ui.Step2Fragment;
import app.tts.ui.Step2WaitingFragment;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;

/** The "no text-to-speech" guide, started as Android starts it, walked through both steps. */
@RunWith(AppTestRunner.class)
public class TtsSetupWizardTest {

    @Test
    public void guideInstallsAnEngineThenItsVoiceDataAndCloses() {
        ActivityController<TTSNotFoundActivity> controller = Robolectric.buildActivity(TTSNotFoundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TTSNotFoundActivity.class)).setup();
        TTSNotFoundActivity activity = controller.get();
        assertShows(activity, Step1Fragment.class);

        activity.findViewById(R.id.tv_btn_download).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("https://play.google.com/store/search?q=text to speech", store.getDataString());
        assertShows(activity, Step1WaitingFragment.class);

        // back from the store with nothing installed: still waiting
        controller.pause().resume();
        assertShows(activity, Step1WaitingFragment.class);

        ResolveInfo engine = new ResolveInfo();
        engine.serviceInfo = new ServiceInfo();
        engine.serviceInfo.packageName = "com.example.tts";
        engine.serviceInfo.name = "com.example.tts.Engine";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), engine);
        controller.pause().resume();
        assertShows(activity, Step1CompleteFragment.class);

        activity.findViewById(R.id.tv_btn_next).performClick();
        assertShows(activity, Step2Fragment.class);
        activity.findViewById(R.id.tv_btn_next).performClick();
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(activity).getNextStartedActivity().getAction());
        assertShows(activity, Step2WaitingFragment.class);

        controller.pause().resume();
        assertShows(activity, Step2CompleteFragment.class);
        activity.findViewById(R.id.tv_finish).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(3, activity.exitState);
        assertTrue(activity.isFinishing());
    }

    private static void assertShows(TTSNotFoundActivity activity, Class<? extends Fragment> step) {
        ShadowLooper.idleMainLooper();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.ly_fragment);
        assertEquals(step, shown.getClass());
    }
}
