/*
 * Lets the user preview one exercise and pick how long or how many times to do it, then store that
 * choice in ActionStore. initViews works out the mode from the intent, resolves the exercise id
 * and registers a listener with the AppConfig holder. Everything that depends on the exercise data
 * is set up only inside that listener's onData: the time limits, the starting value, the animation
 * player, the labels and the info-video button. The plus, minus and reset buttons move currentTime
 * within the limits onData chose. The bottom button commits the value: add mode appends entries
 * and closes the exercise list, while edit mode updates the selected entry and returns RESULT_OK.
 */
package com.zaldadex.workout.mytraining;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.base.BaseActivity;

import store.ActionStore;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.zaldadex.workout.mytraining.widget.LongPressButton;
import com.google.android.gms.internal.ads.StatusBarUtils;
import com.google.android.gms.internal.ads.DateTimeUtils;
import androidx.lifecycle.helper.utils.MyPlanDataHelper;
import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;
import com.cylalor.workouthelper.widget.ActionPlayer;

import helper.AppConfig;

import kotlin.LazyKt;

import app.exercise.ExerciseVo;

import holder.ConfigHolder;

import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import zalledex.armworkoutformen.armexercises.router.AppRouter;

import tracking.ActivityTracker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows one exercise and lets the user pick its time or repeat count. In add mode it appends the
 * exercise, plus any group members, to ActionStore.actions. In edit mode it writes the chosen
 * time back to ActionStore.selectedAction.
 */
public final class ActionPreviewActivity extends BaseActivity {
    public static final KProperty[] PROPERTIES;
    /**
     * Starting time settings. onData overwrites all three from the exercise unit, so these values
     * only apply if a button is pressed before the data arrives.
     */
    public int defaultTime = 10;
    public int timeStep = 5;
    public int minTime = 1;
    /**
     * The extra is read once, on the first getValue. It defaults to true, so a launch without
     * "action_preview_add_new" (as from AllActionsActivity) opens in add mode.
     */
    public final kotlin.Lazy isAddNew$delegate = LazyKt.lazy(new bj.a_2() {
        @Override
        public Object c() {
            return ActionPreviewActivity.this.getIntent().getBooleanExtra("action_preview_add_new", true);
        }
    });

    /**
     * Id of the previewed exercise. It stays -1 until initViews takes it from the intent or from
     * ActionStore.selectedAction.
     */
    public int actionId = -1;

    /**
     * Per-instance view cache used by findView, created on the first lookup.
     */
    public HashMap viewCache;

    static {
        PROPERTIES = new KProperty[]{new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ActionPreviewActivity.class), "isAddNew", "isAddNew()Z")};
    }

    /**
     * Value shown in tv_num and saved on commit. It is read as seconds when the unit is "s" and as
     * a repeat count otherwise. It stays 0 until onData sets it.
     */
    public int currentTime;
    public ActionFrames actionFrames;
    public ExerciseVo action;
    /**
     * Full id-to-exercise map from the config. It is kept so that group members and the info
     * screen can look up other exercises by id.
     */
    public Map<Integer, ExerciseVo> exerciseMap;
    public ActionPlayer actionPlayer;

    @Override // app.base.StepDetailHost
    public int getLayoutId() {
        return R.layout.activity_action_preview;
    }


    @Override // app.base.StepDetailHost
    public void initViews() {
        Intent intent = getIntent();
        // In add mode this extra is the only source of the id. AllActionsActivity fills it from
        // the tapped list row.
        actionId = intent.getIntExtra("action_id", -1);
        KProperty property = PROPERTIES[0];
        // In edit mode the id comes from ActionStore.selectedAction and overrides the "action_id"
        // extra.
        if ((Boolean) isAddNew$delegate.getValue()) {
            ((TextView) findView(R.id.btn_text)).setText(R.string.cp_add);
        } else {
            ActionStore cache = ActionStore.INSTANCE;
            ActionListVo actionListVo = ActionStore.selectedAction;
            actionId = actionListVo != null ? actionListVo.actionId : -1;
            ((TextView) findView(R.id.btn_text)).setText(R.string.cp_save);
        }
        // A negative id means neither the extra nor selectedAction supplied one, so the screen is
        // closed.
        if (actionId < 0) {
            finish();
        }

        final AppConfig appConfig = AppConfig.getInstance();
        // The holder is loaded for this activity. The listener added to it below receives the
        // exercise map and the frame map.
        final ConfigHolder holder = appConfig.load(this);

        final AppConfig.ConfigListener listener = new AppConfig.ConfigListener() {
            @Override // config.AppConfig.ConfigListener
            public void onData(Map<Integer, ExerciseVo> map, final Map<Integer, ActionFrames> map2) {
                // The whole map is kept for later group and info lookups, and the exercise for
                // actionId is picked out of it. A missing exercise closes the screen.
                exerciseMap = map;
                action = map != null ? map.get(actionId) : null;
                if (action == null) {
                    finish();
                }
                actionFrames = map2 != null ? map2.get(actionId) : null;
                // Timed exercises (unit "s") start at 20, move by 5 and stop at 10. Other units
                // start at 10 (5 for alternating ones), move by 1 and stop at 1. For example, with
                // "s", pressing minus from 20 gives 15, then 10, and then it stays at 10.
                if (Intrinsics.areEqual(action != null ? action.unit : null, "s")) {
                    defaultTime = 20;
                    timeStep = 5;
                    minTime = 10;
                } else {
                    defaultTime = 10;
                    ExerciseVo exerciseVo = action;
                    if (exerciseVo != null && exerciseVo.alternation) {
                        defaultTime = 5;
                    }
                    timeStep = 1;
                    minTime = 1;
                }
                ActionStore cache = ActionStore.INSTANCE;
                ActionListVo currentAction = ActionStore.selectedAction;
                // Whenever ActionStore.selectedAction is set, its stored time wins over the unit
                // default, in add mode as well.
                currentTime = currentAction != null ? currentAction.time : defaultTime;
                updateTimeText();

                // The player is created here because the frames are only known once onData runs.
                // That is why onPause and onResume check it for null. It animates this exercise's
                // frames in iv_action_imgs_pause.
                actionPlayer = new ActionPlayer(ActionPreviewActivity.this,
                        (ImageView) findView(R.id.iv_action_imgs_pause), actionFrames);
                ActionPlayer actionPlayer = ActionPreviewActivity.this.actionPlayer;
                if (actionPlayer != null) {
                    actionPlayer.play();
                }

                ActionPlayer actionPlayer2 = ActionPreviewActivity.this.actionPlayer;
                if (actionPlayer2 != null) {
                    // play() is followed by pause(false), the same call onResume uses after
                    // onPause has called pause(true).
                    actionPlayer2.pause(false);
                }

                TextView textView = (TextView) ActionPreviewActivity.this.findView(R.id.tv_action);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tv_action");
                textView.setText(action != null ? action.name : null);
                TextView textView2 = (TextView) ActionPreviewActivity.this.findView(R.id.tv_introduce);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_introduce");
                textView2.setText(action != null ? action.introduce : null);
                ((LinearLayout) ActionPreviewActivity.this.findView(R.id.btn_watch_info_video)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ExerciseVo exerciseVo = action;
                        if (exerciseVo != null) {
                            // Builds a one-entry WorkoutVo with id 0, the current time and a rest
                            // of 10, along with both config maps, and passes it to the action-info
                            // screen through AppRouter.
                            ActionListVo actionVo = new ActionListVo();
                            actionVo.actionId = actionId;
                            actionVo.time = currentTime;
                            actionVo.unit = exerciseVo.unit;
                            actionVo.rest = 10;
                            WorkoutVo workoutVo = new WorkoutVo(0L, kotlin.collections.CollectionsKt.mutableListOf(actionVo), map2, exerciseMap);
                            ActionPreviewActivity that = ActionPreviewActivity.this;
                            AppRouter.INSTANCE.launchActionInfo(that, workoutVo, actionVo);
                        }
                    }
                });
            }

            @Override // config.AppConfig.ConfigListener
            public void onError(String str) {
                // Any config error closes the screen, because nothing can be shown without the
                // exercise.
                finish();
            }
        };

        // Registration happens after the listener is fully built, so onData can rely on every
        // field it captures.
        holder.listeners.add(listener);

        TextView textView = (TextView) findView(R.id.text_video);
        Intrinsics.checkExpressionValueIsNotNull(textView, "text_video");
        TextPaint paint = textView.getPaint();
        Intrinsics.checkExpressionValueIsNotNull(paint, "text_video.paint");
        // Underlines the "text_video" label by setting the flag on its paint rather than using
        // styled text.
        paint.setUnderlineText(true);

        ((ImageButton) findView(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        ((LinearLayout) findView(R.id.btn_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                KProperty property = PROPERTIES[0];
                if ((Boolean) isAddNew$delegate.getValue()) {
                    ExerciseVo exerciseVo = action;
                    if (exerciseVo != null) {
                        // The chosen exercise is appended first, with the current time and a fixed
                        // rest of 10. Each group member then gets an entry with the same time and
                        // rest.
                        ActionListVo actionVo = new ActionListVo();
                        actionVo.time = currentTime;
                        actionVo.rest = 10;
                        actionVo.actionId = exerciseVo.id;
                        actionVo.unit = exerciseVo.unit;
                        ActionStore cache = ActionStore.INSTANCE;
                        List arrayList = ActionStore.actions;
                        arrayList.add(actionVo);
                        int editorOpened = 0;
                        if (exerciseVo.groupActions != null && exerciseVo.groupActions.size() > 0) {
                            // arrayList2 holds the ids of group members already appended, so a
                            // repeated id is added only once. For example, groupActions [7, 9, 7]
                            // appends entries for 7 and 9 after the main one. Ids missing from
                            // exerciseMap are skipped.
                            ArrayList arrayList2 = new ArrayList();
                            Collection collection = exerciseVo.groupActions;
                            Intrinsics.checkExpressionValueIsNotNull(collection, "exerciseVo.groupActionList");
                            int size = collection.size();
                            for (int i = 0; i < size; i++) {
                                ExerciseVo exerciseVo2 = null;
                                Map<Integer, ExerciseVo> map = exerciseMap;
                                if (map != null) {
                                    exerciseVo2 = map.get(exerciseVo.groupActions.get(i));
                                }
                                if (exerciseVo2 != null && !arrayList2.contains(exerciseVo2.id)) {
                                    ActionListVo actionVo2 = new ActionListVo();
                                    actionVo2.time = currentTime;
                                    actionVo2.rest = 10;
                                    actionVo2.actionId = exerciseVo2.id;
                                    actionVo2.unit = exerciseVo2.unit;
                                    ActionStore cache2 = ActionStore.INSTANCE;
                                    List arrayList3 = ActionStore.actions;
                                    arrayList3.add(actionVo2);
                                    arrayList2.add(Integer.valueOf(exerciseVo2.id));
                                }
                            }
                        }
                        // An editing plan id of 0 leads to a check for an open
                        // MyNewPlanEditActivity. If none is found, one is started. Both branches
                        // then close this screen and every AllActionsActivity.
                        if (MyPlanDataHelper.INSTANCE.getEditingPlanId() == 0L) {
                            // The tracker's activity list is iterated while holding the
                            // ActivityTracker class lock.
                            synchronized (ActivityTracker.class) {
                                Iterator it = ActivityTracker.getInstance().getActivities().iterator();
                                while (it.hasNext()) {
                                    if (Intrinsics.areEqual(((Activity) it.next()).getClass(), MyNewPlanEditActivity.class)) {
                                        editorOpened = 1;
                                        break;
                                    }
                                }
                            }


                            if (editorOpened == 0) {
                                startActivity(new Intent(ActionPreviewActivity.this, MyNewPlanEditActivity.class));
                            }
                            finish();
                            ActivityTracker.getInstance().finishActivities(AllActionsActivity.class);
                        } else {
                            finish();
                            ActivityTracker.getInstance().finishActivities(AllActionsActivity.class);
                        }
                    }
                } else {
                    // Edit mode changes only the time of the shared selectedAction, in place, and
                    // reports RESULT_OK (-1) to the caller.
                    ActionStore cache = ActionStore.INSTANCE;
                    ActionListVo currentAction2 = ActionStore.selectedAction;
                    if (currentAction2 != null) {
                        currentAction2.time = currentTime;
                    }
                    setResult(-1);
                    finish();
                }
            }
        });
        LongPressButton longPressButton = (LongPressButton) findView(R.id.iv_add);
        final ActionPreviewActivity that = ActionPreviewActivity.this;
        longPressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Plus has no upper bound. Each click adds timeStep.
                currentTime += that.timeStep;
                updateTimeText();
            }
        });
        LongPressButton longPressButton2 = (LongPressButton) findView(R.id.iv_minus);
        longPressButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Minus clamps at minTime. With a step of 5 and a minimum of 10, a stored value of
                // 12 becomes 10, not 7.
                currentTime -= that.timeStep;
                if (currentTime < that.minTime) {
                    currentTime = that.minTime;
                }
                updateTimeText();
            }
        });
        LongPressButton longPressButton3 = (LongPressButton) findView(R.id.iv_add);
        // Holding a button repeats the same step through LongPressButton's repeat listener, and
        // minus applies the same clamp.
        longPressButton3.setLongClickRepeatListener(new LongPressButton.LongClickRepeatListener() {
            @Override
            public void onRepeat() {
                currentTime += that.timeStep;
                updateTimeText();
            }
        });
        LongPressButton longPressButton4 = (LongPressButton) findView(R.id.iv_minus);
        longPressButton4.setLongClickRepeatListener(new LongPressButton.LongClickRepeatListener() {
            @Override
            public void onRepeat() {
                currentTime -= that.timeStep;
                if (currentTime < minTime) {
                    currentTime = minTime;
                }
                updateTimeText();
            }
        });
        ((TextView) findView(R.id.btn_reset)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reset goes back to the unit default chosen in onData, not to the time stored in
                // selectedAction.
                currentTime = defaultTime;
                updateTimeText();
            }
        });
    }

    @Override // app.base.StepDetailHost
    public void setupToolbar() {
        // Makes the status bar transparent with light icons and pushes the container below it so
        // content is not drawn under it.
        StatusBarUtils.setTransparentStatusBarLightIcons(this);
        StatusBarUtils.moveViewBelowStatusBar((RelativeLayout) findView(R.id.container));
    }

    /**
     * Called after every change to currentTime. It reads the unit each time, so before onData sets
     * action the plain-number form is used.
     */
    public final void updateTimeText() {
        ExerciseVo exerciseVo = action;
        // Seconds are formatted through DateTimeUtils.formatMinutesSeconds; counts are shown as the plain number.
        if (Intrinsics.areEqual("s", exerciseVo != null ? exerciseVo.unit : null)) {
            TextView textView = (TextView) findView(R.id.tv_num);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_num");
            textView.setText(DateTimeUtils.formatMinutesSeconds(currentTime));
        } else {
            TextView textView2 = (TextView) findView(R.id.tv_num);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_num");
            textView2.setText(String.valueOf(currentTime));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pause(true) here is undone in onResume only when the player exists and is not stopped.
        ActionPlayer actionPlayer = this.actionPlayer;
        if (actionPlayer != null) {
            actionPlayer.pause(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionPlayer actionPlayer = this.actionPlayer;
        if (actionPlayer != null && !actionPlayer.stopped) {
            if (actionPlayer != null) {
                actionPlayer.pause(false);
            }
        }
    }

    /**
     * Looks each view up once per id and then reuses it. A null result from findViewById is
     * stored, but a later get also returns null, so that id is searched again.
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
