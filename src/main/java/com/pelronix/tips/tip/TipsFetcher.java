package com.pelronix.tips.tip;

import android.content.Context;

import com.pelronix.tips.R;
import com.pelronix.tips.utils.Logger;
import com.pelronix.tips.utils.PrefsHelper;

import org.json.JSONArray;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the tip posts from the tips server (R.string.tips_posts_url, a setting that points at
 * this machine) as a JSON array of posts, and hands them to TipsOperator. Blocks: call it off the
 * main thread.
 */
public class TipsFetcher {

    public static void requestTips(Context context, DebugTipsActivity.TipsCallback callback, int dataPeriod) {
        HttpURLConnection connection = null;
        try {
            boolean debug = PrefsHelper.getInstance(context).getInt(TipsOperator.PREF_KEY_DEBUG_MODE, 0) == 1;
            String url = context.getString(R.string.tips_posts_url) + "?data_period=" + dataPeriod
                    + "&debug=" + (debug ? 1 : 0);
            Logger.log("requestTips " + url);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                callback.onResult(false, "HTTP " + code);
                return;
            }
            StringBuilder body = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line).append('\n');
                }
            } finally {
                reader.close();
            }
            JSONArray array = new JSONArray(body.toString());
            List<Post> posts = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                posts.add(new Post(array.getJSONObject(i)));
            }
            TipsOperator.getInstance().setPosts(posts);
            callback.onResult(true, posts.size() + " posts");
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(false, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
