/*
 * Shows the privacy policy screen on top of PolicyActivity, adding a wrapped context and toolbar
 * styling. attachBaseContext wraps the context through TimeUtils.wrapContext. After
 * super.onCreate, onCreate sets the toolbar title and makes the status bar transparent. It then
 * moves the toolbar below the status bar and gives it a tinted back icon with a click listener.
 */
package com.zaldadex.workout.framework.feature.me;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.lp.common.core.activity.PolicyActivity;

import zalledex.armworkoutformen.armexercises.R;

import androidx.core.content.ContextCompat;
import app.imagetarget.TimeUtils;
import app.ui.picker.WeightRecordClickListener;

import com.google.android.gms.internal.ads.StatusBarUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MyPolicyActivity extends PolicyActivity {
    public static final int DEFAULT_FLAGS;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public void attachBaseContext(Context context) {
        // If wrapping throws, the plain context is attached instead and the exception is printed.
        try {
            super.attachBaseContext(TimeUtils.wrapContext(context));
        } catch (Exception e) {
            super.attachBaseContext(context);
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every toolbar step checks for null, so a layout without this id only skips the toolbar
        // work; after the first hit, the toolbar comes from the cache.
        Toolbar toolbar = (Toolbar) findCachedView(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(com.cylalor.workouthelper.vo.R.string.ad_privacy_policy);
        }
        StatusBarUtils.setTransparentStatusBar(this, false);
        Toolbar toolbar2 = (Toolbar) findCachedView(R.id.toolbar);
        if (toolbar2 != null) {
            StatusBarUtils.moveToolbarBelowStatusBar(toolbar2);
        }
        // MULTIPLY mixes the toolbar text color into the back icon. A null drawable is still
        // passed on, and setNavigationIcon(null) leaves no icon.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_toolbar_back);
        if (drawable != null) {
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.default_toolbar_text_color), PorterDuff.Mode.MULTIPLY);
        }
        Toolbar toolbar3 = (Toolbar) findCachedView(R.id.toolbar);
        if (toolbar3 != null) {
            toolbar3.setNavigationIcon(drawable);
        }
        Toolbar toolbar4 = (Toolbar) findCachedView(R.id.toolbar);
        if (toolbar4 != null) {
            toolbar4.setNavigationOnClickListener(new WeightRecordClickListener(this, 3));
        }
    }

    /**
     * A hit is stored by id; a miss returns null, is not cached, and is looked up again next time.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(Integer.valueOf(i), view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
