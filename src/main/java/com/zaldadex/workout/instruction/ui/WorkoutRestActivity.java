/*
 * Rest-day screen: it sets the layout, places the toolbar below the status bar, titles it with the
 * rest-day string and closes when the finished button is pressed; it loads no data.
 */
package com.zaldadex.workout.instruction.ui;

import android.view.View;

import androidx.appcompat.app.ActionBar;

import zalledex.armworkoutformen.armexercises.R;

import com.google.android.gms.internal.ads.StatusBarUtils;

import kotlin.properties.ReadOnlyProperty;

import java.util.HashMap;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import app.core.workout.base.binding.ViewBindingKt;

public final class WorkoutRestActivity extends BaseInstructionActivity {

    /**
     * Holds one entry, describing finishedBtn, passed to getValue when the button is resolved.
     */
    public static final KProperty[] delegatedProperties;
    public HashMap viewCache;
    /**
     * Lazily bound view for R.id.btn_finished.
     */
    public final ReadOnlyProperty finishedBtn = ViewBindingKt.bindView(this, R.id.btn_finished);

    @Override
    public int getLayoutId() {
        return R.layout.activity_workout_rest;
    }

    @Override
    public void adjustToolbarMargin() {
        StatusBarUtils.moveViewBelowStatusBar(getToolbar());
    }

    /**
     * The click only finishes the activity without setting a result, so the caller receives the
     * default RESULT_CANCELED.
     */
    @Override
    public void onInitListeners() {
        ((View) finishedBtn.getValue(this, delegatedProperties[0])).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                WorkoutRestActivity.this.finish();
            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getString(R.string.rest_day));
        }

    }

    /**
     * Caches views by id; a null from findViewById is stored but reads back as a miss, so it is
     * looked up again next time.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    static {
        // Describes finishedBtn for the delegated lookup in onInitListeners.
        final KProperty[] properties = new KProperty[1];
        properties[0] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WorkoutRestActivity.class),
                "finishedBtn", "getFinishedBtn()Landroid/view/View;");
        delegatedProperties = properties;
    }
}
