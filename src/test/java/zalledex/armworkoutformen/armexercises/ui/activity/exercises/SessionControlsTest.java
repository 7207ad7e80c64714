package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zalledex.armworkoutformen.armexercises.ui.activity.exercises.WorkoutSessionTest.click;
import static zalledex.armworkoutformen.armexercises.ui.activity.exercises.WorkoutSessionTest.second;
import static zalledex.armworkoutformen.armexercises.ui.activity.exercises.WorkoutSessionTest.spoken;
import static zalledex.armworkoutformen.armexercises.ui.activity.exercises.WorkoutSessionTest.start;
import static testing.ViewTexts.texts;
import static zalledex.armworkoutformen.armexercises.ui.activity.exercises.WorkoutSessionTest.until;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.zaldadex.workout.framework.utils.LikeAndDislikeHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import app.dialog.ExerciseFragment;
import app.dialog.WorkoutInfoFragment;
import app.tts.TtsInitializer;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;

/**
 * The controls of a running session: like and dislike with a reason, the exercise's info page,
 * and the sound settings, whose voice switch silences the coach.
 */
@RunWith(AppTestRunner.class)
public class SessionControlsTest {

    @Before
    public void deviceHasRoomAndASpeechEngine() {
        new WorkoutSessionTest().deviceHasRoomAndASpeechEngine();
    }

    @Test
    public void likeDislikeWithAReasonInfoAndSoundSettingsDuringAWorkout() {
        ExerciseActivity session = start(100003L, 0);
        int first = session.workoutState.currentAction.actionId;
        // like on the ready screen
        click(session, R.id.action_iv_like);
        assertEquals(1, LikeAndDislikeHelper.getLikeStatus(first));

        // the sound settings: the voice switched off, nothing more is spoken
        click(session, R.id.action_iv_more);
        Intent sound = shadowOf(session).getNextStartedActivity();
        assertEquals(SoundSettingActivity.class.getName(), sound.getComponent().getClassName());
        SoundSettingActivity settings = Robolectric.buildActivity(SoundSettingActivity.class, sound).setup().get();
        ((SwitchCompat) settings.findViewById(R.id.switch_voice)).setChecked(false);
        assertTrue(TtsInitializer.isVoiceMuted());
        ((SwitchCompat) settings.findViewById(R.id.switch_voice)).setChecked(true);
        assertFalse(TtsInitializer.isVoiceMuted());

        // dislike on the exercise, with a reason: the exercise pauses until the reason is given
        until(() -> session.currentFragment instanceof ExerciseFragment, 11);
        click(session, R.id.action_iv_dislike);
        ExerciseFragment exercise = (ExerciseFragment) session.currentFragment;
        assertEquals(2, LikeAndDislikeHelper.getLikeStatus(first));
        assertTrue(exercise.getDislikeFragmentShown());
        exercise.getView().findViewById(R.id.tv_too_hard).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(exercise.getDislikeFragmentShown());

        // the info page over the exercise, and back
        click(session, R.id.action_iv_help);
        assertTrue(session.currentFragment instanceof WorkoutInfoFragment);
        String name = session.workoutState.getCurrentExercise().name;
        assertTrue(texts(session).toString(), texts(session).toString().contains(name));
        session.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(session.currentFragment instanceof ExerciseFragment);
        second();
        assertTrue(spoken().size() > 0);
    }

    @Test
    public void theInfoPagesVideoTabLoadsTheWebPlayerPageWithNoVideoInTheShippedData() {
        ExerciseActivity session = start(100003L, 0);
        until(() -> session.currentFragment instanceof ExerciseFragment, 11);
        click(session, R.id.action_iv_help);
        WorkoutInfoFragment info = (WorkoutInfoFragment) session.currentFragment;
        // no URL for the exercise: the watch button is hidden and keeps its space
        assertTrue(android.text.TextUtils.isEmpty(info.videoUrl));
        assertEquals(android.view.View.INVISIBLE, info.getView().findViewById(R.id.info_btn_watch_video).getVisibility());
        // the video tab builds the web player, whose page is asked for the (empty) video id
        ((com.google.android.material.tabs.TabLayout) info.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals(1, info.watchStatus);
        android.webkit.WebView web = (android.webkit.WebView) info.webviewContainer.getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("file:////android_asset/pauseVideo/webvideo.html?videoid=null&"));
        ((com.google.android.material.tabs.TabLayout) info.getView().findViewById(R.id.tabLayout)).getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        assertEquals(0, info.watchStatus);
    }
}
