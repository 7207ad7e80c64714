package com.pelronix.tips.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelronix.tips.R;
import com.pelronix.tips.tip.detail.TipDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import testing.AppTestRunner;

/** The tips list shows the posts that arrive while it is open when the user comes back to it. */
@RunWith(AppTestRunner.class)
public class TipListActivityTest {

    @Test
    public void postsLoadedWhileTheListIsOpenShowWhenItComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<TipListActivity> controller = Robolectric.buildActivity(TipListActivity.class).setup().visible();
        RecyclerView list = controller.get().findViewById(R.id.list);
        assertEquals(0, list.getChildCount());

        // the server's posts arrive and a batch is loaded, as TipsOperator.fetchMorePosts ends
        List<Post> posts = new ArrayList<>();
        for (int id : new int[] {41, 42}) {
            posts.add(new Post(new JSONObject("{\"id\":" + id + ",\"link\":\"http://127.0.0.1/p/" + id
                    + "\",\"title\":{\"rendered\":\"Tip " + id + "\"},\"excerpt\":{\"rendered\":\"\"}}")));
        }
        TipsOperator.getInstance().setPosts(posts);
        TipsOperator.getInstance().loadPosts(app, TipsOperator.getInstance().getLoadedCount() + TipsOperator.getInstance().getOnceLoadCount());

        // leaving the list and coming back
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tips_post_title)).getText().toString());
        }
        assertEquals(List.of("Tip 41", "Tip 42"), titles);
    }

    @Test
    public void aPostFurtherDownTheListOpensThatPost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Post> posts = new ArrayList<>();
        for (int id : new int[] {51, 52, 53}) {
            posts.add(new Post(new JSONObject("{\"id\":" + id + ",\"link\":\"http://127.0.0.1/p/" + id
                    + "\",\"title\":{\"rendered\":\"Tip " + id + "\"},\"excerpt\":{\"rendered\":\"\"}}")));
        }
        TipsOperator.getInstance().setPosts(posts);
        TipsOperator.getInstance().loadPosts(app, TipsOperator.getInstance().getOnceLoadCount());
        RecyclerView list = Robolectric.buildActivity(TipListActivity.class).setup().visible().get().findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(2).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        WebView web = Robolectric.buildActivity(TipDetailActivity.class, open).setup().get().findViewById(R.id.web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1/p/53"));
    }
}
