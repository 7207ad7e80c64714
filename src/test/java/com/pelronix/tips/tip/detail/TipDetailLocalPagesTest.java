package com.pelronix.tips.tip.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.pelronix.tips.R;
import com.pelronix.tips.tip.Post;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

import testing.AppTestRunner;

/** The post pages that show a post's data in a page of the app's own. */
@RunWith(AppTestRunner.class)
public class TipDetailLocalPagesTest {

    private static Post post(int id, String title) throws Exception {
        return new Post(new JSONObject("{\"id\":" + id + ",\"link\":\"http://127.0.0.1/p/" + id
                + "\",\"title\":{\"rendered\":\"" + title + "\"},\"excerpt\":{\"rendered\":\"" + title + " text\"}}"));
    }

    private static Intent intent(Class<?> screen, int position, Post... posts) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putParcelableArrayListExtra("extra_post_list", new ArrayList<>(java.util.Arrays.asList(posts)))
                .putExtra("extra_post_position", position);
    }

    /** Finishes loading the page, as the WebView tells its client, and returns what it loads next. */
    private static String finishPage(WebView web) {
        ShadowWebView shadow = shadowOf(web);
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        ShadowLooper.idleMainLooper();
        return shadow.getLastLoadedUrl();
    }

    @Test
    public void assetsPageShowsTheChosenPostThenThePreviousOne() throws Exception {
        Post first = post(11, "Warm up");
        Post second = post(12, "Cool down");
        Activity page = Robolectric.buildActivity(TipDetailAssetsLocalActivity.class,
                intent(TipDetailAssetsLocalActivity.class, 1, first, second)).setup().get();
        WebView web = page.findViewById(R.id.web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/tips/post_detail.html?screenwidth="));
        assertTrue(url, url.endsWith("&lan=en&devicetype=1&pkg=" + page.getPackageName()));

        assertEquals("javascript:showtipsdetail(" + second.rawJson + ")", finishPage(web));
        // the last post offers only the way back to the one before it
        assertEquals(View.GONE, page.findViewById(R.id.post_detail_navigate_pre_layout).getVisibility());
        page.findViewById(R.id.post_detail_navigate_next_layout).performClick();
        assertEquals("javascript:showtipsdetail(" + first.rawJson + ")", finishPage(web));
    }

    @Test
    public void localPageTakesThePositionBackIntoTheList() throws Exception {
        Post first = post(21, "Curls");
        Post second = post(22, "Dips");
        Activity page = Robolectric.buildActivity(TipDetailLocalActivity.class,
                intent(TipDetailLocalActivity.class, 7, first, second)).setup().get();
        WebView web = page.findViewById(R.id.web);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("file:///android_asset/tips/post_detail.html?"));
        assertEquals("javascript:showtipsdetail(" + second.rawJson + ")", finishPage(web));
    }

    @Test
    public void localPageShowsThePostChosenFurtherDownTheList() throws Exception {
        Post first = post(31, "Curls");
        Post second = post(32, "Dips");
        Post third = post(33, "Rows");
        Activity page = Robolectric.buildActivity(TipDetailLocalActivity.class,
                intent(TipDetailLocalActivity.class, 2, first, second, third)).setup().get();
        assertEquals("javascript:showtipsdetail(" + third.rawJson + ")", finishPage(page.findViewById(R.id.web)));
    }
}
