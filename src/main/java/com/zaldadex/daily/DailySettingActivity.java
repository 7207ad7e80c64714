/*
 * Lets the user reorder the daily cards by dragging and save the new order. The card list comes
 * lazily from preferences and is handed to a SequenceAdapter, which a drag-drop manager wraps.
 * Each change callback compares the live order with a separately loaded baseline and shows the
 * save bar only when they differ. Saving writes the order back to DailySp, logs it and finishes
 * with a success result, while back with the save bar showing asks whether to save first.
 * initViews must run before onDestroy, which releases the drag manager and wrapped adapter that
 * initViews created.
 */
package com.zaldadex.daily;

import actions.CancelClickListener;
import actions.SaveClickListener;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import analytics.Analytics;

import android.content.DialogInterface;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.base.BaseActivity;

import bj.a_2;

import com.zaldadex.daily.data.DailySp;
import com.zaldadex.daily.model.DailyCardConfig;
import com.cytevex.widget.CustomAlertDialog;

import kotlin.LazyKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.debug.NavigationClickListener;

import kotlin.Lazy;

import sequence.SequenceAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class DailySettingActivity extends BaseActivity implements SequenceAdapter.SequenceListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Views found by id, so repeated lookups skip findViewById; ids that are not found are never
     * stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public final Lazy sequenceLazy = LazyKt.lazy(DailySettingActivity$SequenceLoader.INSTANCE);
    /**
     * The adapter gets this activity as its listener and the same list object that getSequence
     * returns, so getSequence, saveSequence and onSequenceChanged all read the list the adapter
     * holds.
     */
    public final Lazy adapterLazy = LazyKt.lazy(new a_2() {
        @Override
        public Object c() {
            return new SequenceAdapter(getSequence(), DailySettingActivity.this);
        }
    });
    public RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
    public RecyclerViewDragDropManager dragDropManager;
    // Order as stored when the screen opened, used to detect unsaved changes
    public final Lazy savedSequenceLazy = LazyKt.lazy(DailySettingActivity$SavedSequenceLoader.INSTANCE);

    public View getViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View cached = map.get(i);
        if (cached == null) {
            View found = findViewById(i);
            if (found != null) {
                map.put(i, found);
                return found;
            } else {
                return null;
            }
        } else {
            return cached;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_setting;
    }

    public final List<Integer> getSequence() {
        return (List) this.sequenceLazy.getValue();
    }

    @Override
    public void setupToolbar() {
        this.initToolbar();
        this.setToolbarTitle(R.string.index_resort);
    }

    @Override
    public void initViews() {
        Analytics.logEvent(this, "count_sequence_show", "");
        this.dragDropManager = new RecyclerViewDragDropManager();
        this.dragDropManager.setDraggingItemShadowDrawable((NinePatchDrawable) ContextCompat.getDrawable(this, R.drawable.material_shadow_z3));
        // The RecyclerView receives the wrapped adapter rather than the SequenceAdapter itself,
        // and the manager is attached only after the adapter and layout manager are set.
        this.wrappedAdapter = this.dragDropManager.createWrappedAdapter((SequenceAdapter) this.adapterLazy.getValue());
        ((RecyclerView) this.getViewById(R.id.mRecyclerView)).setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView = (RecyclerView) this.getViewById(R.id.mRecyclerView);
        recyclerView.setAdapter(this.wrappedAdapter);
        ((RecyclerView) this.getViewById(R.id.mRecyclerView)).setItemAnimator(new DraggableItemAnimator());
        this.dragDropManager.attachRecyclerView((RecyclerView) this.getViewById(R.id.mRecyclerView));
        ((TextView) this.getViewById(R.id.btnSave)).setOnClickListener(new NavigationClickListener(this, 2));
    }

    public final void saveSequence() {
        // A fresh config is cleared and then filled with a copy of the current order, so only that
        // order is stored whatever the new config's list starts with.
        DailyCardConfig config = new DailyCardConfig();
        config.getConfigList().clear();
        config.getConfigList().addAll(this.getSequence());
        DailySp.instance.setDailyCardConfig(config);
        Iterator<Integer> iterator = this.getSequence().iterator();
        String value = "";
        // Builds the analytics label from the card order
        while (iterator.hasNext()) {
            int intValue = ((Number) iterator.next()).intValue();
            // Codes 1, 2 and 3 append "we.", "wo." and "cl." and any other value adds nothing; for
            // example the order [2, 1, 3] yields "wo.we.cl.".
            value = intValue != 1 ? (intValue != 2 ? (intValue != 3 ? value : value + "cl.") : value + "wo.") : value + "we.";

        }
        Analytics.logEvent(this, "count_sequence_save", value);
        // -1 is Activity.RESULT_OK, telling the caller the order was saved.
        this.setResult(-1);
        this.finish();
    }

    @Override
    public void onSequenceChanged() {
        // Lists are compared through their toString text, so the same contents in the same order
        // hide the save bar and any move away from the baseline shows it; for example [1, 2, 3]
        // against a baseline of [1, 2, 3] hides it.
        if (!Intrinsics.areEqual(this.getSequence().toString(), ((List) this.savedSequenceLazy.getValue()).toString())) {
            ((FrameLayout) this.getViewById(R.id.btnLayout)).setVisibility(View.VISIBLE);
        } else {
            ((FrameLayout) this.getViewById(R.id.btnLayout)).setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        // The visible save bar is the only signal of unsaved changes, so the dialog appears just
        // in that case.
        if (((FrameLayout) this.getViewById(R.id.btnLayout)).getVisibility() == View.VISIBLE) {
            AlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
            builder.setTitle(this.getString(R.string.save_changes));
            builder.setPositiveButton(R.string.save, new SaveClickListener(this));
            builder.setNegativeButton(R.string.action_cancel, new CancelClickListener(this));
            builder.show();
        } else {
            this.superOnBackPressed();
        }

    }

    /**
     * Private wrapper so the static exitWithoutSaving can run the base back behaviour without
     * going through the dialog check in onBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shaped like a dialog click callback; the dialog and button arguments are ignored, and the
     * screen closes without writing the order.
     */
    public static void exitWithoutSaving(DailySettingActivity activity, DialogInterface dialog, int which) {
        activity.superOnBackPressed();
    }

    @Override
    public void onDestroy() {
        // The drag manager and wrapped adapter are freed after the base teardown.
        super.onDestroy();
        this.dragDropManager.release();
        WrapperAdapterUtils.releaseAll(this.wrappedAdapter);
    }
}
