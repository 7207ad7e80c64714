package zalledex.armworkoutformen.armexercises.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;

/** The legacy privacy page loads the policy under its title; back returns to the main screen. */
@RunWith(AppTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void showsThePolicyAndBackReturnsToTheMainScreen() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class, new Intent()).setup().get();
        assertEquals("Privacy policy", activity.getSupportActionBar().getTitle().toString());
        WebView web = activity.findViewById(R.id.uk);
        assertEquals("https://app-docs.example/privacypolicy.html", shadowOf(web).getLastLoadedUrl());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
