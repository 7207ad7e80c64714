/*
 * Lets the user edit the exercise list of one workout day and either save it or discard the edits.
 * initViews loads the day into workoutVo, also stored in the shared MathUtils.workout, and keeps a
 * JSON copy as the baseline that hasChanges compares against by position, actionId and time.
 * setupData builds a drag-reorderable list with save and reset buttons, and updateButtonVisibility
 * shows those buttons only while the list differs from the baseline. Replacing a row goes through
 * MyWorkoutReplaceActivity with request code 21, handing over the tapped row through
 * MathUtils.actionList, and the info view is a tagged fragment tracked by isDialogShown. The
 * getters throw while their fields are unset, so setupData and later calls rely on initViews
 * having run.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.adapter.instruction.MyInstructionEditAdapter;

import app.ui.base.BaseWorkoutActivity;

import app.listener.ActivityFinishListener;
import app.listener.DragListener;
import app.listener.UiSetupRunnable;
import app.listener.WorkoutListenerHub;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.google.android.gms.internal.ads.SingleClickHelper;
import com.google.android.gms.internal.ads.WorkoutPlanUtils;
import com.google.gson.Gson;
import com.cytevex.widget.CustomAlertDialog;
import com.cylalor.workouthelper.utils.ParameterizedTypeImpl;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;

import kotlin.jvm.internal.Lambda;
import app.utils.MathUtils;

import app.config.AppConfig;

import kotlin.Lazy;
import kotlin.Unit;

import app.dialog.ExerciseInfoDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.dialog2.CancelClickListener;
import app.dialog2.ConfirmClickListener;

import app.settings.EditedWorkoutPreferences;

import app.toast.ToastHelper;

import kotlin.LazyKt;

public final class MyWorkoutEditActivity extends BaseWorkoutActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Baseline snapshot taken in initViews; hasChanges compares against it and the reset button
     * rebuilds the workout from a fresh copy of it.
     */
    public List<? extends ActionListVo> originalActionList;

    /**
     * Workout being edited; the reset button replaces the whole object, so other code should read
     * it through getWorkoutVo rather than keep a reference.
     */
    public WorkoutVo workoutVo;

    /**
     * Assigned only in setupData; until then getAdapter throws.
     */
    public MyInstructionEditAdapter adapter;

    /**
     * View id to view cache filled by getCachedView; it must exist before the first lookup, so the
     * constructor creates it.
     */
    public Map<Integer, View> viewCache;

    /**
     * Nothing is loaded until the value is first read; then DataListProvider reloads the day's
     * list from AppConfig.
     */
    public final Lazy actionListLazy = LazyKt.lazy(new DataListProvider());
    public static final int EMPTY_FLAG = 0;
    /**
     * True while the exercise info fragment sits in the container; onItemChildClick sets it,
     * trackEvent clears it, and onBackPressed reads it.
     */
    public boolean isDialogShown = false;

    @Override
    public void initViews() {
        AppConfig appConfig = AppConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(appConfig, "getInstance()");
        // The chained assignment puts the same object in the field and in MathUtils.workout, so
        // both see every later edit.
        this.workoutVo = MathUtils.workout = WorkoutPlanUtils.loadWorkoutDayToEdit(appConfig, getWorkoutId(), getWorkoutDay());

        // 保存原始列表
        List<ActionListVo> dataList = getWorkoutVo().getDataList();
        Intrinsics.checkNotNullExpressionValue(dataList, "workoutVo.dataList");
        // Deep copy through JSON; the list itself is kept if copying fails
        try {
            Gson gson = new Gson();
            Object copied = gson.fromJson(gson.toJson(dataList), new ParameterizedTypeImpl(ActionListVo.class));
            dataList = (List<ActionListVo>) copied;
        } catch (Throwable throwable) {
        }
        // When the copy throws, the baseline is the live list itself, so hasChanges would then
        // compare the list with itself.
        originalActionList = dataList;
    }

    @Override
    public void setupData() {
        // Shows the count in brackets, for example 5 exercises gives "(5)".
        String timeText = "("
                + getWorkoutVo().getDataList().size()
                + ")";
        TextView tvEditExercisesTimes = (TextView)getCachedView(R.id.tv_edit_exercises_times);
        tvEditExercisesTimes.setText(timeText);
        this.adapter = new MyInstructionEditAdapter(getWorkoutVo());
        RecyclerView recyclerView = (RecyclerView)getCachedView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With enableDragItem bound to R.id.ly_bar, a drag starts from that handle view; turning
        // off long-press toggling stops a long press on the row from starting one.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(getAdapter());
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        RecyclerView recyclerView2 =
                (RecyclerView)getCachedView(R.id.recycler_view);
        itemTouchHelper.attachToRecyclerView(recyclerView2);
        getAdapter().enableDragItem(itemTouchHelper, R.id.ly_bar);
        getAdapter().setToggleDragOnLongPress(false);

        DragListener dragListener = new DragListener(this);
        getAdapter().setOnItemDragListener(dragListener);
        
        RecyclerView recyclerView3 = (RecyclerView)getCachedView(R.id.recycler_view);
        recyclerView3.setAdapter(getAdapter());
        // Registering the adapter as a lifecycle observer may fail; the error is only printed, so
        // the rest of the setup still runs.
        try {
            Lifecycle lifecycle = getLifecycle();
            //添加观察者对象
            lifecycle.addObserver(getAdapter());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        getAdapter().setOnItemClickListener(this);
        getAdapter().setOnItemChildClickListener(this);

        LinearLayout bottomBtnLy =
                (LinearLayout)getCachedView(R.id.bottom_btn_ly);
        // getCachedView returns null for an id missing from the layout, so each button is wired
        // only if its view exists.
        if (bottomBtnLy != null) {
            SingleClickHelper.setOnSingleClickListener(bottomBtnLy, 0L, new SaveClickListener(), 1);
        }
        
        TextView tvReset =
                (TextView)getCachedView(R.id.tv_reset);
        if (tvReset != null) {
            SingleClickHelper.setOnSingleClickListener(tvReset, 0L, new ResetClickListener(), 1);
        }
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        // The toolbar argument is ignored; the view is looked up by id and passed to the base
        // class even when null.
        Toolbar tb = (Toolbar)findViewById(R.id.toolbar);
        super.setupToolbar(tb);
        if (tb != null) {
            tb.setTitle(getString(R.string.edit_plan));
        }
    }

    public final MyInstructionEditAdapter getAdapter() {
        // Throws through Intrinsics when unset; the throw null after it is never reached because
        // that call always throws.
        MyInstructionEditAdapter myInstructionEditAdapter = this.adapter;
        if (myInstructionEditAdapter != null)
            return myInstructionEditAdapter;
        else
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
    }

    public final List<ActionListVo> getOriginalActionList() {
        List<? extends ActionListVo> list = this.originalActionList;
        if (list != null)
            return (List<ActionListVo>) list;
        else
            Intrinsics.throwUninitializedPropertyAccessException("originalActionList");
            throw null;
    }

    public final WorkoutVo getWorkoutVo() {
        WorkoutVo workoutVo = this.workoutVo;
        if (workoutVo != null)
            return workoutVo;
        else
            Intrinsics.throwUninitializedPropertyAccessException("workoutVo");
            throw null;
    }

    /**
     * Returns true as soon as any difference is found. Example: baseline of 6 and current of 5
     * returns true at once; with equal sizes, swapping two different exercises gives an actionId
     * mismatch at the first swapped index. Swapping two rows with the same actionId and time is
     * not seen as a change.
     */
    public final boolean hasChanges() {
        // 首先检查列表大小是否相同
        if (getOriginalActionList().size() != getWorkoutVo().getDataList().size()) {
            return true;
        }

        // 检查每个动作是否有变化
        for (int i = 0; i < getOriginalActionList().size(); i++) {
            ActionListVo original = this.getOriginalActionList().get(i);
            ActionListVo current = getWorkoutVo().getDataList().get(i);
            
            // 比较动作ID和时间
            if (current.actionId != original.actionId ||
                current.time != original.time) {
                return true;
            }
        }

        return false;
    }

    public final void updateButtonVisibility() {
        // Runs on resume and after a reset; hasChanges is evaluated once per button.
        if (hasChanges()) {
            ((LinearLayout)getCachedView(R.id.bottom_btn_ly)).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout)getCachedView(R.id.bottom_btn_ly)).setVisibility(View.GONE);
        }

        TextView tvReset = (TextView)getCachedView(R.id.tv_reset);
        if (tvReset != null) {
            tvReset.setVisibility(hasChanges() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Saves the current list and the edit time for this workout id and day, then returns result
     * -1, RESULT_OK, to the caller.
     */
    public final void saveAndFinish() {
        AppConfig appConfig = AppConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(appConfig, "getInstance()");
        WorkoutPlanUtils.saveEditedActions(
                appConfig,
                this.getWorkoutId(),
                this.getWorkoutDay(),
                this.getWorkoutVo().getDataList()
        );
        EditedWorkoutPreferences.instance.saveEditTime(
                this.getWorkoutId(),
                this.getWorkoutDay()
        );
        setResult(-1);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the replace screen opened with request code 21 that returned RESULT_OK is handled.
        if (requestCode != 21 || resultCode != -1) {
            return;
        }
        getAdapter().getData().indexOf(MathUtils.actionList);
        getAdapter();
        RecyclerView.Adapter recyclerAdapter = getAdapter();
        List<ActionListVo> data2 = getAdapter().getData();
        Intrinsics.checkNotNull(MathUtils.actionList);
        // Redraws the row holding the object stored in MathUtils.actionList by onItemChildClick,
        // looked up with indexOf in the adapter data.
        recyclerAdapter.notifyItemChanged(data2.indexOf(MathUtils.actionList));
        ConstraintLayout lyRoot =
                (ConstraintLayout)getCachedView(R.id.ly_root);
        ToastHelper.show(this, lyRoot, getString(R.string.replace_complete), R.drawable.icon_toast_success);

        RecyclerView recyclerView =
                (RecyclerView)getCachedView(R.id.recycler_view);
        // Posts UiSetupRunnable on the list to run 3000 ms later.
        recyclerView.postDelayed(new UiSetupRunnable(this, 0), 3000L);
    }

    @Override
    public void onBackPressed() {
        // While the info fragment is open, back closes it with its animation instead of leaving
        // the screen.
        if (isDialogShown) {
            Fragment dialogFragment = this.getSupportFragmentManager()
                    .findFragmentByTag("DialogExerciseInfo");
            if (dialogFragment != null && dialogFragment instanceof ExerciseInfoDialog) {
                ((ExerciseInfoDialog) dialogFragment).dismissWithAnimation();
            }
        } else {
            if (hasChanges()) {
                // 弹出是否保存的提示对话框
                ActivityFinishListener listener = new ActivityFinishListener(this);
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
                String resources = this.getResources().getString(R.string.cp_save_changes);
                builder.setTitle(resources);
                builder.setPositiveButton(R.string.cp_save, new CancelClickListener(listener));
                builder.setNegativeButton(R.string.cp_cancel, new ConfirmClickListener(listener));
                builder.show();
            } else {
                // With no changes the screen closes without asking.
                finish();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // A null view maps to id 0, which matches neither branch, so the click is ignored.
        if ((view != null ? view.getId() : 0) == R.id.ly_replace) {
            // The tapped row is stored in shared state so onActivityResult can find and redraw it
            // after the replace screen returns.
            MathUtils.actionList = (ActionListVo) getAdapter().getData().get(position);
            int nowActionId = ((ActionListVo) getAdapter().getData().get(position)).actionId;
            Intent intent = new Intent(this, MyWorkoutReplaceActivity.class);
            intent.putExtra(MyWorkoutReplaceActivity.dayKey, getWorkoutDay());
            startActivityForResult(intent, 21);
        } else if ((view != null ? view.getId() : 0) == R.id.ly_iv_text) {
            // Opens the info fragment for this row in the container under the tag that
            // onBackPressed and trackEvent look up.
            ExerciseInfoDialog dialog = ExerciseInfoDialog.newInstance(getWorkoutVo(), getWorkoutDay(), position, 0);
            dialog.actionListener = new WorkoutListenerHub(this);
            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "this.supportFragmentManager.beginTransaction()");
            fragmentManager.replace(R.id.ly_fragment_container, dialog, "DialogExerciseInfo");
            fragmentManager.commit();
            isDialogShown = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the save and reset buttons each time the screen comes back to the front.
        updateButtonVisibility();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_workout_edit;
    }

    @Override
    public String[] getTrackedEvents() {
        // The single event name listed here; trackEvent acts on this same name.
        return new String[]{"close_dialog_exercise_info"};
    }

    @Override
    public void trackEvent(String eventName, Object... args) {
        Intrinsics.checkNotNullParameter(eventName, "event");
        Intrinsics.checkNotNullParameter(args, "args");
        // Removes the info fragment and clears isDialogShown; if no fragment has the tag, the flag
        // stays as it was.
        if (Intrinsics.areEqual(eventName, "close_dialog_exercise_info")) {
            Fragment dialogFragment = this.getSupportFragmentManager().findFragmentByTag("DialogExerciseInfo");
            if (dialogFragment != null) {
                FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "this.supportFragmentManager.beginTransaction()");
                fragmentManager.remove(dialogFragment);
                fragmentManager.commit();
                isDialogShown = false;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The toolbar home button goes through the same back logic, so unsaved changes also
        // trigger the save prompt.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * SAVE 按钮点击监听
     */
    private final class SaveClickListener extends Lambda implements Function1 {
        /**
         * Arity 1 matches Function1; the argument is the clicked save view.
         */
        public SaveClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            // The cast throws if the argument is not a LinearLayout, and the check throws if it is
            // null.
            Intrinsics.checkNotNullParameter((LinearLayout)p1, "it");
            MyWorkoutEditActivity.this.saveAndFinish();
            return Unit.INSTANCE;
        }
    }

    /**
     * RESET 按钮点击监听
     */
    private final class ResetClickListener extends Lambda implements Function1 {
        /**
         * Arity 1 matches Function1; the argument is the clicked reset view.
         */
        public ResetClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            Intrinsics.checkNotNullParameter((TextView)p1, "it");
            WorkoutVo editedWorkout = getWorkoutVo();
            // The baseline is copied again so edits after a reset never reach the stored baseline,
            // and reset can be repeated.
            List<ActionListVo> actionList = getOriginalActionList();
            // Deep copy through JSON; the list itself is kept if copying fails
            try {
                Gson gson = new Gson();
                Object copied = gson.fromJson(gson.toJson(actionList), new ParameterizedTypeImpl(ActionListVo.class));
                actionList = (List<ActionListVo>) copied;
            } catch (Throwable throwable) {
            }
            // The restored workout is built by copy on the edited workout with the fresh list,
            // then stored in MathUtils.workout and in the field.
            WorkoutVo originalWorkout = editedWorkout.copy(actionList);
            Intrinsics.checkNotNullExpressionValue(originalWorkout, "workoutVo.copy(originalActionList.copy())");
            WorkoutVo currentWorkout = MathUtils.workout = originalWorkout;
            MyWorkoutEditActivity.this.workoutVo = currentWorkout;
            
            MyInstructionEditAdapter editAdapter = MyWorkoutEditActivity.this.getAdapter();
            // The adapter's own workoutVo is pointed at the new object before its data is
            // replaced, so it never keeps the discarded workout.
            editAdapter.setNewData((editAdapter.workoutVo = getWorkoutVo()).getDataList());
            MyWorkoutEditActivity.this.getAdapter().notifyDataSetChanged();
            // After a reset hasChanges is false, so both buttons hide again.
            updateButtonVisibility();// 重置后更新按钮显示
            return Unit.INSTANCE;
        }
    }

    // Looks a view up by id and caches the ones found
    public View getCachedView(int viewId) {
        // Only views that were found are cached; a missing id is looked up again on every call.
        View view2 = this.viewCache.get(viewId);
        if (view2 == null) {
            View view = this.findViewById(viewId);
            if (view == null) {
                return null;
            }

            view2 = view;
            this.viewCache.put(viewId, view2);
        }

        return view2;
    }

    public MyWorkoutEditActivity() {
        super();
        // Created here so getCachedView can be used from the first lifecycle callback onward.
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * 训练数据列表提供者
     */
    private final class DataListProvider extends Lambda implements Function0 {
        public DataListProvider() {
            // Arity 0 matches Function0, which takes no arguments.
            super(0);
        }

        @Override
        public final List invoke() {
            AppConfig appConfig = AppConfig.getInstance();
            MyWorkoutEditActivity workoutActivity = MyWorkoutEditActivity.this;
            long workoutId = workoutActivity.getWorkoutId();
            int workoutDay = workoutActivity.getWorkoutDay();
            WorkoutVo workout = appConfig.loadWorkout(workoutActivity, workoutId, workoutDay);
            // Yields null when AppConfig finds no workout for this id and day.
            return workout != null ? workout.getDataList() : null;
        }
    }
}
