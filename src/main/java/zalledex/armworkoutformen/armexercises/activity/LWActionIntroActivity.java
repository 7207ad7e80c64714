/*
 * Shows the exercise list for a workout day before it starts. initData prefers a saved custom list
 * and falls back to the intent's KEY_LIST extra. The list can be put into edit mode, where items
 * are dragged, given a new count through ExerciseInfoDialog, replaced through
 * ReplaceExerciseActivity, or reset to the day plan. actions holds the live list, and
 * originalActions holds the snapshot from the last load or save, which hasChanges and the discard
 * path compare against. isViewMode decides whether the start button launches LWDoActionActivity
 * (after the media permission request and a possible interstitial) or saves the edits. An empty
 * list marks the current day complete through resetProgress and sends the start button back to
 * MainActivity.
 */
package zalledex.armworkoutformen.armexercises.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.R;
import reminder.ReminderScheduler;
import zalledex.armworkoutformen.armexercises.views.ChoiceDialog;
import com.google.android.gms.internal.ads.DensityUtils;

import com.cylalor.thirtydaylib.activity.LWDoActionActivity;
import com.cylalor.thirtydaylib.activity.MediaPermissionActivity;
import com.cylalor.thirtydaylib.views.ExerciseInfoDialog;

import java.util.ArrayList;

import app.ads.AdManager;
import app.settings.AppPreferences;
import unnamed.DayPlan;
import unnamed.DragCallback;
import androidx.recyclerview.widget.ItemTouchHelper;
import unnamed.ExerciseAdapter;
import unnamed.ExerciseItem;
import unnamed.ExerciseLoader;
import app.ads.InterstitialManager;
import unnamed.PrefUtils;
import unnamed.ScreenTracker;
import unnamed.SessionReader;
import unnamed.SingleClickListener;
import unnamed.TimeUtils;
import unnamed.TouchListener;
import workouthelper.WorkoutHelper;
import unnamed.WorkoutLogger;
import app.model.WorkoutRecord;
import unnamed.WorkoutUtils;
import analytics.Analytics;
import unnamed.ScreenUtils;
import unnamed.DayProgress;

public class LWActionIntroActivity extends MediaPermissionActivity implements ExerciseInfoDialog.OnValueSelectedListener, DragCallback.Listener {

    /**
     * Intent extra keys; this class reads only KEY_LIST, in initData, and KEY_NAME, in
     * setupActionBar.
     */
    public static String KEY_TAG_IS_STRETCH = "tag_is_stretch";
    public static String KEY_LIST = "list";
    public static String KEY_NAME = "name";
    public static String KEY_HAS_COMPLETE = "has_complete";
    public static String KEY_SHOW_COMPLETE = "show_complete";
    private RecyclerView recyclerView;
    private View startButton;
    private LinearLayout layoutTip;
    private TextView tipTv;
    private ImageView imgHeader;
    private LinearLayout layoutBottom;
    private TextView countTv;
    private ViewGroup viewEmpty;
    private CoordinatorLayout coordinator;
    private ArrayList<ExerciseItem> actions = new ArrayList<>();
    private ExerciseAdapter adapter;
    private boolean isStart;
    private final int REQUEST_CODE_DO = 100;
    public boolean isDestroyed = false;
    private Toolbar toolbar;
    private ImageView head;
    /**
     * Set when an interstitial is shown, so onResume continues to startOrBack once the user comes
     * back from the ad.
     */
    private boolean adShown = false;
    private boolean isEditing;
    /**
     * True means the start button begins the workout and the options menu is shown; false means
     * edit mode, where the start button saves the list.
     */
    private boolean isViewMode = true;
    private boolean isEmpty;
    /**
     * Snapshot used by hasChanges and restored on discard; its copies share ExerciseItem objects
     * with actions.
     */
    private ArrayList<ExerciseItem> originalActions = new ArrayList<>();
    private boolean isChanged = false;
    /**
     * Position of the last tapped row, read later by replaceAction when the replacement result
     * arrives.
     */
    private int replacePosition;
    /**
     * Id of the exercise being replaced; used only in the success analytics event.
     */
    private int replaceApid = -1;

    @Override
    public int getLayoutId() {
        return R.layout.ci;
    }

    /**
     * Only the time value is written into count, and rep is ignored; the change is saved at once,
     * so it also refreshes originalActions.
     */
    @Override
    public void onValueSelected(int position, int rep, int time) {
        if (actions != null && position < actions.size()) {
            actions.get(position).count = time;
            saveActions();
            if (adapter != null) {
                adapter.setData(actions);
            }
        }
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.k2);
        startButton = findViewById(R.id.d4);
        layoutTip = (LinearLayout) findViewById(R.id.l7);
        viewEmpty = (ViewGroup) findViewById(R.id.ji);
        tipTv = (TextView) findViewById(R.id.qg);
        head = (ImageView) findViewById(R.id.i0);
        countTv = (TextView) findViewById(R.id.u1);
        layoutBottom = (LinearLayout) findViewById(R.id.l8);
        toolbar = (Toolbar) findViewById(R.id.r5);
        coordinator = (CoordinatorLayout) findViewById(R.id.jw);
        imgHeader = (ImageView) findViewById(R.id.iy);
    }

    @Override
    public String getPageName() {
        return "运动开始页面";
    }

    @Override
    public void initData() {
        // A saved non-empty custom list takes precedence over the list passed in the intent.
        boolean hasSavedExerciseList = loadSavedActions();
        if (!hasSavedExerciseList) {
            // 自定义动作为空，加载新计划
            actions = (ArrayList<ExerciseItem>) getIntent().getSerializableExtra(KEY_LIST);
        }

        // With no list from either source, this returns before the start button listener, header
        // and adapter are set up.
        if (actions == null) {
            return;
        }

        // Shallow copy: editing an item's fields in place also changes the snapshot, while
        // reordering or replacing items does not.
        originalActions = new ArrayList<>(actions);

        // The empty-list layout hides the coordinator and shows the plain toolbar and empty view;
        // the screen is also switched out of view mode so no menu is inflated.
        if (actions.size() == 0) {
            isEmpty = true;
            coordinator.setVisibility(View.GONE);
            setSupportActionBar(toolbar);
            toolbar.setVisibility(View.VISIBLE);
            viewEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tipTv.setText(getResources().getString(R.string.kd));

            isViewMode = false;
            invalidateOptionsMenu();

            //检查下是否已经完成了当前天
            int day = WorkoutUtils.getDay(this);
            // Progress map key is level and day joined by a dash, for example level 2, day 5 gives
            // "2-5"; a missing entry or anything under 100 triggers resetProgress.
            DayProgress dayProgress = WorkoutUtils.getProgressMap(this).get(WorkoutUtils.getLevel(this) + "-" + day);
            if (dayProgress == null || dayProgress.percent < 100) {
                resetProgress();
            }
        } else {
            // 更新数据
            WorkoutHelper.init(this);
            viewEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            tipTv.setText(getResources().getString(R.string.jr));
        }

        // 打卡
        startButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // In view mode or on an empty list, a tap starts the flow. The logged day is
                // 1-based, so stored day 4 is logged as 5.
                if (isViewMode || isEmpty) {
                    // 查看模式，单击进行打卡
                    Analytics.logEvent(LWActionIntroActivity.this, "LWActionIntroActivity-点击start", WorkoutUtils.getCategory(LWActionIntroActivity.this) + "-" + WorkoutUtils.getLevel(LWActionIntroActivity.this) + "-" + (WorkoutUtils.getDay(LWActionIntroActivity.this) + 1));
                    // 跳转到运动模式
                    if (isEmpty) {
                        // The empty case skips the permission request and goes straight to
                        // showAdThenStart, which ends in backToIndex.
                        onPermissionGranted();
                    } else {
                        // The non-empty case requests media permission; onPermissionGranted and
                        // onPermissionDenied both continue to showAdThenStart, so a refusal does
                        // not block the workout.
                        requestMediaPermission(getString(R.string.kl), false);
                    }
                } else {
                    // 编辑模式，单击进行保存
                    saveActions();
                    isViewMode = true;
                    adapter.setEditMode(false);
                    invalidateOptionsMenu();
                    if (actions != null) {
                        if (actions.size() == 0) {
                            tipTv.setText(getResources().getString(R.string.kd));
                        } else {
                            tipTv.setText(getResources().getString(R.string.jr));
                        }
                    }
                }
            }
        });
        // Runs after actions is settled, because both the header count and the adapter read it.
        refreshHeader();
        setupRecyclerView();
        ScreenTracker.track(this);
    }

    private final void refreshHeader() {
        if (actions != null) {
            countTv.setText(actions.size() + "");
        }
        imgHeader.setImageResource(ExerciseLoader.getHeaderImage(ScreenUtils.getScreenType(this)));
    }

    /**
     * An empty saved list counts as none, so the empty list saved by the reset menu makes the next
     * launch fall back to the intent list.
     */
    private boolean loadSavedActions() {
        ArrayList<ExerciseItem> savedActions = ExerciseLoader.loadActions(this);
        if (savedActions != null && savedActions.size() > 0) {
            this.actions = savedActions;
            return true;
        }
        return false;
    }

    /**
     * Premium users skip ads. SessionReader.adShown is set true at the end of every call here, so
     * the first call in a session while it is false never shows an ad. Later calls can show one
     * once per screen, unless a splash ad is ready.
     */
    private void showAdThenStart() {
        if (AppPreferences.instance.isPremiumUser()) {
            startOrBack();
            return;
        }

        if (SessionReader.get(this).adEnabled && SessionReader.adShown && !adShown) {
            // 显示全屏广告
            if (!AdManager.getInstance().isSplashReady(this)) {
                // When the interstitial shows, starting is deferred; onResume sees adShown and
                // calls startOrBack after the ad closes.
                if (InterstitialManager.getInstance().show(this)) {
                    adShown = true;
                    Log.e("----full ad---", "--startpage--");
                } else {
                    startOrBack();
                }
            } else {
                startOrBack();
                Log.e("----full ad---", "--splash--");
            }
        } else {
            startOrBack();
        }
        SessionReader.adShown = true;
    }

    /**
     * A non-empty list starts the workout and an empty list returns to the main screen; a null
     * list does nothing.
     */
    private void startOrBack() {
        try {
            if (actions != null && actions.size() > 0) {
                startWorkout();
                return;
            }
            if (actions != null && actions.size() == 0) {
                backToIndex();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startWorkout() {
        try {
            // isStart prevents a second launch, for example when onResume calls startOrBack again
            // after an ad.
            if (!isStart) {
                isStart = true;
                Analytics.logEvent(this, "action_start", "" + WorkoutUtils.getDay(this));
                Analytics.logEvent(this, WorkoutUtils.getLevel(this) + "-" + WorkoutUtils.getDay(this));
                ReminderScheduler.reschedule(this);
                Intent intent = new Intent(this, LWDoActionActivity.class);
                // Passes the current, possibly edited, list to the workout screen, then closes
                // this screen.
                intent.putExtra(LWDoActionActivity.EXTRA_LIST, actions);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void openAppSettings() {
        if (adapter != null) {
            if (actions != null) {
                // Pulls the adapter's current list, which dragging may have reordered, back into
                // actions.
                actions = adapter.getData();
                adapter.setData(actions);
            }
        }
    }

    @Override
    public void setupActionBar() {
        String name = getIntent().getStringExtra(LWActionIntroActivity.KEY_NAME);
        if (name != null && actions != null) {
            // A numeric name is a 1-based day, so "3" becomes day index 2; any non-numeric name
            // falls back to index 0. An empty list overrides the title with l1.
            name = WorkoutUtils.getDayTitle(this, TextUtils.isDigitsOnly(name) ? Integer.parseInt(name) - 1 : 0);
            if (actions.size() == 0) {
                name = this.getString(R.string.l1);
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(name);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    /**
     * Builds the list and attaches a drag helper and a touch listener. A tap inside the visible
     * replace area opens the replacement screen, and any other tap opens the count dialog. A long
     * press starts a drag, but only in edit mode and only within the content view's width.
     */
    private void setupRecyclerView() {
        try {
            head.setImageResource(ExerciseLoader.getListImage(ScreenUtils.getScreenType(this)));

            adapter = new ExerciseAdapter(this, actions);

            recyclerView.setHasFixedSize(true);

            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            DragCallback handlerCallback = new DragCallback(adapter);
            final ItemTouchHelper helper = new ItemTouchHelper(handlerCallback.buildCallback(this));
            helper.attachToRecyclerView(recyclerView);

            recyclerView.addOnItemTouchListener(new TouchListener(recyclerView) {
                @Override
                public void onItemTap(RecyclerView.ViewHolder vh, float x, float y) {
                    if (adapter == null) {
                        return;
                    }

                    RecyclerView.ViewHolder holder = vh;
                    try {
                        if (holder instanceof ExerciseAdapter.ItemHolder) {
                            LinearLayout replaceArea = ((ExerciseAdapter.ItemHolder) holder).replaceArea;
                            // The row position is read from the item view's tag, not from the
                            // holder's adapter position.
                            int pos = (int) holder.itemView.getTag();
                            replacePosition = pos;
                            ExerciseItem item = actions.get(pos);
                            if (item == null) {
                                return;
                            }
                            // The replace area's bounds are shifted by its translation. For
                            // example, left 200, right 260 and translationX -40 give a hit range
                            // of 160 to 220.
                            float trX = ViewCompat.getTranslationX(replaceArea);
                            if (replaceArea.getVisibility() == View.VISIBLE &&
                                    x >= replaceArea.getLeft() + trX && x <= replaceArea.getRight() + trX) {
                                // 替换
                                Analytics.logEvent(LWActionIntroActivity.this, "点击替换动作","");
                                replaceApid = item.id;
                                // The chosen item returns through onActivityResult as request code
                                // 101.
                                ReplaceExerciseActivity.start(LWActionIntroActivity.this, item.id, item.count);
                            } else {
                                Analytics.logEvent(LWActionIntroActivity.this, "点击修改动作","");
                                // 更换时间
                                ExerciseInfoDialog dialog = ExerciseInfoDialog.newInstance(actions, replacePosition, 1);
                                dialog.show(getSupportFragmentManager(), "DialogExerciseInfo");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onItemLongPress(RecyclerView.ViewHolder vh, float x, float y) {
                    RecyclerView.ViewHolder holder = vh;
                    // 检查是否进入拖动状态，进入则开始拖动
                    if (adapter.isEditMode() && holder != null) {
                        // A drag starts only if the press lies within the content view's width.
                        if (x <= ((ExerciseAdapter.ItemHolder) holder).contentView.getWidth() && actions != null) {
                            helper.startDrag(holder);
                        }
                    }
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // View mode inflates the menu and restores the day title. Edit mode adds no items and
        // shows the cx title when the list is non-empty.
        if (isViewMode) {
            getMenuInflater().inflate(R.menu.b, menu);
            setupActionBar();
        } else {
            if (getSupportActionBar() != null && actions != null && actions.size() > 0) {
                getSupportActionBar().setTitle(getString(R.string.cx));
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Analytics.logEvent(this, "LWActionIntroActivity", "点击返回-左上角");
                confirmExit();
                break;
            // Reset clears the saved custom list and loads the day plan for the current day,
            // clamping a negative day to 0. It replaces both actions and the snapshot. isEditing
            // is set so that leaving afterwards skips the unsaved-changes prompt.
            case R.id.a6:
                if (adapter != null) {
                    isEditing = true;
                    ExerciseLoader.saveActions(this, new ArrayList<ExerciseItem>());
                    isChanged = true;
                    ArrayList<DayPlan> dayPlans = ExerciseLoader.loadDayPlans(this);
                    if (dayPlans != null) {
                        int day = WorkoutUtils.getDay(this);
                        if (day < 0) {
                            day = 0;
                        }
                        DayPlan plan = dayPlans.get(day);
                        if (plan != null) {
                            actions = plan.actions;
                            originalActions = new ArrayList<>(actions);
                            adapter.setData(actions);
                        }
                    }
                }
                Analytics.logEvent(this, "点击重置动作","");
                break;
            case R.id.w:
                // Entering edit mode clears isEditing, so leaving with changes prompts again.
                isEditing = false;
                if (adapter != null) {
                    adapter.setEditMode(true);
                    isViewMode = false;
                    invalidateOptionsMenu();
                    tipTv.setText(getString(R.string.ix));
                }
                Analytics.logEvent(this, "点击编辑动作","");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * While editing, back only leaves edit mode; otherwise it opens MainActivity and finishes this
     * screen.
     */
    private void backToIndex() {
        if (adapter != null && adapter.isEditMode()) {
            adapter.setEditMode(false);
            isViewMode = true;
            invalidateOptionsMenu();
            tipTv.setText(getResources().getString(R.string.jr));
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.x, R.anim.a0);
            finish();
        }
    }

    private void confirmExit() {
        // The prompt appears only when there are changes and no reset has happened. Save persists
        // the list; discard restores the snapshot before leaving.
        if (!isEditing && hasChanges()) {
            ChoiceDialog.Builder builder = new ChoiceDialog.Builder(this);
            builder.setMessage(getString(R.string.iz));
            builder.setPositiveButton(R.string.k0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    saveActions();
                    backToIndex();
                }
            });
            builder.setNegativeButton(R.string.jz, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    actions = new ArrayList<>(originalActions);
                    if (adapter != null) {
                        adapter.setData(actions);
                    }
                    backToIndex();
                }
            });
            try {
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            backToIndex();
        }
    }

    private void saveActions() {
        originalActions = new ArrayList<>(actions);
        ExerciseLoader.saveActions(this, actions);
        isChanged = true;
    }

    /**
     * Compares the lists pair by pair on id and count, up to the snapshot's length; null pairs are
     * skipped. For example, original [A, B] against current [B, A] differs at index 0 and returns
     * true. Extra items beyond the snapshot are not compared, and any exception makes the result
     * false.
     */
    private boolean hasChanges() {
        try {
            for (int i = 0; i < originalActions.size(); i++) {
                ExerciseItem oItem = originalActions.get(i);
                ExerciseItem nItem = actions.get(i);
                if (oItem != null && nItem != null) {
                    if (oItem.id != nItem.id || oItem.count != nItem.count) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onPermissionGranted() {
        showAdThenStart();
    }

    @Override
    protected void onPermissionDenied() {
        showAdThenStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 301 from the workout request is passed up to this screen's caller and the screen
        // finishes.
        if (requestCode == REQUEST_CODE_DO && resultCode == 301) {
            setResult(301);
            finish();
        }
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The extra key must match the one the replacement screen writes.
                ExerciseItem replaceItem = (ExerciseItem) data.getSerializableExtra("replalce_id");
                if (replaceItem != null) {
                    Analytics.logEvent(this, "替换成功", replaceApid + "->" + replaceItem.id);
                    replaceAction(replaceItem);
                }
            }
        }
    }

    /**
     * Swaps in a new item built from the chosen id and count, highlights that row and plays the
     * tip animation. The change is not saved here; hasChanges notices a different id when the user
     * leaves.
     */
    private void replaceAction(ExerciseItem replaceItem) {
        if (adapter == null || actions == null || (ExerciseItem) actions.get(replacePosition) == null) {
            return;
        }

        actions.remove(replacePosition);
        ExerciseItem item = new ExerciseItem(replaceItem.id, replaceItem.count);
        actions.add(replacePosition, item);
        adapter.setHighlight(replacePosition);
        adapter.setData(actions);
        showTipAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Marks the current day done. It notifies the session listener, resets workout state, logs a
     * history record, remembers the last category and level, and sets the day's progress to 100.
     */
    private void resetProgress() {
        if (SessionReader.get(this).listener != null) {
            SessionReader.get(this).listener.notifyReady();
        }

        WorkoutUtils.resetState(this);
        saveHistory();
        SessionReader.get(this).reset();
        PrefUtils.putInt(this, "tag_category_last_pos", WorkoutUtils.getCategory(this));
        PrefUtils.putInt(this, "tag_level_last_pos", WorkoutUtils.getLevel(this));
        // 保存进度
        WorkoutUtils.setDayProgress(this, WorkoutUtils.getCategoryIndex(this), WorkoutUtils.getDay(this), 100);
    }

    private void saveHistory() {
        // The record is keyed by the start of today, with the end time set to now.
        long historyId = TimeUtils.getDayStart(System.currentTimeMillis());
        long endTime = TimeUtils.getNow();
        WorkoutLogger.log(this, new WorkoutRecord(historyId, endTime, 0, WorkoutUtils.getCategory(this), WorkoutUtils.getLevel(this), WorkoutUtils.getDay(this), 0, 0, "0"));
        PrefUtils.setLastTrainTime(this, 0);
        PrefUtils.clearWorkoutState(this);
        PrefUtils.setRound(this, 0);
    }

    @Override
    protected void onResume() {
        // adShown is not cleared, so every resume after an ad repeats startOrBack; the isStart
        // guard keeps the workout from launching twice.
        if (adShown) {
            startOrBack();
        }
        if (adapter != null) {
            adapter.resume();
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        if (adapter != null) {
            adapter.pause();
        }

        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Analytics.logEvent(LWActionIntroActivity.this, "LWActionIntroActivity", "点击返回-硬件返回");
                confirmExit();
                // Back is always consumed here, so the system default back handling never runs for
                // this key.
                result = true;
                break;
        }
        if (result) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Slides the tip in from 60dp above over one second, holds it for 1.5 seconds, then slides it
     * out over one second. After that it hides the tip and clears the row highlight.
     */
    private void showTipAnimation() {
        layoutTip.setY(-DensityUtils.dpToPx(this, 60));
        layoutTip.setVisibility(View.VISIBLE);
        layoutTip.animate().translationY(0).setDuration(1000).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // The end callback runs on the main thread, so the Handler created here posts
                    // the slide-out back to that thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                layoutTip.animate().translationY(-DensityUtils.dpToPx(LWActionIntroActivity.this, 60)).setDuration(1000).setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        try {
                                            layoutTip.setVisibility(View.GONE);
                                            if (adapter != null) {
                                                adapter.setHighlight(-1);
                                                adapter.setData(actions);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                }).start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Drops the ad listener and releases the adapter before the activity is destroyed.
        isDestroyed = true;
        recyclerView = null;
        AdManager.getInstance().setListener(null);
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }
}
