/*
 * Lists every exercise from the AppConfig data and opens ActionPreviewActivity for the tapped one.
 * initViews registers a listener, and its onData copies the exercise map's values into dataList
 * and builds the RecyclerView from them and the frame map. The adapter is given the same list
 * object, so a click position indexes dataList directly. The preview is launched with only
 * "action_id", so it runs in add mode, and committing there finishes this activity through
 * ActivityTracker.
 */
package com.zaldadex.workout.mytraining;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.workout.mytraining.adapter.AllActionsAdapter;
import com.cylalor.workouthelper.vo.ActionFrames;

import helper.AppConfig;

import app.exercise.ExerciseVo;

import holder.ConfigHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public class AllActionsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    public AllActionsAdapter adapter;
    /**
     * Same list object that is handed to the adapter. Its order is the iteration order of the
     * map's values.
     */
    public List<ExerciseVo> dataList;

    public HashMap viewCache;

    @Override // app.base.StepDetailHost
    public int getLayoutId() {
        return R.layout.activity_all_actions;
    }

    @Override // app.base.StepDetailHost
    public void initViews() {
        ConfigHolder holder = AppConfig.getInstance().load(this);
        AppConfig.ConfigListener listener = new AppConfig.ConfigListener() {
            @Override // config.AppConfig.ConfigListener
            public void onData(final Map<Integer, ExerciseVo> map,
                               final Map<Integer, ActionFrames> map2) {
                List<ExerciseVo> actionList;
                if (map != null) {
                    Collection<ExerciseVo> values = map.values();
                    actionList = CollectionsKt.toMutableList(values);
                } else {
                    // A null exercise map gives an empty list rather than a null one.
                    actionList = new ArrayList();
                }
                AllActionsActivity.this.dataList = actionList;
                AllActionsActivity.this.initRecyclerView(actionList, map2);
            }

            @Override // config.AppConfig.ConfigListener
            public void onError(String str) {
            }
        };
        holder.addListener(listener);
    }



    @Override // app.base.StepDetailHost
    public void setupToolbar() {
        initToolbar();
        setToolbarTitle("添加锻炼");
    }



    /**
     * Nothing is set up when the frame map is null, so the list stays empty and no item clicks can
     * arrive.
     */
    private void initRecyclerView(final List<ExerciseVo> list, Map<Integer, ActionFrames> map) {
        if (map != null) {
            RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            AllActionsAdapter adapter = new AllActionsAdapter(list, map);
            this.adapter = adapter;
            RecyclerView recyclerView2 = (RecyclerView) findView(R.id.recyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "recyclerView");
            AllActionsAdapter adapter2 = this.adapter;
            if (adapter2 != null) {
                recyclerView2.setAdapter(adapter2);
                Lifecycle lifecycle = getLifecycle();
                AllActionsAdapter adapter3 = this.adapter;
                if (adapter3 != null) {
                    // The adapter is registered as an observer of this activity's lifecycle. The
                    // uninitialized-property throws around it are not reached, because
                    // this.adapter was assigned just above.
                    lifecycle.addObserver(adapter3);
                    AllActionsAdapter adapter4 = this.adapter;
                    if (adapter4 != null) {
                        adapter4.setOnItemClickListener(this);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        }
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        List<ExerciseVo> list = this.dataList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataList");
            throw null;
        }
        int actionId = list.get(i).id;
        Intent intent = new Intent(this, ActionPreviewActivity.class);
        intent.putExtra("action_id", actionId);
        startActivity(intent);
    }

    /**
     * Caches each looked-up view by id. A null result is searched again on the next call, because
     * the map returns null for both a missing entry and a stored null.
     */
    public View findView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(i);

        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }

        return view;
    }
}
