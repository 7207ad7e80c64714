package zalledex.armworkoutformen.armexercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.settings.AppPreferences;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.ui.SplashActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideActivity;
import testing.ViewTexts;

/**
 * The start, as the launcher does it: App from the manifest, SplashActivity with the launcher's
 * intent, its timers run out, and each screen that opens is printed with the texts it shows.
 * The guide is not run past its opening: its signature check refuses this build.
 */
@RunWith(AppTestRunner.class)
public class AppStartTest {

    @Before
    public void deviceHasRoom() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
    }

    @Test
    public void firstRunOpensTheGuideAndAfterItTheMainScreenShowsItsFourTabs() {
        Intent next = launch();
        assertEquals(NewUserGuideActivity.class.getName(), next.getComponent().getClassName());

        // what the guide's last step stores (GuideFinishAction); the next start is a new process
        AppPreferences.instance.setHasGuideComplete(true);
        SplashActivity.showGuideOnAdClose = false;
        next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        List<String> texts = print(main);
        for (String tab : new String[] {"PLAN", "WORKOUT", "REPORT", "ME"}) {
            assertTrue(tab + " in " + texts, texts.contains(tab));
        }
    }

    private static Intent launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        print(splash);
        Intent next = null;
        for (int second = 0; second < 15 && next == null; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println("screen: " + next.getComponent().getShortClassName() + " opens");
        return next;
    }

    private static List<String> print(Activity activity) {
        List<String> texts = ViewTexts.texts(activity);
        System.out.println("screen: " + activity.getClass().getSimpleName() + " " + texts);
        return texts;
    }
}
