/*
 * Abstract base for the app's activities: onCreate sets the layout named by getLayoutId and then
 * runs the initParams, initViews, setupToolbar and initData hooks in that order, so later hooks
 * can rely on what earlier ones prepared. The toolbar is looked up through a lazy binding, and
 * every helper here skips its work when no toolbar is found. Subclasses that return event names
 * from getSubscribedEvents get those events passed to onEvent through an EventTrackingListener
 * that onCreate registers with AnalyticsHelper and onDestroy unregisters. Each lifecycle callback
 * is written to LifecycleLogger under the class's simple name.
 */
package com.zaldadex.workout.base;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import zalledex.armworkoutformen.armexercises.R;

import app.core.utils.ScreenUtils;
import app.core.workout.base.binding.ViewBindingKt;
import analytics.AnalyticsHelper;
import app.events.EventTracker;
import app.events.EventTrackingListener;
import app.imagetarget.TimeUtils;
import com.zaldadex.workout.base.util.LifecycleLogger;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 *
 * @describe 基准 Activity
 */

public abstract class BaseActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {

    /**
     * Read by onCreate before any init hook runs, so the hooks can find the views this layout
     * declares.
     */
    @LayoutRes
    public abstract int getLayoutId();



    public void initParams() {
    }

    /**
     * 初始化view
     */
    public void initViews() {
    }


    public void initData() {
    }

    /**
     * Toolbar hook, run after initViews; subclasses set the title and back button here.
     */
    public void setupToolbar() {
    }

    // Optional toolbar binding, resolved lazily from R.id.toolbar
    public final kotlin.properties.ReadOnlyProperty toolbarHolder = ViewBindingKt.bindOptionalView(this, R.id.toolbar);
    /**
     * Describes the toolbar property for the binding in toolbarHolder; getToolbar passes this
     * array's single entry to getValue.
     */
    public static final KProperty[] PROPERTIES = {
        new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseActivity.class), "toolbar", "getToolbar()Landroidx/appcompat/widget/Toolbar;")
    };

    public final Toolbar getToolbar() {
        return (Toolbar) toolbarHolder.getValue(this, PROPERTIES[0]);
    }


    /**
     * onCreate never calls this, so a subclass must call it itself. It applies the status bar mode
     * first, then the tinted back icon, then fits the toolbar to the status bar.
     */
    public final void initToolbar() {
        String string = getString(R.string.enable_status_bar_light_mode);
        // Boolean.parseBoolean yields true only for "true" in any letter case, so any other
        // resource value turns light mode off.
        boolean enable = Boolean.parseBoolean(string);

        ScreenUtils.setStatusBarLightMode(this, enable);

        setNavigationIcon(R.drawable.ic_toolbar_back);


        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            ScreenUtils.fitStatusBar(toolbar);
        }

    }

    public void setNavigationIcon(@DrawableRes int navigationIcon) {
        // The drawable is tinted with the default toolbar text color in MULTIPLY mode, so its
        // pixels are multiplied by that color. If the resource yields null, the toolbar is given a
        // null icon.
        Drawable drawable = ContextCompat.getDrawable(this, navigationIcon);
        if (drawable != null) {
            int color = ContextCompat.getColor(this, R.color.default_toolbar_text_color);
            drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setNavigationIcon(drawable);
        }

        // Taps go through onBackPressed, so whichever override of onBackPressed is in effect
        // decides what a tap does; WorkoutSupportActivity sends it to its delegate, and
        // BaseMainActivity replaces this listener entirely.
        Toolbar toolbar2 = getToolbar();
        if (toolbar2 != null) {
            toolbar2.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public void onToolbarRightTextClick(View view) {
    }

    public final void setToolbarTitleRes(@StringRes int title) {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(title);
        }

    }

    /**
     * Does the same as setToolbarTitleRes; the overloads let callers pass either a resource id or
     * a String.
     */
    public final void setToolbarTitle(@StringRes int title) {
        setToolbarTitleRes(title);
    }

    public final void setToolbarTitle(String title) {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(title);
        }

    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The wrapped context, not newBase itself, becomes this activity's base context, so
        // resource and configuration lookups go through whatever TimeUtils.wrapContext returns.
        super.attachBaseContext(TimeUtils.wrapContext(newBase));
    }

    /** The app events (AnalyticsHelper.logEvent names) this screen hears; none by default. */
    public String[] getSubscribedEvents() {
        // Returning an empty array keeps onCreate from registering eventListener at all.
        return new String[0];
    }

    /** Receives each subscribed event, on the main thread. */
    public void onEvent(String event, Object... args) {
    }

    // Held here, since the listener keeps its tracker only weakly.
    private final EventTracker eventTracker = new EventTracker() {
        @Override
        public void trackEvent(String event, Object... args) {
            // Forwards to the overridable hook, passing args through unchanged.
            onEvent(event, args);
        }

        @Override
        public String[] getTrackedEvents() {
            return getSubscribedEvents();
        }
    };

    private final EventTrackingListener eventListener = new EventTrackingListener(eventTracker);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LifecycleLogger.getInstance().log(this.getClass().getSimpleName() + " onCreate");
        // getSubscribedEvents is read only once here to decide on registration, so a subclass that
        // starts returning names later in its life is never registered by this path.
        if (getSubscribedEvents().length > 0) {
            AnalyticsHelper.getInstance().register(eventListener);
        }
        setContentView(getLayoutId());
        initParams();
        initViews();
        setupToolbar();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters unconditionally, whether or not onCreate registered the listener.
        AnalyticsHelper.getInstance().unregister(eventListener);
        LifecycleLogger.getInstance().log(this.getClass().getSimpleName() + " onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        LifecycleLogger.getInstance().log(this.getClass().getSimpleName() + " onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LifecycleLogger.getInstance().log(this.getClass().getSimpleName() + " onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        LifecycleLogger.getInstance().log(this.getClass().getSimpleName() + " onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        LifecycleLogger.getInstance().log(this.getClass().getSimpleName() + " onStop");
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Reports every toolbar menu click as handled without acting on it; subclasses override
        // this to react.
        return true;
    }
}
