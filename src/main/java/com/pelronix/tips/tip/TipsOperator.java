package com.pelronix.tips.tip;

import android.content.Context;

import com.pelronix.tips.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the tip posts fetched from the tips server and the tips debug switch.
 */
public class TipsOperator {

    public static final String PREF_KEY_DEBUG_MODE = "pref_key_tips_debug_mode";
    public static final String PREF_KEY_DATA_PERIOD = "pref_key_debug_tips_data_period";

    private static TipsOperator instance;

    private final List<Post> posts = new ArrayList<>();
    private boolean debugMode;
    private boolean isFirstOpenTips = true;
    /** How many of the held posts the list shows. */
    private int loadedCount;
    private final int onceLoadCount = 10;
    /** Seconds on a post before leaving it may show the full-screen ad. */
    private final int tipDetailAdTime = 10;
    /** 1: a post with a video starts it by itself when first shown. */
    private final int playMode = 0;

    public static synchronized TipsOperator getInstance() {
        if (instance == null) {
            instance = new TipsOperator();
        }
        return instance;
    }

    public synchronized List<Post> getPosts() {
        return new ArrayList<>(posts);
    }

    /**
     * Replaces the held posts with a fresh result from the server.
     */
    public synchronized void setPosts(List<Post> newPosts) {
        posts.clear();
        posts.addAll(newPosts);
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Kept in memory and in the tips preferences, where TipsFetcher reads it.
     */
    public void setDebugMode(Context context, boolean debugMode) {
        this.debugMode = debugMode;
        PrefsHelper.getInstance(context).putInt(PREF_KEY_DEBUG_MODE, debugMode ? 1 : 0);
    }

    public boolean getIsFirstOpenTips() {
        return isFirstOpenTips;
    }

    public void setIsFirstOpenTips(boolean isFirstOpenTips) {
        this.isFirstOpenTips = isFirstOpenTips;
    }

    public synchronized int getLoadedCount() {
        return loadedCount;
    }

    public int getOnceLoadCount() {
        return onceLoadCount;
    }

    /**
     * Shows the first count posts, or all of them when fewer are held.
     */
    public synchronized void loadPosts(Context context, int count) {
        loadedCount = Math.min(count, posts.size());
    }

    /**
     * Fetches the posts from the tips server off the main thread, then shows one more batch.
     */
    public void fetchMorePosts(final Context context) {
        final Context appContext = context.getApplicationContext();
        final int dataPeriod = PrefsHelper.getInstance(appContext).getInt(PREF_KEY_DATA_PERIOD, 1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                TipsFetcher.requestTips(appContext, new DebugTipsActivity.TipsCallback() {
                    @Override
                    public void onResult(boolean done, String msg) {
                        if (done) {
                            loadPosts(appContext, getLoadedCount() + onceLoadCount);
                        }
                    }
                }, dataPeriod);
            }
        }).start();
    }

    public int getTipDetailADTime() {
        return tipDetailAdTime;
    }

    public int getPlayMode() {
        return playMode;
    }
}
