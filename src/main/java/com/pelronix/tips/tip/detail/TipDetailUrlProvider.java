package com.pelronix.tips.tip.detail;

import android.content.Context;

import java.io.File;

/**
 * The page that shows a post from its data (the page's showtipsdetail script): the one shipped in
 * the assets, or a copy saved in the app's files, which is used when there is one.
 */
public class TipDetailUrlProvider {

    static final String PAGE = "tips/post_detail.html";

    public static String getUrl() {
        return "file:///android_asset/" + PAGE;
    }

    public static String getLocalDetailUrl(Context context) {
        File local = new File(context.getFilesDir(), PAGE);
        return local.exists() ? "file://" + local.getAbsolutePath() : getUrl();
    }
}
