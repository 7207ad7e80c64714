/*
 * Screen that shows a saved training plan and switches between viewing it (mode 0) and editing it
 * (mode 1). initParams loads the plan named by the plan_id extra and copies its actions into the
 * shared static list ActionStore.actions. initViews waits for AppConfig to deliver exercise and
 * frame maps, builds a WorkoutVo over that list, and only then creates the adapter, which needs
 * the WorkoutVo. The toolbar state item toggles the mode and saves through MyPlanDataHelper when
 * the list differs from the plan. hasChanges drives that save, the rebinding in onResume and the
 * leave prompt.
 */
package com.zaldadex.workout.mytraining;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.zaldadex.workout.mytraining.router.MyTrainingRouter;
import com.google.android.gms.internal.ads.DateTimeUtils;
import androidx.lifecycle.helper.utils.MyPlanDataHelper;
import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.MyTrainingPlan;
import com.cylalor.workouthelper.vo.WorkoutVo;

import app.exercise.ExerciseVo;
import app.exerciseinfo.ExerciseInfoDialog;

import kotlin.LazyKt;

import kotlin.reflect.KProperty;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import com.zaldadex.workout.base.BaseActivity;
import dialogs.RewardedAdManager;
import kotlin.jvm.functions.Function0;
import helper.AppConfig;
import prompts.LeavePrompt;
import routing.MyTrainingRouterHolder;
import store.ActionStore;

public final class MyPlanInstructionActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Metadata for the lazy mAdapter delegate; getAdapter reads entry 0.
     */
    public static final KProperty[] delegatedProperties = new KProperty[]{new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MyPlanInstructionActivity.class), "mAdapter", "getMAdapter()Lcom/zaldadex/workout/mytraining/adapter/MyPlanInstructionAdapter;")};
    /**
     * 1 means editing (start button hidden, add button and save title shown) and 0 means viewing;
     * it starts at 1, and initParams sets it to 0 once the plan has loaded.
     */
    public int mode = 1;
    /**
     * The last loaded or saved copy of the plan, used by hasChanges as the baseline; read through
     * getPlan, which throws while it is unset.
     */
    public MyTrainingPlan plan;
    public WorkoutVo workoutVo;
    public MenuItem stateMenuItem;
    /**
     * Created on the first getAdapter() call; the initializer throws if workoutVo is still null,
     * so getAdapter must not run before onLoaded has built the WorkoutVo.
     */
    public final Lazy adapter$delegate;

    public MyPlanInstructionActivity() {
        final class AdapterProvider extends Lambda implements Function0 {
            public AdapterProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                // The adapter is constructed with the mode current at the first call; later mode
                // changes are written straight to the adapter's mode field.
                WorkoutVo workoutVo = MyPlanInstructionActivity.this.workoutVo;
                if (workoutVo != null) {
                    return new MyPlanInstructionAdapter(workoutVo, mode);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("workoutVo");
                    throw null;
                }
            }
        }
        adapter$delegate = LazyKt.lazy(new AdapterProvider());
    }

    /**
     * Static accessor that throws Kotlin's uninitialized-property exception for an unset plan
     * instead of returning null.
     */
    public static final MyTrainingPlan getPlan(MyPlanInstructionActivity myPlanInstructionActivity) {
        MyTrainingPlan myTrainingPlan = myPlanInstructionActivity.plan;
        if (myTrainingPlan != null) {
            return myTrainingPlan;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPlan");
        throw null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_plan_instruction;
    }

    @Override
    public void initParams() {
        // A missing extra gives 0, which is looked up like any other id; if no plan is found,
        // throwNpe ends the call with an exception.
        long longExtra = getIntent().getLongExtra("plan_id", 0);
        MyTrainingPlan loadedPlan = MyPlanDataHelper.INSTANCE.getPlanById(longExtra);
        if (loadedPlan != null) {
            this.plan = loadedPlan;
            // The shared list is cleared first, so actions left from an earlier screen do not mix
            // with this plan's actions.
            ActionStore.actions.clear();
            MyTrainingPlan reloadedPlan = MyPlanDataHelper.INSTANCE.getPlanById(longExtra);
            if (reloadedPlan != null) {
                // The actions come from a second lookup by the same id; hasChanges later compares
                // plan's actions against this list.
                ActionStore.actions.addAll(reloadedPlan.getActions());
                // A loaded plan opens in view mode; updateButtons applies that to the buttons and,
                // if it has already been looked up, to the toolbar item.
                mode = 0;
                updateButtons();
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void initViews() {
        // Everything that touches the adapter sits inside onLoaded, because the lazy adapter needs
        // workoutVo; if loading fails, the screen closes.
        AppConfig.getInstance().with(this).load(new AppConfig.ConfigCallback() {
            @Override
            public void onLoaded(Map<Integer, ExerciseVo> exerciseMap, Map<Integer, ActionFrames> map) {
                // The workout id is the plan's own id, paired with the shared action list and the
                // two loaded maps.
                workoutVo = new WorkoutVo(MyPlanInstructionActivity.getPlan(MyPlanInstructionActivity.this).getId(), ActionStore.actions, map, exerciseMap);

                RecyclerView recyclerView = (RecyclerView) MyPlanInstructionActivity.this.getViewById(R.id.recyclerView);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                recyclerView.setLayoutManager(new LinearLayoutManager(MyPlanInstructionActivity.this));
                ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(getAdapter());
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
                itemTouchHelper.attachToRecyclerView((RecyclerView) getViewById(R.id.recyclerView));
                getAdapter().enableDragItem(itemTouchHelper, R.id.select_rl);
                getAdapter().setToggleDragOnLongPress(false);
                // The same adapter field is rewritten each time the toolbar item toggles the mode.
                getAdapter().mode = mode;

                RecyclerView recyclerView2 = (RecyclerView) MyPlanInstructionActivity.this.getViewById(R.id.recyclerView);
                Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerView");
                recyclerView2.setAdapter(getAdapter());


                getLifecycle().addObserver(getAdapter());

                getAdapter().setOnItemClickListener(MyPlanInstructionActivity.this);
                getAdapter().setOnItemChildClickListener(MyPlanInstructionActivity.this);


            }

            @Override
            public void onError(String error) {
                finish();
            }
        });

        LinearLayout startBtn = (LinearLayout) getViewById(R.id.btn_start);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The router comes from a lazily initialized holder; the exercise screen is opened
                // with this workout's id and 0 as the third argument.
                Lazy routerDelegate = MyTrainingRouterHolder.router$delegate;
                MyTrainingRouter router = (MyTrainingRouter) ((Lazy) routerDelegate).getValue();
                WorkoutVo vo = workoutVo;
                // Pressing start before the config load has produced workoutVo throws here.
                if (vo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("workoutVo");
                    throw null;
                }
                MyPlanInstructionActivity.this.startActivity(router.getExerciseIntent(MyPlanInstructionActivity.this, vo.getWorkoutId(), 0));
            }
        });
        ImageButton addBtn = (ImageButton) getViewById(R.id.add_btn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(MyPlanInstructionActivity.this, AllActionsActivity.class);
                startActivity(intent);
            }
        });
        // The summary reads only ActionStore.actions, so it does not need the WorkoutVo that
        // onLoaded builds.
        updateSummary();
    }

    @Override
    public void setupToolbar() {
        initToolbar();
        setToolbarTitle("我的计划");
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
                    if (menuItem.getItemId() == R.id.state) {
                        // Pressing the item while editing saves if needed and returns to viewing;
                        // pressing it while viewing enters editing.
                        if (mode == 1) {
                            if (hasChanges()) {
                                // The plan's action list is replaced by the adapter's current rows
                                // in row order, so drag reordering is saved too.
                                getPlan(MyPlanInstructionActivity.this).getActions().clear();
                                getPlan(MyPlanInstructionActivity.this).getActions().addAll(getAdapter().getData());
                                MyTrainingPlan countedPlan = getPlan(MyPlanInstructionActivity.this);
                                // The stored exercise count follows the new list length, e.g. 4
                                // rows give 4.
                                countedPlan.setExerciseCount(countedPlan.getActions().size());
                                getPlan(MyPlanInstructionActivity.this).setUpdateTime(System.currentTimeMillis());
                                MyPlanDataHelper.INSTANCE.updatePlan(getPlan(MyPlanInstructionActivity.this));
                                // After writing, the plan is read back by id and becomes the new
                                // baseline for hasChanges; if the read returns null, the in-memory
                                // plan is kept.
                                MyTrainingPlan savedPlan = MyPlanDataHelper.INSTANCE.getPlanById(getPlan(MyPlanInstructionActivity.this).getId());
                                if (savedPlan != null) {
                                    plan = savedPlan;
                                }
                            }
                            // The mode switches to viewing whether or not anything was saved.
                            mode = 0;
                        } else {
                            mode = 1;
                        }

                        getAdapter().mode = mode;
                        // Every row is rebound so it redraws for the new mode.
                        getAdapter().notifyDataSetChanged();

                        updateButtons();
                    }
                    return true;
                }
            });
        }
        Toolbar toolbar3 = getToolbar();
        Menu menu;
        MenuItem menuItem;
        if (toolbar3 != null && (menu = toolbar3.getMenu()) != null) {
            menuItem = menu.findItem(R.id.state);
        } else {
            menuItem = null;
        }
        stateMenuItem = menuItem;
    }

    /**
     * Applies mode to the screen: editing hides the start button, shows the add button and titles
     * the toolbar item cp_save; viewing does the reverse and titles it cp_edit.
     */
    public final void updateButtons() {
        int currentMode = mode;
        if (currentMode == 1) {
            LinearLayout linearLayout = (LinearLayout) getViewById(R.id.btn_start);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "btn_start");
            linearLayout.setVisibility(View.GONE);
            ImageButton imageButton = (ImageButton) getViewById(R.id.add_btn);
            Intrinsics.checkNotNullExpressionValue(imageButton, "add_btn");
            imageButton.setVisibility(View.VISIBLE);
            MenuItem menuItem = stateMenuItem;
            if (menuItem != null) {
                menuItem.setTitle(R.string.cp_save);
                return;
            }
            return;
        }
        LinearLayout linearLayout2 = (LinearLayout) getViewById(R.id.btn_start);
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "btn_start");
        linearLayout2.setVisibility(View.VISIBLE);
        ImageButton imageButton2 = (ImageButton) getViewById(R.id.add_btn);
        Intrinsics.checkNotNullExpressionValue(imageButton2, "add_btn");
        imageButton2.setVisibility(View.GONE);
        MenuItem menuItem2 = stateMenuItem;
        if (menuItem2 != null) {
            menuItem2.setTitle(R.string.cp_edit);
        }
    }

    /**
     * Reports whether ActionStore.actions differs from the plan's saved actions, comparing
     * position by position on actionId and time only. For example, saved [(5, 30), (7, 20)]
     * against current [(5, 30), (7, 25)] has equal sizes and matches at index 0, then returns true
     * at index 1 because the times differ. Throws if plan is unset.
     */
    public final boolean hasChanges() {
        MyTrainingPlan myTrainingPlan = plan;
        if (myTrainingPlan == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlan");
            throw null;
        } else if (myTrainingPlan.getActions().size() != ActionStore.actions.size()) {
            return true;
        } else {
            MyTrainingPlan myTrainingPlan2 = plan;
            if (myTrainingPlan2 != null) {
                int size = myTrainingPlan2.getActions().size();
                // Equal sizes were checked above, so indexing both lists by i stays in range; the
                // same actions in a different order count as a change.
                for (int i = 0; i < size; i++) {
                    MyTrainingPlan myTrainingPlan3 = plan;
                    if (myTrainingPlan3 != null) {
                        ActionListVo actionListVo = (ActionListVo) myTrainingPlan3.getActions().get(i);
                        ActionListVo actionListVo2 = ActionStore.actions.get(i);
                        if (actionListVo2.actionId != actionListVo.actionId) {
                            return true;
                        }
                        if (actionListVo2.time != actionListVo.time) {
                            return true;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mPlan");
                        throw null;
                    }
                }
                return false;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mPlan");
            throw null;
        }
    }

    /**
     * Recomputes the total time label and the action count from ActionStore.actions; the toolbar
     * item is only made visible here, and hiding it is left to onItemChildClick.
     */
    public final void updateSummary() {
        TextView tv_time = (TextView) MyPlanInstructionActivity.this.getViewById(R.id.tv_time);
        Intrinsics.checkNotNullExpressionValue(tv_time, "tv_time");
        tv_time.setText(DateTimeUtils.formatMinutesSeconds(AccountHelper.getWorkoutSeconds(this, ActionStore.actions), this));

        TextView tv_count = (TextView) MyPlanInstructionActivity.this.getViewById(R.id.tv_count);
        Intrinsics.checkNotNullExpressionValue(tv_count, "tv_count");
        tv_count.setText(String.valueOf(ActionStore.actions.size()));

        if (ActionStore.actions.size() > 0) {
            MenuItem menuItem = stateMenuItem;
            if (menuItem != null) {
                menuItem.setVisible(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 22, the preview opened in onItemClick, returning RESULT_OK is handled;
        // the existing rows are rebound without reloading the list.
        if (requestCode == 22) {
            if (resultCode == Activity.RESULT_OK) {
                getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        boolean empty = getAdapter().getData().isEmpty();
        // The prompt appears only when rows exist and they differ from the saved plan; an emptied
        // list closes without asking.
        if (!empty && hasChanges()) {
            LeavePrompt leavePrompt = new LeavePrompt(this);
            RewardedAdManager.show(MyPlanInstructionActivity.this, leavePrompt);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static shared list is emptied when this screen is destroyed.
        ActionStore.actions.clear();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, final int position) {
        if (view != null && view.getId() == R.id.delete_iv) {
            getAdapter().remove(position);

            // Deleting the last row hides the toolbar item until updateSummary next sees a
            // non-empty list.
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
        // While editing, a tap opens the preview for the tapped action, passed through
        // ActionStore.selectedAction; while viewing, it shows an exercise info dialog for that
        // position.
        if (mode == 1) {
            Intent intent = new Intent(this, ActionPreviewActivity.class);
            ActionStore.selectedAction = (ActionListVo) getAdapter().getData().get(position);
            intent.putExtra("action_preview_add_new", false);
            startActivityForResult(intent, 22);
            return;
        }
        WorkoutVo workoutVo2 = workoutVo;
        if (workoutVo2 != null) {
            ExerciseInfoDialog.newInstance(workoutVo2, position, 0, true, true).show(getSupportFragmentManager(), "DialogExerciseInfo");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("workoutVo");
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is rebound only when the shared list no longer matches the saved plan;
        // otherwise the current binding is kept.
        if (hasChanges()) {
            getAdapter().setNewData(ActionStore.actions);
            updateSummary();
        }
    }

    /**
     * Returns the lazily created adapter; the precondition on adapter$delegate applies to every
     * call.
     */
    public final MyPlanInstructionAdapter getAdapter() {
        Lazy lazy = adapter$delegate;
        KProperty property = delegatedProperties[0];
        return (MyPlanInstructionAdapter) lazy.getValue();
    }

    public HashMap viewCache;

    /**
     * Caches findViewById results by boxed id in a lazily created map; a null result is stored but
     * looked up again on the next call, because null counts as a miss.
     */
    public View getViewById(int id) {

        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
