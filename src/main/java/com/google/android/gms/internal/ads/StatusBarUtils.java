package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import app.download3.DownloadManager;
import app.listener.UrlDownloadListener;
import app.mission.DownloadMission;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;

/**
 * Screen helpers: a see-through status bar, and room for it above a toolbar.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * Status bar height in pixels, 0 when the system gives none.
     */
    static int statusBarHeight(View view) {
        return getStatusBarHeight(view.getContext());
    }

    /**
     * dp to pixels, rounded.
     */
    public static int dpToPx(android.content.Context context, float dp) {
        return app.tts.AppUtils.dpToPx(context, dp);
    }

    /**
     * Status bar height in pixels, for content drawn under the bar.
     */
    public static int getStatusBarHeight(android.content.Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Colours the status bar with color, its alpha replaced by alpha (0 to 255). */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /** A see-through status bar over the content, with dark icons (for the light water screens). */
    public static void setTransparentStatusBarDarkIcons(Activity activity) {
        setTransparentStatusBar(activity, true);
    }

    /** A see-through status bar over the content, with light icons (for the dark pause screens). */
    public static void setTransparentStatusBarLightIcons(Activity activity) {
        setTransparentStatusBar(activity, false);
    }

    /**
     * Lets the content draw under the status bar, which is made see-through. darkIcons asks for
     * dark status bar icons, for a light background.
     */
    public static void setTransparentStatusBar(Activity activity, boolean darkIcons) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Moves a toolbar's content below the status bar: its top padding, and a fixed height, grow by
     * the status bar's height.
     */
    public static void moveToolbarBelowStatusBar(View toolbar) {
        int height = statusBarHeight(toolbar);
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += height;
            toolbar.setLayoutParams(params);
        }
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + height, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    /**
     * Moves a view below the status bar: its top margin grows by the status bar's height, or its
     * top padding when it has no margins.
     */
    public static void moveViewBelowStatusBar(View view) {
        int height = statusBarHeight(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += height;
            view.setLayoutParams(params);
        } else {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Whether file is there with some content.
     */
    public static boolean isNonEmptyFile(File file) {
        return file.exists() && file.length() > 0;
    }

    /**
     * name as one segment of a url path: spaces and other signs are percent-encoded.
     */
    public static String encodeUrlSegment(String name) {
        return android.net.Uri.encode(name);
    }

    /**
     * A copy of the listeners registered for url, or null when there are none, so that the caller
     * may drop them while it walks the copy.
     */
    public static UrlDownloadListener[] copyListeners(String url, Map<String, ArrayList<UrlDownloadListener>> listeners) {
        ArrayList<UrlDownloadListener> list = listeners.get(url);
        return list == null ? null : list.toArray(new UrlDownloadListener[0]);
    }

    /**
     * Cancels the download of mission: its task on the main server and, when it has one, on the
     * backup server.
     */
    public static void cancelDownload(DownloadMission mission) {
        DownloadManager manager = DownloadManager.getInstance();
        DownloadDispatcher dispatcher = OkDownload.with().downloadDispatcher();
        dispatcher.cancel(new DownloadTask.Builder(mission.url, manager.createFeedbackTempFile(mission.file)).build());
        if (mission.backupUrl != null && !mission.backupUrl.isEmpty()) {
            dispatcher.cancel(new DownloadTask.Builder(mission.backupUrl, manager.createBackupTempFile(mission.file)).build());
        }
    }
}
