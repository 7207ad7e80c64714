package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

/**
 * Helpers for screens with a display cutout (notch).
 */
public final class gq0 {

    private gq0() {
    }

    /**
     * The cutout's height at the top of the screen, 0 when there is none or it is not known yet.
     */
    static int cutoutTop(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets != null ? insets.getDisplayCutout() : null;
        return cutout != null ? cutout.getSafeInsetTop() : 0;
    }

    /**
     * Moves the four cutout guidelines of an exercise screen in by the display cutout's safe
     * insets, so its controls stay clear of a notch; with no cutout they stay at the edges.
     */
    public static void w(Activity activity, androidx.constraintlayout.widget.Guideline left,
            androidx.constraintlayout.widget.Guideline right, androidx.constraintlayout.widget.Guideline top,
            androidx.constraintlayout.widget.Guideline bottom) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets != null ? insets.getDisplayCutout() : null;
        if (cutout == null) {
            return;
        }
        if (left != null) left.setGuidelineBegin(cutout.getSafeInsetLeft());
        if (right != null) right.setGuidelineEnd(cutout.getSafeInsetRight());
        if (top != null) top.setGuidelineBegin(cutout.getSafeInsetTop());
        if (bottom != null) bottom.setGuidelineEnd(cutout.getSafeInsetBottom());
    }

    /** The name of month (1 to 12), for a month title; abbreviated gives the short form. */
    public static String z(int month, boolean abbreviated) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
        calendar.set(java.util.Calendar.MONTH, month - 1);
        return new java.text.SimpleDateFormat(abbreviated ? "MMM" : "MMMM", java.util.Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Whether the screen has a cutout at its top.
     */
    public static boolean t(Activity activity) {
        return cutoutTop(activity) > 0;
    }

    /**
     * Moves a view down, by its top margin, out from under the cutout or the status bar, whichever
     * is taller.
     */
    public static void y(Activity activity, View view) {
        int offset = Math.max(cutoutTop(activity), f8_2.statusBarHeight(view));
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += offset;
            view.setLayoutParams(params);
        }
    }

    /**
     * Hides the navigation and status bars (they come back for a while on a swipe) when hide is
     * true, as the workout screens do in landscape; false shows them again.
     */
    public static void x(Activity activity, boolean hide) {
        View decor = activity.getWindow().getDecorView();
        int bars = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(hide ? flags | bars : flags & ~bars);
    }

    /**
     * Lets the content be laid out under the navigation bar, which keeps the layout still while
     * x() hides and shows the bars.
     */
    public static void u(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
