/*
 * Positions up to four ConstraintLayout guidelines from a display cutout and a stored orientation
 * value when run. With a cutout and orientation 1, the top and bottom guidelines take the cutout's
 * safe top and bottom insets and the side guidelines are set to 0. With a cutout and any other or
 * null orientation, the sides take the safe left and right insets and top and bottom are set to 0.
 * Each null guideline is skipped.
 */
package app.core;

import android.app.Activity;
import android.view.DisplayCutout;

import androidx.constraintlayout.widget.Guideline;

import com.google.android.gms.internal.ads.StatusBarUtils;

public final class GuidelineInsetsApplier implements Runnable {
    public final DisplayCutout cutout;
    public final Integer orientation;
    public final Guideline topGuideline;
    public final Activity activity;
    public final Guideline endGuideline;
    public final Guideline startGuideline;
    public final Guideline endInsetGuideline;

    public GuidelineInsetsApplier(DisplayCutout cutout, Integer orientation, Guideline topGuideline, Activity activity, Guideline guideline, Guideline startGuideline, Guideline endInsetGuideline) {
        this.cutout = cutout;
        this.orientation = orientation;
        this.topGuideline = topGuideline;
        this.activity = activity;
        this.endGuideline = guideline;
        this.startGuideline = startGuideline;
        this.endInsetGuideline = endInsetGuideline;
    }

    @Override
    public final void run() {
        Integer storedOrientation = this.orientation;
        DisplayCutout cutout = this.cutout;
        Activity activity = this.activity;
        Guideline topGuideline = this.topGuideline;
        Guideline guideline = this.endGuideline;
        Guideline startGuideline = this.startGuideline;
        Guideline endInsetGuideline = this.endInsetGuideline;

        // Stays 0 unless the status bar height is read below, so a null activity pins the top
        // guideline at the edge.
        int padding = 0;
        // Without a cutout only the top guideline changes; the bottom and side guidelines keep
        // their current offsets.
        if (cutout == null) {
            if (storedOrientation == null || storedOrientation.intValue() != 1) {
                if (topGuideline != null) {
                    topGuideline.setGuidelineBegin(0);
                }
            } else if (topGuideline != null) {
                if (activity != null) {
                    padding = StatusBarUtils.getStatusBarHeight(activity);
                }
                topGuideline.setGuidelineBegin(padding);
            }
        } else if (storedOrientation == null || storedOrientation.intValue() != 1) {
            if (topGuideline != null) {
                topGuideline.setGuidelineBegin(0);
            }
            if (guideline != null) {
                guideline.setGuidelineEnd(0);
            }
            if (startGuideline != null) {
                startGuideline.setGuidelineBegin(cutout.getSafeInsetLeft());
            }
            if (endInsetGuideline != null) {
                endInsetGuideline.setGuidelineEnd(cutout.getSafeInsetRight());
            }
        } else {
            if (topGuideline != null) {
                topGuideline.setGuidelineBegin(cutout.getSafeInsetTop());
            }
            if (guideline != null) {
                guideline.setGuidelineEnd(cutout.getSafeInsetBottom());
            }
            if (startGuideline != null) {
                startGuideline.setGuidelineBegin(0);
            }
            if (endInsetGuideline != null) {
                endInsetGuideline.setGuidelineEnd(0);
            }
        }
    }
}
