/*
 * Edits the exercise list of one workout day. onInitData reads the workout id and day from the
 * Intent, loads that day into the static MathUtils.workout and keeps a JSON deep copy of its
 * actions as an unchanged snapshot. onInitListeners needs the workoutVo that onInitData set, and
 * builds a drag-reorderable list over it. A row click opens a dialog that changes the exercise's
 * time; the replace button stores the row in MathUtils.actionList and opens
 * WorkoutReplaceActivity, which edits that same object. Saving writes the list and returns
 * RESULT_OK; back compares the list with the snapshot and asks before discarding changes.
 */
package com.zaldadex.workout.instruction.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.zaldadex.workout.instruction.adapter.InstructionEditAdapter;
import com.google.android.gms.internal.ads.StatusBarUtils;
import com.google.android.gms.internal.ads.SingleClickHelper;
import com.google.android.gms.internal.ads.WorkoutPlanUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.cylalor.workouthelper.utils.ParameterizedTypeImpl;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.properties.ReadOnlyProperty;

import app.exerciseinfo.ExerciseInfoDialog;

import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.anko.internals.AnkoInternals;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.utils.MathUtils;
import kotlin.jvm.internal.PropertyReference1Impl;

import app.core.workout.base.binding.ViewBindingKt;

import app.config.AppConfig;

public final class WorkoutEditActivity extends BaseInstructionActivity
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Holds one entry describing saveBtn, filled in the static block and passed to
     * saveBtn.getValue when the button view is resolved.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * The plan being edited; after onInitData or a reset it is the same object as
     * MathUtils.workout, and its data list is what the adapter shows and what saveAndExit writes.
     */
    public WorkoutVo workoutVo;
    public InstructionEditAdapter adapter;
    /**
     * Snapshot that onBackPressed compares against; it must not share ActionListVo objects with
     * workoutVo's list, or an in-place time edit would appear in both lists and go undetected.
     */
    public List<? extends ActionListVo> originalActionList;
    public HashMap viewCache;
    /**
     * Both stay -1 until onInitData runs, and a missing Intent extra also yields -1; the value is
     * passed unchanged to the loaders and to saveEditedActions.
     */
    public long workoutId = -1L;
    public int workoutDay = -1;
    /**
     * Lazily bound view for R.id.bottom_btn_ly, read through delegatedProperties[0] when the save
     * listener is attached.
     */
    public final ReadOnlyProperty saveBtn = ViewBindingKt.bindView(this, R.id.bottom_btn_ly);

    @Override
    public int getLayoutId() {
        return R.layout.activity_workout_edit;
    }

    @Override
    public void adjustToolbarMargin() {
        StatusBarUtils.moveViewBelowStatusBar(getToolbar());
    }

    @Override
    public void onInitData() {
        // These keys match the @ParamName keys of InstructionRouter.getExerciseIntent, which
        // builds the Intent that reaches this screen.
        workoutId = getIntent().getLongExtra("workout_id", -1L);
        workoutDay = getIntent().getIntExtra("workout_day", -1);
        AppConfig appConfig = AppConfig.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(appConfig, "WorkoutHelper.getInstance()");
        // The loaded day is written to the static MathUtils.workout first and then read back from
        // there, so the field and workoutVo refer to the same object.
        MathUtils.workout = WorkoutPlanUtils.loadWorkoutDayToEdit(appConfig, workoutId, workoutDay);
        WorkoutVo currentWorkout = MathUtils.workout;
        // A null load throws here, and the activity cannot start without a plan.
        if (currentWorkout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("curWorkoutVo");
        }

        workoutVo = currentWorkout;
        List dataList = currentWorkout.getDataList();
        Intrinsics.checkExpressionValueIsNotNull(dataList, "workoutVo.dataList");

        // Deep copy, so edits to the workout leave the original list untouched
        try {
            Gson gson = new Gson();
            // Serialising to JSON and parsing back creates new ActionListVo objects, so if a row's
            // time later changes from 30 to 40 in workoutVo, the snapshot still holds 30.
            Object copy = gson.fromJson(gson.toJson(dataList), new ParameterizedTypeImpl(ActionListVo.class));
            Intrinsics.checkExpressionValueIsNotNull(copy, "gson.fromJson<List<T>>(j\u2026dTypeImpl(T::class.java))");
            dataList = (List) copy;
        } catch (Exception e) {
            // keeps the shared list when the copy fails
        }

        originalActionList = dataList;
    }

    @Override
    public void onInitListeners() {
        // Everything below uses workoutVo, so this method depends on onInitData having run first;
        // if it has not, the check below throws.
        getMRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        WorkoutVo vo = workoutVo;
        if (vo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workoutVo");
        }

        // The adapter is built over the same workoutVo, so drag, time and replace edits all land
        // in the list that saveAndExit writes.
        InstructionEditAdapter newAdapter = adapter = new InstructionEditAdapter(vo);
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(newAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        // The ItemTouchHelper, driven by the library's drag-and-swipe callback on the adapter,
        // handles drag gestures on the list.
        touchHelper.attachToRecyclerView(getMRecyclerView());
        InstructionEditAdapter currentAdapter = adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        // A drag starts from the view with id R.id.ly_bar inside each row.
        currentAdapter.enableDragItem(touchHelper, R.id.ly_bar);
        currentAdapter = adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        // With long-press dragging turned off, the R.id.ly_bar handle is the only way to start a
        // drag.
        currentAdapter.setToggleDragOnLongPress(false);
        RecyclerView recyclerView = getMRecyclerView();
        currentAdapter = adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        recyclerView.setAdapter(currentAdapter);
        Lifecycle lifecycle = getLifecycle();
        currentAdapter = adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        // The adapter observes the activity lifecycle, so it receives the activity's lifecycle
        // events.
        lifecycle.addObserver(currentAdapter);
        currentAdapter = adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        // This activity handles both whole-row clicks (onItemClick) and clicks on views inside a
        // row (onItemChildClick).
        currentAdapter.setOnItemClickListener(this);
        currentAdapter = adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        currentAdapter.setOnItemChildClickListener(this);

        // Function1 of arity 1 given to SingleClickHelper; it receives the clicked save button,
        // checks that it is not null, and saves and closes the screen.
        final class SaveClickCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object view) {
                Intrinsics.checkParameterIsNotNull((LinearLayout) view, "it");
                WorkoutEditActivity.this.saveAndExit();
                return Unit.INSTANCE;
            }

            public SaveClickCallback() {
                super(1);
            }
        }
        SingleClickHelper.setOnSingleClickListener((LinearLayout) saveBtn.getValue(this, delegatedProperties[0]), 0L, new SaveClickCallback(), 1);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getString(R.string.edit_plan));
        }

    }

    /**
     * Throws if onInitListeners has not created the adapter yet; the delayed highlight reset and
     * the time dialog use it once the screen is running.
     */
    public final InstructionEditAdapter getAdapter() {
        InstructionEditAdapter currentAdapter = adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        return currentAdapter;
    }

    /**
     * Writes the live list of workoutVo (current order, times and any replacements) for the same
     * id and day, reports RESULT_OK (-1) to the caller, then closes.
     */
    public final void saveAndExit() {
        AppConfig appConfig = AppConfig.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(appConfig, "WorkoutHelper.getInstance()");
        long id = workoutId;
        int day = workoutDay;
        WorkoutVo vo = workoutVo;
        if (vo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workoutVo");
        }

        List<ActionListVo> dataList = vo.getDataList();
        Intrinsics.checkExpressionValueIsNotNull(dataList, "workoutVo.dataList");
        WorkoutPlanUtils.saveEditedActions(appConfig, id, day, dataList);
        setResult(-1);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 21 is the request sent to WorkoutReplaceActivity
        if (requestCode == 21) {
            // Only RESULT_OK (-1) counts as a success, so leaving the replace page with back or
            // cancel leaves the list and the highlight untouched.
            boolean resultOk = true;
            if (resultCode != -1) {
                resultOk = false;
            }

            if (resultOk) {
                InstructionEditAdapter currentAdapter = adapter;
                if (currentAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                }

                List items = currentAdapter.getData();
                ActionListVo replaced = MathUtils.actionList;
                if (replaced == null) {
                    Intrinsics.throwNpe();
                }

                // Finds the row that holds the MathUtils.actionList object the replace page
                // edited, and marks it as selected so it is drawn highlighted.
                int index = items.indexOf(replaced);
                currentAdapter = adapter;
                if (currentAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                }

                currentAdapter.selectedPosition = index;
                items = currentAdapter.getData();
                replaced = MathUtils.actionList;
                if (replaced == null) {
                    Intrinsics.throwNpe();
                }

                // Redraws only that row so the new exercise and time appear.
                currentAdapter.notifyItemChanged(items.indexOf(replaced));
                Snackbar.make((RecyclerView) findViewCached(R.id.recycler_view),
                        "replace success", Snackbar.LENGTH_LONG).show();
                ((RecyclerView) findViewCached(R.id.recycler_view)).postDelayed(() -> {
                    // Drops the highlight of the replaced exercise
                    InstructionEditAdapter highlighted = getAdapter();
                    // After 3000 ms the selection is cleared and the whole list is redrawn, which
                    // removes the highlight.
                    highlighted.selectedPosition = -1;
                    highlighted.notifyDataSetChanged();
                }, 3000L);
            }
        }

    }

    /**
     * Example: snapshot [(id 5, 30), (id 8, 20)] and edited [(id 8, 20), (id 5, 30)] after a drag.
     * The sizes match, but at index 0 the ids 5 and 8 differ, so the plan counts as changed and
     * the dialog appears. Unit is not compared.
     */
    @Override
    public void onBackPressed() {
        List<? extends ActionListVo> originalList = originalActionList;
        if (originalList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("originalActionList");
        }

        // The plan changed when the size, an exercise or a duration differs
        boolean changed = false;
        int originalSize = originalList.size();
        WorkoutVo current = workoutVo;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workoutVo");
        }

        // A different length, for instance after a list change, counts as a change without
        // comparing any rows.
        if (originalSize == current.getDataList().size()) {
            Collection originalCollection = originalActionList;
            if (originalCollection == null) {
                Intrinsics.throwUninitializedPropertyAccessException("originalActionList");
            }

            int index = 0;

            int size;
            for (size = originalCollection.size(); index < size; ++index) {
                List<? extends ActionListVo> list = originalActionList;
                if (list == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("originalActionList");
                }

                ActionListVo original = list.get(index);
                WorkoutVo edited = workoutVo;
                if (edited == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("workoutVo");
                }

                List editedList = edited.getDataList();
                ActionListVo editedAction = (ActionListVo) editedList.get(index);
                // The loop stops at the first row whose actionId or time differs.
                if (editedAction.actionId != original.actionId || editedAction.time != original.time) {
                    changed = true;
                    break;
                }
            }
        } else {
            changed = true;
        }

        // OK saves the list and exits; Cancel closes the dialog and finishes without saving.
        if (changed) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.save_changes));
            builder.setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {

                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    WorkoutEditActivity.this.saveAndExit();
                }
            });
            builder.setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {

                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    WorkoutEditActivity.this.finish();
                }
            });

            // If showing the dialog throws, the exception is printed and the activity stays open.
            try {
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no change, the activity finishes without setting a result.
            finish();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The inflated menu holds the R.id.action_reset_plan item that onOptionsItemSelected
        // handles.
        inflater.inflate(R.menu.menu_instruction_edit_page, menu);
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Only the replace button inside a row acts here; other child clicks are ignored.
        if (view != null && view.getId() == R.id.ly_replace) {
            InstructionEditAdapter currentAdapter = adapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }

            // The row object itself is stored, not a copy, so the replace page's in-place edits
            // show up directly in this list. Request code 21 is checked in onActivityResult.
            MathUtils.actionList = (ActionListVo) currentAdapter.getData().get(position);
            AnkoInternals.internalStartActivityForResult(this, WorkoutReplaceActivity.class, 21, new Pair[0]);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, final int position) {
        WorkoutVo vo = workoutVo;
        if (vo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workoutVo");
        }

        ExerciseInfoDialog dialog = ExerciseInfoDialog.newInstance(vo, position, 1, false, false);
        dialog.saveListener = new ExerciseInfoDialog.OnSaveListener() {

            // The index and actionId arguments are ignored; only the new time is written, to the
            // row at the captured position. This dialog therefore changes durations, not
            // exercises.
            @Override
            public final void onSave(int index, int actionId, int time) {
                ((ActionListVo) WorkoutEditActivity.this.getAdapter().getData().get(position)).time = time;
                WorkoutEditActivity.this.getAdapter().notifyItemChanged(position);
            }
        };
        dialog.show(getSupportFragmentManager(), "DialogExerciseInfo");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reset reloads the plan through AppConfig.loadWorkout, not the loader used in onInitData,
        // and saves nothing. It reaches storage only through saveAndExit.
        if (item != null && item.getItemId() == R.id.action_reset_plan) {
            WorkoutVo originalWorkout = AppConfig.getInstance().loadWorkout(this, workoutId, workoutDay);
            Intrinsics.checkExpressionValueIsNotNull(originalWorkout, "originalWorkoutVo");
            List dataList = originalWorkout.getDataList();
            Intrinsics.checkExpressionValueIsNotNull(dataList, "originalWorkoutVo.dataList");
            // Here the loaded list becomes the snapshot and workoutVo gets the deep copy, the
            // reverse of onInitData; the two lists still share no objects. A back press right
            // after a reset therefore finds no change and closes without saving.
            originalActionList = dataList;
            WorkoutVo current = workoutVo;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("workoutVo");
            }

            // Deep copy, so edits to the workout leave the original list untouched
            try {
                Gson gson = new Gson();
                Object copy = gson.fromJson(gson.toJson(dataList), new ParameterizedTypeImpl(ActionListVo.class));
                Intrinsics.checkExpressionValueIsNotNull(copy, "gson.fromJson<List<T>>(j\u2026dTypeImpl(T::class.java))");
                dataList = (List) copy;
            } catch (Exception e) {
                // keeps the shared list when the copy fails
            }

            // A new WorkoutVo is built from the current one with the copied list; it replaces both
            // MathUtils.workout and workoutVo.
            WorkoutVo resetWorkout = current.copy(dataList);
            Intrinsics.checkExpressionValueIsNotNull(resetWorkout, "workoutVo.copy(originalActionList.copy())");
            MathUtils.workout = resetWorkout;
            WorkoutVo currentWorkout = MathUtils.workout;
            if (currentWorkout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("curWorkoutVo");
            }

            workoutVo = currentWorkout;
            InstructionEditAdapter currentAdapter = adapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }

            // Both the adapter's workoutVo and its data are swapped, so the adapter no longer
            // refers to the old plan.
            currentAdapter.workoutVo = currentWorkout;
            currentAdapter.setNewData(currentWorkout.getDataList());
            currentAdapter = adapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }

            currentAdapter.notifyDataSetChanged();
        }

        // Every item, including reset, is also passed on to the superclass, whose return value is
        // used.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Caches views by id in a lazily created map. A null result from findViewById is stored too,
     * but it reads back as a miss and is looked up again on the next call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View cached = (View) viewCache.get(id);
        View view;
        if (cached == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        } else {
            view = cached;
        }

        return view;
    }

    static {
        // Describes the saveBtn property for the delegated lookup in onInitListeners.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl saveBtnRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WorkoutEditActivity.class), "saveBtn", "getSaveBtn()Landroid/widget/LinearLayout;");
        properties[0] = saveBtnRef;
        delegatedProperties = properties;
    }
}
