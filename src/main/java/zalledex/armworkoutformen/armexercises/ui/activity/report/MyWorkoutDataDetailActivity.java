/*
 * Extends the shared workout history screen, supplying app-specific adapters, names, images and
 * navigation. It acts as its own CoroutineScope, bound to a Job plus the main dispatcher. The base
 * initViews and the optional weekly-progress toast run inside a coroutine launched on that scope,
 * and list refreshes after a history item is touched are launched the same way. onDestroy cancels
 * the scope, so blocks still pending at that point do not run against a destroyed activity. The
 * recent-workouts adapter shares the dateToIndex map owned here.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.report;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import permission.guide.UnitConverter;
import kotlin.ResultKt;
import app.toast.ToastHelper;
import historyitems.HistoryItem;
import historyitems.WorkoutImage;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.ui.adapter.report.MyHistoryListAdapter;
import zalledex.armworkoutformen.armexercises.ui.adapter.report.MyRecentAdapter;

import com.zaldadex.daily.detail.workouts.WorkoutDataDetailActivity;
import com.zaldadex.daily.detail.workouts.adapter.HistoryMultiAdapter;
import com.zaldadex.daily.detail.workouts.adapter.RecentAdapter;
import com.zaldadex.workout.data.model.RecentWorkout;
import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;
import kotlinx.coroutines.CoroutineScopeKt;
import com.google.android.gms.internal.ads.WorkoutScreenHelper;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MyWorkoutDataDetailActivity extends WorkoutDataDetailActivity implements CoroutineScope {
    /**
     * Kept so the refresh coroutine can call notifyDataSetChanged; stays null until the base class
     * asks for the adapter.
     */
    public HistoryMultiAdapter historyAdapter;
    public RecentAdapter recentAdapter;
    public Map<Integer, View> viewCache3;
    public final CoroutineScope scope;
    /**
     * Created empty here and handed to MyRecentAdapter; the activity owns the map, and the adapter
     * reads and writes the same instance.
     */
    public final Map<Long, Integer> dateToIndex;

    public MyWorkoutDataDetailActivity() {
        this.viewCache3 = new LinkedHashMap();
        // A fresh Job per activity instance lets onDestroy cancel every coroutine this screen
        // launched, and only those.
        kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.JobKt.Job(null);
        // Combining the Job with Dispatchers.getMain() makes each launch in this scope run on the
        // UI thread, as view access requires.
        CoroutineContext context = CoroutineContext.Element.DefaultImpls.plus(job, Dispatchers.getMain());
        this.scope = new ContextScope(context);
        this.dateToIndex = new LinkedHashMap();
    }

    @Override
    public void initViews() {
        @DebugMetadata(c = "zalledex.armworkoutformen.armexercises.ui.activity.report.MyWorkoutDataDetailActivity$initView$1", f = "MyWorkoutDataDetailActivity.kt", l = {}, m = "invokeSuspend")
        final class InitViewBlock extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public Object invoke(Object o, Object o1) {
                Continuation continuation = (Continuation) o1;
                InitViewBlock block = new InitViewBlock(continuation);
                Unit unit = Unit.INSTANCE;
                block.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object o) {
                ResultKt.throwOnFailure(o);
                // The parent's view setup runs inside the coroutine, on a later main-thread turn,
                // not during the outer initViews call.
                MyWorkoutDataDetailActivity.super.initViews();
                // Optionally show a toast with the number of workouts done this week
                if (MyWorkoutDataDetailActivity.this.getIntent().getBooleanExtra("TAG_SHOW_TIP", false)) {
                    MyWorkoutDataDetailActivity activity = MyWorkoutDataDetailActivity.this;
                    ConstraintLayout layout = (ConstraintLayout) activity.getCachedView(R.id.ly_root);
                    Activity activity1 = MyWorkoutDataDetailActivity.this;
                    // Calendar fields 11, 12, 13, 14 and 7 are HOUR_OF_DAY, MINUTE, SECOND,
                    // MILLISECOND and DAY_OF_WEEK. The result is midnight on the first day of the
                    // current week in the device locale, e.g. Sunday 00:00 where weeks start on
                    // Sunday.
                    Calendar instance = Calendar.getInstance();
                    instance.set(11, 0);
                    instance.clear(12);
                    instance.clear(13);
                    instance.clear(14);
                    instance.set(7, instance.getFirstDayOfWeek());
                    // Workouts recorded from the start of this week up to now.
                    List<Workout> allWorkout = WorkoutDaoUtils.getAllWorkout(instance.getTimeInMillis(),
                            System.currentTimeMillis());
                    String string;
                    if (allWorkout != null) {
                        int size = allWorkout.size();
                        // size - 1 > 0 means at least two workouts. With 3 the toast reports 3
                        // times; with 0 or 1 it falls back to the nice-start text.
                        if (size - 1 > 0) {
                            string = activity1.getString(R.string.toast_finish_x_times, "", String.valueOf(size));
                        } else {
                            string = activity1.getString(R.string.toast_nice_start);
                        }
                    } else {
                        string = null;
                    }
                    // A null list from the DAO also falls back to the nice-start text, so the
                    // toast always has a message.
                    if (string == null) {
                        string = activity1.getString(R.string.toast_nice_start);
                    }
                    ToastHelper.show(activity, layout, string, R.drawable.icon_toast_success);
                }
                return Unit.INSTANCE;
            }

            public InitViewBlock(Continuation<? super InitViewBlock> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new InitViewBlock((Continuation) continuation);
            }
        }
        // EmptyCoroutineContext adds nothing, so the block runs with the scope's Job and main
        // dispatcher.
        kotlinx.coroutines.BuildersKt.launch(this, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new InitViewBlock(null));
    }

    @Override
    public HistoryMultiAdapter createHistoryAdapter(List<HistoryItem> list) {
        // The adapter is stored before being returned, so the refresh block can reach it later.
        this.historyAdapter = new MyHistoryListAdapter(this, list);
        HistoryMultiAdapter historyMultiAdapter = this.historyAdapter;
        return historyMultiAdapter;
    }

    @Override
    public RecentAdapter createRecentAdapter(List<RecentWorkout> list) {
        // The shared dateToIndex map goes to the adapter; the adapter is stored for later
        // refreshes.
        this.recentAdapter = new MyRecentAdapter(list, this.dateToIndex);
        RecentAdapter recentAdapter = this.recentAdapter;
        return recentAdapter;
    }

    @Override
    public WorkoutImage createWorkoutImage(long j) {
        // Delegates to WorkoutScreenHelper by workout id; the image lookup itself is not shown
        // here.
        return new WorkoutImage(WorkoutScreenHelper.INSTANCE.getWorkoutImage(j));
    }

    @Override
    public String getWorkoutName(long j, int i, boolean z) {
        // The boolean z is not used; the name depends only on id j and day i.
        return WorkoutScreenHelper.INSTANCE.getDayName(this, j, i);
    }

    @Override
    public void onWorkoutSelected(long j, int i, boolean z) {
        // Workouts are opened with the "home" source when UnitConverter.isHomeWorkout says so, and
        // with "dis" otherwise.
        UnitConverter.openWorkout(this, j, i, UnitConverter.isHomeWorkout(j) ? "home" : "dis");
    }

    /**
     * Besides answering, it schedules a refresh of both lists on the main dispatcher, so the
     * notify calls run after this method has returned true.
     */
    @Override
    public boolean isHistoryItemSelectable(HistoryMultiAdapter historyMultiAdapter) {
        @DebugMetadata(c = "zalledex.armworkoutformen.armexercises.ui.activity.report.MyWorkoutDataDetailActivity$onListItemDeleted$1", f = "MyWorkoutDataDetailActivity.kt", l = {}, m = "invokeSuspend")
        final class RefreshListsBlock extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public Object invoke(Object o, Object o1) {
                Continuation continuation = (Continuation) o1;
                RefreshListsBlock block = new RefreshListsBlock(continuation);
                Unit unit = Unit.INSTANCE;
                block.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object o) {
                // Either adapter may still be null if the base class has not created it yet;
                // exceptions during notify are printed and swallowed.
                ResultKt.throwOnFailure(o);
                try {
                    RecyclerView.Adapter adapter = MyWorkoutDataDetailActivity.this.historyAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    RecyclerView.Adapter adapter1 = MyWorkoutDataDetailActivity.this.recentAdapter;
                    if (adapter1 != null) {
                        adapter1.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
            }

            public RefreshListsBlock(Continuation<? super RefreshListsBlock> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new RefreshListsBlock((Continuation) continuation);
            }
        }
        kotlinx.coroutines.BuildersKt.launch(this, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshListsBlock(null));
        return true;
    }

    @Override
    public void onRefresh() {
        // Opens MainActivity with "page" 0 instead of reloading data in place.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("page", 0);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Cancelling before super.onDestroy stops not-yet-run blocks from touching views of the
        // finishing activity.
        CoroutineScopeKt.cancel(this, null);
        super.onDestroy();
    }

    /**
     * Same caching rule as the other screens: found views are cached, missing ids return null
     * every time.
     */
    @Override
    public View getCachedView(int i) {
        Map<Integer, View> map = this.viewCache3;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
                return findViewById;
            }
            return null;
        }
        return view;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }
}
