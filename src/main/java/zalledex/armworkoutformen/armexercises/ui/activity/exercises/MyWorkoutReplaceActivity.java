/*
 * Shows a list of exercises the user can pick to replace the current one. The list is built lazily
 * from the app's exercise and frame data, with repeated names dropped. setupData wires the
 * adapter, previews the action held in MathUtils.actionList, and attaches listeners to the next,
 * cancel and mask views. Tapping a row stores its position in both the activity and the adapter
 * and enables the next button. A back press while the mask is fully shown goes through
 * hideContent, which fades the mask and slides the content away before
 * MyWorkoutExitAnimationListener may finish the activity. The preview player is paused, resumed
 * and released along with the activity.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.adapter.exercises.MyAllReplaceActionsAdapter;

import app.ui.base.BaseWorkoutActivity;

import app.core.workout.base.binding.ViewBindingKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.internal.ads.DateTimeUtils;
import com.cytevex.widget.ActionPlayView;
import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;

import app.backup.AppContextHolder;

import androidx.core.content.ContextCompat;

import app.config.AppConfig;

import app.exercise.ExerciseVo;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Set;

import kotlin.Lazy;

import kotlin.LazyKt;

import app.listener.DialogClickListener3;
import app.listener.RecyclerRefreshRunnable;
import app.listener.ReplaceActionClickListener;
import app.listener.SwitchClickListener;

import actionpreview.ActionPreviewController;

import kotlin.properties.ReadOnlyProperty;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.utils.MathUtils;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class MyWorkoutReplaceActivity
        extends BaseWorkoutActivity
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Holds the WorkoutVo built by the function in the constructor. The first getWorkout call runs
     * that builder, and later calls get the same instance.
     */
    public final Lazy workoutLazy;
    /**
     * Property descriptors read by the view-binding delegate. Entry 0 describes tv_current_title
     * and is filled in the static initializer.
     */
    public static final KProperty<Object>[] delegatedProperties;
    public static final Companion companion = new Companion(null);
    public static final String dayKey = "day";
    public ActionPreviewController player;
    public MyAllReplaceActionsAdapter adapter;
    /**
     * Finds the current-title TextView when first read. It is always read through getValue with
     * delegatedProperties[0].
     */
    public final ReadOnlyProperty tvCurrentTitleDelegate = ViewBindingKt.bindView(this, R.id.tv_current_title);
    /**
     * Row the user last tapped, or -1 until a row is picked.
     */
    public int selectedPosition = -1;

    /**
     * Views found by getCachedView, keyed by resource id, so a successful findViewById runs once
     * per id.
     */
    public Map<Integer, View> viewCache;

    public MyWorkoutReplaceActivity() {
        viewCache = new LinkedHashMap<>();
        // Builds a workout from all exercises, keeping only the first one of each name.
        workoutLazy = LazyKt.lazy(
                new Function0 ()  {
                    public final WorkoutVo invoke() {
                        MyWorkoutReplaceActivity activity = MyWorkoutReplaceActivity.this;
                        Objects.requireNonNull(activity);
                        // Names already kept. Each drawn entry is checked against this list before
                        // it is copied.
                        List nameList = new ArrayList();
                        Map exerciseVoMap = AppConfig.getInstance().getExerciseData(AppContextHolder.getContext());
                        // Kept entries in the order they were first seen. Their keys later pick
                        // out the matching action frames.
                        Map checkedExerciseVoMap = new LinkedHashMap();
                        Iterator exerciseIterator = exerciseVoMap.entrySet().iterator();

                        // Each pass draws entries until one with a new name turns up or the
                        // iterator runs out. The run-out case builds and returns the workout, so
                        // this loop only ends through that return.
                        while(true) {
                            Entry map;
                            do {
                                if (!exerciseIterator.hasNext()) {
                                    // Copies frames only for keys that survived the name filter,
                                    // in the frame map's iteration order. A kept key with no frame
                                    // simply has no entry here.
                                    HashMap fullActionFramesMap = (HashMap) AppConfig.getInstance().getActionFrames(AppContextHolder.getContext());
                                    Map actionFramesMap = new LinkedHashMap();
                                    Iterator framesIterator = fullActionFramesMap.entrySet().iterator();

                                    while(framesIterator.hasNext()) {
                                        Entry framesEntry = (Entry) framesIterator.next();
                                        Set keys = checkedExerciseVoMap.keySet();
                                        if (keys.contains(framesEntry.getKey()) ) {
                                            actionFramesMap.put(framesEntry.getKey(), framesEntry.getValue());
                                        }
                                    }

                            // Turns each kept exercise into an action, in the same order, with
                            // rest 10 and time 30 when the unit is "s", or 10 otherwise. For
                            // example, an exercise with unit "s" gets time 30, while one with any
                            // other or a null unit gets 10.
                            Iterable<ExerciseVo> exercises = CollectionsKt.toList(checkedExerciseVoMap.values());
                            Collection<ActionListVo> actionListVoList = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(exercises, 10)));
                            Iterator exercisesIterator = exercises.iterator();

                            while(exercisesIterator.hasNext()) {
                                ExerciseVo actionListVo = (ExerciseVo)exercisesIterator.next();
                                ActionListVo actionVo = new ActionListVo();
                                actionVo.actionId = actionListVo.id;
                                actionVo.rest = 10;
                                actionVo.time = Intrinsics.areEqual(actionListVo.unit, "s") ? 30 : 10;
                                actionVo.unit = actionListVo.unit;
                                ((Collection)actionListVoList).add(actionVo);
                            }

                                    // The workout gets the fixed id 100000 and carries only the
                                    // filtered exercise and frame maps. The adapter and the
                                    // preview therefore see only the deduplicated exercises.
                                    return new WorkoutVo(100000, (List)actionListVoList, (Map)actionFramesMap, checkedExerciseVoMap);
                                }

                                // The do-while repeats while the drawn entry's name is already in
                                // nameList, so later entries that share a name are dropped.
                                map = (Entry) exerciseIterator.next();
                            } while(nameList.contains(((ExerciseVo)map.getValue()).name));

                            Object entryKey = map.getKey();
                            ExerciseVo entryValue = (ExerciseVo)map.getValue();
                            String entryName = entryValue.name;
                            // A null name makes the builder throw here, so every name in nameList
                            // is non-null.
                            Intrinsics.checkNotNullExpressionValue(entryName, "map.value.name");
                            nameList.add(entryName);
                            checkedExerciseVoMap.put(entryKey, entryValue);
                        }
                    }
                });
    }

    /**
     * Triggers the lazy builder on first use. setupData calls this several times and gets the same
     * object each time.
     */
    public final WorkoutVo getWorkout() {
        return (WorkoutVo) this.workoutLazy.getValue();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_workout_replace;
    }

    @Override
    public void setupData() {
        ((RecyclerView) getCachedView(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before it is set on the list, observed and given the click
        // listener. The null checks that follow each read of it only guard that order.
        adapter = new MyAllReplaceActionsAdapter(getWorkout());
        RecyclerView recyclerView = (RecyclerView) getCachedView(R.id.recyclerView);
        MyAllReplaceActionsAdapter currentAdapter = adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }

        recyclerView.setAdapter(currentAdapter);
        MyAllReplaceActionsAdapter current;
        try {
            // Registers the adapter as a lifecycle observer. Any exception is printed and setup
            // carries on.
            Lifecycle lifecycle = getLifecycle();
            current = adapter;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }

            lifecycle.addObserver(current);
        } catch (Exception e) {
            e.printStackTrace();
        }

        current = adapter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // Row taps come back to onItemClick below.
        BaseQuickAdapter.OnItemClickListener business = this;
        current.setOnItemClickListener(business);
        // The action being replaced is read from a static field. When it is null, the title and
        // preview are left as the layout sets them.
        ActionListVo currentAction = MathUtils.actionList;
        if (currentAction != null) {
            ExerciseVo exerciseVo = null;
            ActionFrames actionFrames = null;
            // Both lookups use the action's actionId as the key. A null map leaves that value
            // null.
            Map exerciseMap = getWorkout().getExerciseVoMap();
            if (exerciseMap != null) {
                exerciseVo = (ExerciseVo) exerciseMap.get(currentAction.actionId);
            }
            Map framesMap = getWorkout().getActionFramesMap();
            if (framesMap != null) {
                actionFrames = (ActionFrames) framesMap.get(currentAction.actionId);
            }

            // The title and preview are set only when the action's exercise is in the filtered
            // map.
            if (exerciseVo != null) {
                ((TextView) this.tvCurrentTitleDelegate.getValue(this, delegatedProperties[0])).setText(exerciseVo.name);
                if (TextUtils.equals(currentAction.unit, "s")) {
                    DateTimeUtils.formatMinutesSeconds(currentAction.time);
                }

                // The player is created once and kept if setupData runs again. It draws into
                // iv_current_exercise_ac.
                if (player == null) {
                    player = new ActionPreviewController(this, currentAction.actionId, getWorkout(), (ActionPlayView) getCachedView(R.id.iv_current_exercise_ac));
                }

                ActionPreviewController preview = player;
                if (preview != null) {
                    preview.showPreview(false);
                }
            }
        }

        // Posting to the main looper makes RecyclerRefreshRunnable run after setupData returns,
        // not inside it.
        new Handler(Looper.getMainLooper()).post(new RecyclerRefreshRunnable(this, 0));
        ((AppCompatTextView) getCachedView(R.id.tv_next)).setOnClickListener(new DialogClickListener3(this, 0));
        ((AppCompatTextView) getCachedView(R.id.tv_cancel)).setOnClickListener(new SwitchClickListener(this, 0));
        getCachedView(R.id.maskView).setOnClickListener(new ReplaceActionClickListener(this, 0));
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        AppCompatTextView nextView = (AppCompatTextView) getCachedView(R.id.tv_next);
        Context context = this;
        nextView.setBackground(ContextCompat.getDrawable(
                context,
                R.drawable.bg_do_action_round_btn_ripple));
        ((AppCompatTextView) getCachedView(R.id.tv_next)).setEnabled(true);
        selectedPosition = position;
        if(adapter == null) Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // keyCode 4 is the back key. It is taken here only while the mask's alpha is exactly 1.
        // Any other alpha, including mid-fade, falls through to the default handling.
        if (keyCode == 4 && getCachedView(R.id.maskView).getAlpha() == 1.0F) {
            hideContent(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Fades the mask to 0 and slides the content down by the screen height, both over 300 ms. The
     * content animation's end listener finishes the activity only when needFinish is true. Because
     * the mask ends at alpha 0, a later back press skips this path.
     */
    public final void hideContent(final boolean needFinish) {
        getCachedView(R.id.maskView).animate().alpha(0.0F).setDuration(300L).start();
        ((ConstraintLayout) getCachedView(R.id.contentLy)).animate().translationY((float) getResources().getDisplayMetrics().heightPixels).setListener(new MyWorkoutExitAnimationListener(needFinish, this)).setDuration(300L).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is null until setupData has found the current exercise, hence the check.
        ActionPreviewController preview = player;
        if (preview != null) {
            preview.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionPreviewController preview = player;
        if (preview != null) {
            preview.resume();
        }
    }


    @Override
    public void trackEvent(String eventName, Object... args) {
        Intrinsics.checkNotNullParameter(eventName, "event");
        Intrinsics.checkNotNullParameter(args, "args");
        if (Intrinsics.areEqual(eventName, "close_dialog_exercise_info")) {
            Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("DialogExerciseInfo");
            if (fragment != null) {
                FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                Intrinsics.checkNotNullExpressionValue(transaction,  "this.supportFragmentManager.beginTransaction()");
                transaction.hide(fragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public String[] getTrackedEvents() {
        // The one event name trackEvent reacts to; it must match the string checked there.
        return new String[]{"close_dialog_exercise_info"};
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the preview player after the base teardown, if one was created.
        ActionPreviewController preview = player;
        if (preview != null) {
            preview.release();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    // Finds a view once and keeps it cached by id.
    public View getCachedView(int id) {
        // On a miss this calls findViewById. A null result is not stored, so an absent id is
        // looked up again on every call and returns null.
        Map<Integer, View> cache = this.viewCache;
        View cached = cache.get(id);
        View it;
        if (cached == null) {
            it = findViewById(id);
            if (it != null) {
                cache.put(id, it);
                cached = it;
            } else {
                cached = null;
            }
        }

        return cached;
    }

    static {
        // Builds the descriptor for tv_current_title that tvCurrentTitleDelegate is read with.
        // Running in the static initializer puts it in place before any instance exists.
        KProperty<Object>[] properties = new KProperty[1];
        PropertyReference1Impl descriptor = new PropertyReference1Impl(MyWorkoutReplaceActivity.class, "tv_current_title", "getTv_current_title()Landroid/widget/TextView;", 0);
        properties[0] = descriptor;
        delegatedProperties = properties;
    }
}
