/*
 * Screen for building a new training plan from the shared static list ActionStore.actions, shown
 * in a list whose rows can be dragged into a new order. initViews sets up the RecyclerView. When
 * AppConfig delivers the exercise and frame maps, it wraps the list in a WorkoutVo keyed by a
 * lazily generated plan id and hands that to the adapter. Actions are added through
 * AllActionsActivity and edited through ActionPreviewActivity, and onResume rebinds the adapter to
 * the shared list. Saving, and leaving while items exist, both open a SavePrompt through
 * RewardedAdManager.
 */
package com.zaldadex.workout.mytraining;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.AccountHelper;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.zaldadex.workout.mytraining.adapter.MyPlanInstructionAdapter;
import com.google.android.gms.internal.ads.DateTimeUtils;
import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;

import kotlin.reflect.KProperty;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyKt;

import app.exercise.ExerciseVo;

import com.zaldadex.workout.base.BaseActivity;
import dialogs.RewardedAdManager;
import kotlin.jvm.functions.Function0;
import helper.AppConfig;
import prompts.SavePrompt;
import store.ActionStore;

public class MyNewPlanEditActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Built on the first getAdapter() call with no WorkoutVo and mode 1; the WorkoutVo is attached
     * later in onLoaded.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(AdapterFactory.INSTANCE);
    /**
     * Evaluated once on first read, so every use during this activity's life sees the same id.
     */
    public final Lazy planId$delegate = LazyKt.lazy(NegativeTimeProvider.INSTANCE);
    /**
     * Kotlin property metadata for the two lazy delegates, in the order mAdapter then mPlanId;
     * getAdapter reads entry 0.
     */
    public static final KProperty[] delegatedProperties = new KProperty[]{new PropertyReference1Impl((Reflection.getOrCreateKotlinClass(MyNewPlanEditActivity.class)), "mAdapter", "getMAdapter()Lcom/zaldadex/workout/mytraining/adapter/MyPlanInstructionAdapter;"), new PropertyReference1Impl((Reflection.getOrCreateKotlinClass(MyNewPlanEditActivity.class)), "mPlanId", "getMPlanId()J")};
    public WorkoutVo workoutVo;
    /**
     * The toolbar's save item, looked up in setupToolbar; it is null if the toolbar or its menu is
     * absent, so each use is null-checked.
     */
    public MenuItem stateMenuItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_plan_edit;
    }

    @Override
    public void initViews() {
        RecyclerView recyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(getAdapter());
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView((RecyclerView) getViewById(R.id.recyclerView));

        // Rows can be dragged only by their select_rl view; with long-press toggling disabled on
        // the next line, a long press elsewhere on a row does not start a drag.
        getAdapter().enableDragItem(itemTouchHelper, R.id.select_rl);

        getAdapter().setToggleDragOnLongPress(false);
        RecyclerView recyclerView2 = (RecyclerView) getViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerView");
        recyclerView2.setAdapter(getAdapter());


        getLifecycle().addObserver(getAdapter());

        getAdapter().setOnItemClickListener(this);
        getAdapter().setOnItemChildClickListener(this);

        // The load is asynchronous, so until onLoaded runs the adapter has no WorkoutVo; onError
        // does nothing, leaving whatever data onResume bound.
        AppConfig.getInstance().with(this).load(new AppConfig.ConfigCallback() {
            @Override
            public void onLoaded(Map<Integer, ExerciseVo> exerciseMap, Map<Integer, ActionFrames> map) {
                // The workout id is the lazily created plan id, paired with the shared action list
                // and the two loaded maps.
                workoutVo = new WorkoutVo(((Number) planId$delegate.getValue()).longValue(), ActionStore.actions, map, exerciseMap);
                MyPlanInstructionAdapter adapter = getAdapter();
                WorkoutVo vo = workoutVo;
                if (vo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("workoutVo");
                    throw null;
                }
                adapter.workoutVo = vo;
                adapter.setNewData(vo.getDataList());
                updateSummary();
            }

            @Override
            public void onError(String error) {

            }
        });

        ImageButton addBtn = (ImageButton) getViewById(R.id.add_btn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(MyNewPlanEditActivity.this, AllActionsActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setupToolbar() {
        initToolbar();
        setToolbarTitle("新计划");
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.inflateMenu(R.menu.cp_mytraining_menu);
        }
        Toolbar toolbar2 = getToolbar();
        if (toolbar2 != null) {
            toolbar2.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public final boolean onMenuItemClick(MenuItem menuItem) {
                    Intrinsics.checkNotNullExpressionValue(menuItem, "it");
                    // Only the state item reacts; SavePrompt gets false here, while onBackPressed
                    // passes true.
                    if (menuItem.getItemId() == R.id.state) {
                        SavePrompt dialog = new SavePrompt(MyNewPlanEditActivity.this, false);
                        RewardedAdManager.show(MyNewPlanEditActivity.this, dialog);
                    }
                    return true;
                }
            });
        }
        Menu menu;
        MenuItem menuItem;
        Toolbar toolbar3 = getToolbar();
        if (toolbar3 != null && (menu = toolbar3.getMenu()) != null) {
            menuItem = menu.findItem(R.id.state);
        } else {
            menuItem = null;
        }
        // Kept so updateSummary and onItemChildClick can show or hide the save item as the list
        // fills and empties.
        stateMenuItem = menuItem;
    }

    /**
     * Recomputes both labels from ActionStore.actions: the total workout seconds formatted as
     * minutes and seconds, and the item count, e.g. 3 actions show "3".
     */
    public void updateSummary() {
        TextView tv_time = (TextView) MyNewPlanEditActivity.this.getViewById(R.id.tv_time);
        Intrinsics.checkNotNullExpressionValue(tv_time, "tv_time");
        tv_time.setText(DateTimeUtils.formatMinutesSeconds(AccountHelper.getWorkoutSeconds(this, ActionStore.actions), this));

        TextView tv_count = (TextView) MyNewPlanEditActivity.this.getViewById(R.id.tv_count);
        Intrinsics.checkNotNullExpressionValue(tv_count, "tv_count");
        tv_count.setText(String.valueOf(ActionStore.actions.size()));

        // The save item is only ever made visible here; hiding it is left to onItemChildClick when
        // the last row is deleted.
        if (ActionStore.actions.size() > 0) {
            MenuItem menuItem = stateMenuItem;
            if (menuItem != null) {
                menuItem.setVisible(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With no rows there is nothing to save, so the screen closes without a prompt.
        boolean empty = getAdapter().getData().isEmpty();
        if (!empty) {
            SavePrompt dialog = new SavePrompt(MyNewPlanEditActivity.this, true);
            RewardedAdManager.show(MyNewPlanEditActivity.this, dialog);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ActionStore.actions is static and shared with other screens, so it is emptied when this
        // screen is destroyed.
        ActionStore.actions.clear();
    }

    public static final class AdapterFactory extends Lambda implements Function0 {
        public static final AdapterFactory INSTANCE = new AdapterFactory();

        public AdapterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            // The second argument 1 is the same mode value that MyPlanInstructionActivity uses
            // while editing.
            return new MyPlanInstructionAdapter(null, 1);
        }
    }

    // Supplies the plan id of a new plan: the negated current time
    public static final class NegativeTimeProvider extends Lambda implements Function0 {
        public static final NegativeTimeProvider INSTANCE = new NegativeTimeProvider();

        public NegativeTimeProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // For example, a clock reading of 5000 ms gives the id -5000.
            return -System.currentTimeMillis();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, final int position) {
        if (view != null && view.getId() == R.id.delete_iv) {
            getAdapter().remove(position);

            // When the last row goes, the save item is hidden so an empty plan cannot be saved
            // from the toolbar.
            if (getAdapter().getItemCount() <= 0) {
                MenuItem menuItem = stateMenuItem;
                if (menuItem != null) {
                    menuItem.setVisible(false);
                }
            }

            updateSummary();
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        Intent intent = new Intent(this, ActionPreviewActivity.class);
        // The tapped item is handed over through the static ActionStore.selectedAction rather than
        // the intent; the false extra marks it as an existing item, not a new one.
        ActionStore.selectedAction = (ActionListVo) getAdapter().getData().get(position);
        intent.putExtra("action_preview_add_new", false);
        startActivityForResult(intent, 22);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds to the shared list on every return to the foreground, so whatever
        // ActionStore.actions holds at that point is what the list shows.
        getAdapter().setNewData(ActionStore.actions);
        updateSummary();
    }

    public final MyPlanInstructionAdapter getAdapter() {
        Lazy lazy = adapter$delegate;
        KProperty property = delegatedProperties[0];
        return (MyPlanInstructionAdapter) lazy.getValue();
    }

    public HashMap viewCache;

    /**
     * Caches findViewById results by id in a lazily created map; a null result is stored too but
     * is looked up again on the next call, because null counts as a miss.
     */
    public View getViewById(int id) {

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
}
