/*
 * Shows the workout history screen: a month calendar header on which days with recorded workouts
 * are marked, and a grouped list of past workouts that can be opened or deleted. initView starts
 * loading through LoadHistoryTask, and the daily_history_refresh event starts it again.
 * buildHistoryItems flattens per-week WeekWorkoutsInfo data into month, week-summary and workout
 * rows for HistoryMultiAdapter. initCalendarHeader wires the month arrows through
 * NavClickListener, which reads this fragment's adapter, and hands two header tasks to
 * w0.b.a.c_2.a. The fragment owns a StepPrefs instance, which it replaces on daily_open_step and
 * releases in onDestroy.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.reports;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.arm.workout.ui.fragment.reports.ApplyCalendarSchemesTask;
import app.arm.workout.ui.fragment.reports.CalendarHeaderTask;
import app.arm.workout.ui.fragment.reports.CalendarStepCallback;
import app.arm.workout.ui.fragment.reports.DeleteHistoryCallback;
import app.arm.workout.ui.fragment.reports.LoadHistoryTask;
import app.arm.workout.utils.StepPrefs;
import app.arm.workout.utils.WorkoutNavigator;

import zalledex.armworkoutformen.armexercises.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.daily.detail.workouts.adapter.HistoryMultiAdapter;
import com.zaldadex.daily.detail.workouts.calendar.WorkoutCalendarView;
import com.zaldadex.daily.view.DeletePop;
import com.zaldadex.workout.base.WorkoutSupportFragment;
import com.zaldadex.workout.data.model.WeekWorkoutsInfo;
import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;

import common.core.base.date.DateUtils;
import common.core.base.utils.ToastUtils;
import common.core.daily.feature.history.items.HistoryListItem;
import historyitems.MonthItem;
import common.core.daily.feature.history.items.WeekSummaryItem;
import common.core.daily.feature.history.items.WorkoutItem;
import common.widget.lib.calendar.CalendarDay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import w0.b.a.a;

public final class CalendarFragment extends WorkoutSupportFragment implements BaseQuickAdapter.OnItemLongClickListener,
        BaseQuickAdapter.OnItemClickListener {
    public static final int DEFAULT_STATE;

    public double totalCalories;

    public List<WeekWorkoutsInfo> weekWorkoutsInfos;

    public List<HistoryListItem> historyItems;

    /**
     * Read by the item click handlers and by NavClickListener, and each of them checks it for null
     * before use.
     */
    public HistoryMultiAdapter adapter;

    public View calendarHeader;

    /**
     * Set to true by initCalendarHeader, but only when it is given a non-null header view.
     */
    public boolean headerInitialized;

    /**
     * onEvent releases the previous instance before it assigns a new one, and onDestroy releases
     * the last one.
     */
    public StepPrefs stepPrefs;

    /**
     * Maps a view id to the View found for it; _$_findCachedViewById creates it lazily and
     * onDestroyView empties it.
     */
    public HashMap viewCache;

    public List<? extends Workout> workouts;

    public int workoutCount;

    public int totalTime;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Builds adapter rows in order for each week: one MonthItem, one WeekSummaryItem, then one
     * WorkoutItem per workout. A week with three workouts adds five rows: Month, Summary,
     * Workout(false), Workout(false), Workout(true). A week with no workouts still adds its month
     * and summary rows. A null or empty list gives an empty, non-null list.
     */
    public static final List buildHistoryItems(CalendarFragment fragment, List list) {
        ArrayList items = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (WeekWorkoutsInfo info : (List<WeekWorkoutsInfo>) list) {
                items.add(new MonthItem(info.getYearMonth()));
                items.add(new WeekSummaryItem(info.getWorkoutsInfo()));
                Iterator<Workout> iterator = info.getWorkouts().iterator();
                // Counts the position within the current week and restarts at 0 for each week, so
                // the comparison below finds that week's last workout.
                int index = 0;
                while (iterator.hasNext()) {
                    Workout workout = iterator.next();
                    // the last workout of a week is flagged so the list can close the group
                    if (index < info.getWorkouts().size() - 1) {
                        items.add(new WorkoutItem(workout, false));
                    } else {
                        items.add(new WorkoutItem(workout, true));
                    }
                    index++;
                }
            }
        }
        return items;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for the id if there is one; otherwise it looks the id up in the
     * fragment's current root view and stores the result. With no root view it returns null and
     * caches nothing. A lookup that finds nothing stores null, and the next call treats that as a
     * miss and searches again.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        view = view2.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), view);
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_calendar;
    }

    @Override
    public void initData() {
        // The StepPrefs made here has no callback attached; CalendarStepCallback is set only when
        // daily_open_step arrives.
        this.stepPrefs = new StepPrefs(requireHostActivity());
    }

    @Override
    public void initView() {
        // Starts the first history load; onEvent repeats the same call on daily_history_refresh.
        w0.b.a.c_2.a(this, null, new LoadHistoryTask(this), 1);
    }

    @Override
    public String[] listEvents() {
        // These are the only two event names onEvent acts on; any other event that reaches it is
        // ignored.
        return new String[]{"daily_open_step", "daily_history_refresh"};
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StepPrefs stepPrefs = this.stepPrefs;
        if (stepPrefs != null) {
            stepPrefs.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the view hierarchy that was just destroyed, so the map is
        // emptied and any later view is looked up afresh.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onEvent(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(str, "event");
        Intrinsics.checkNotNullParameter(objArr, "args");
        if (Intrinsics.areEqual(str, "daily_history_refresh")) {
            w0.b.a.c_2.a(this, null, new LoadHistoryTask(this), 1);
        } else if (Intrinsics.areEqual(str, "daily_open_step")) {
            // The old instance is released before a fresh one replaces it, so it is not left live.
            // Unlike initData, this path also attaches CalendarStepCallback.
            StepPrefs stepPrefs = this.stepPrefs;
            if (stepPrefs != null) {
                stepPrefs.release();
            }
            this.stepPrefs = new StepPrefs(requireHostActivity());
            this.stepPrefs.callback = new CalendarStepCallback(this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        HistoryMultiAdapter historyMultiAdapter = this.adapter;
        // getItem is called only when the adapter exists; a null adapter leaves the item null, and
        // the click then does nothing.
        HistoryListItem historyListItem = historyMultiAdapter != null ? (HistoryListItem) historyMultiAdapter.getItem(position) : null;
        // Only item types 0 and 3 are cast to WorkoutItem and opened; a row of any other type is
        // ignored.
        if ((historyListItem != null && historyListItem.getItemType() == 0) || (historyListItem != null && historyListItem.getItemType() == 3)) {
            Workout workout = ((WorkoutItem) historyListItem).workout;
            // Opens the workout by its id and ROW_DAY, tagged "home" when ToastUtils.isHomeWorkout
            // accepts the id and "dis" otherwise.
            WorkoutNavigator.openWorkout(requireHostActivity(), workout.getWorkoutId(), workout.ROW_DAY,
                    ToastUtils.isHomeWorkout(workout.getWorkoutId()) ? "home" : "dis");
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
        HistoryMultiAdapter historyMultiAdapter = this.adapter;
        HistoryListItem historyListItem = historyMultiAdapter != null ? (HistoryListItem) historyMultiAdapter.getItem(position) : null;
        if ((historyListItem != null && historyListItem.getItemType() == 0) || (historyListItem != null && historyListItem.getItemType() == 3)) {
            // Dims the pressed row to half opacity before the popup opens. DeleteHistoryCallback
            // receives the item, its position and this view.
            view.setAlpha(0.5f);
            new DeletePop(requireHostActivity()).show(view, new DeleteHistoryCallback(this, historyListItem, position, view));
        }
        // Returns true for every position, so the long press is consumed even on rows that open no
        // popup.
        return true;
    }

    public final void initCalendarHeader(View view, boolean refresh) {
        // A null view returns at once, so headerInitialized stays unchanged and no header task
        // starts.
        if (view == null) {
            return;
        }
        this.headerInitialized = true;
        // Hands CalendarHeaderTask, bound to this header view, to w0.b.a.c_2.a before the widgets
        // below are set up.
        w0.b.a.c_2.a(this, null, new CalendarHeaderTask(this, view), 1);
        TextView titleView = (TextView) view.findViewById(R.id.tvMonthTitle);
        ImageView btnPreMonth = (ImageView) view.findViewById(R.id.btnPreMonth);
        ImageView btnNextMonth = (ImageView) view.findViewById(R.id.btnNextMonth);
        WorkoutCalendarView calendarView = (WorkoutCalendarView) view.findViewById(R.id.calendarView);
        Intrinsics.checkNotNullExpressionValue(titleView, "tvCalendarTitle");
        // The title starts at the current month.
        titleView.setText(DateUtils.formatYearMonth(System.currentTimeMillis(), false, 1));
        // In NavClickListener, action 0 scrolls to the next month and action 1 to the previous
        // one; both then refresh this fragment's adapter.
        btnNextMonth.setOnClickListener(new NavClickListener(0, this, calendarView));
        btnPreMonth.setOnClickListener(new NavClickListener(1, this, calendarView));
        Intrinsics.checkNotNullExpressionValue(calendarView, "calendarView");
        calendarView.setClickable(false);
        calendarView.setWeekTypeface(ResourcesCompat.getFont(requireHostActivity(), R.font.barlow_semi_condensed_regular));

        // marks every day with a recorded workout on the calendar
        final class LoadWorkoutDaysTask extends Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<a<CalendarFragment>, kotlin.Unit> {
            public LoadWorkoutDaysTask() {
                super(1);
            }

            @Override
            public kotlin.Unit invoke(a<CalendarFragment> receiver) {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                // Captured before the history query and passed on to ApplyCalendarSchemesTask
                // together with the results.
                long currentTimeMillis = System.currentTimeMillis();
                List<Long> workoutHistoryDays = WorkoutDaoUtils.getWorkoutHistoryDays();
                // checkNotNullExpressionValue throws when the query returns null, so the task
                // stops here in that case.
                Intrinsics.checkNotNullExpressionValue(workoutHistoryDays, "workoutDays");
                HashMap schemes = new HashMap<>();
                for (Number number : workoutHistoryDays) {
                    long longValue = number.longValue();
                    int year = DateUtils.getYear(longValue);
                    int month = DateUtils.getMonth(longValue);
                    int day = DateUtils.getDayOfMonth(longValue);
                    CalendarDay calendarDay = new CalendarDay();
                    calendarDay.year = year;
                    calendarDay.month = month;
                    calendarDay.day = day;
                    calendarDay.addScheme(new CalendarDay.Scheme());
                    // The key is the CalendarDay's toString. Two timestamps whose strings match
                    // share a key, and the later put replaces the earlier one.
                    String key = calendarDay.toString();
                    Intrinsics.checkNotNullExpressionValue(key, "getSchemeCalendar(workou\u2026ndexOfMonth()).toString()");
                    int schemeYear = DateUtils.getYear(longValue);
                    int schemeMonth = DateUtils.getMonth(longValue);
                    int schemeDay = DateUtils.getDayOfMonth(longValue);
                    // The stored value is a second CalendarDay, built from the same timestamp and
                    // given one scheme, separate from the one used only for its key.
                    CalendarDay schemeDayValue = new CalendarDay();
                    schemeDayValue.year = schemeYear;
                    schemeDayValue.month = schemeMonth;
                    schemeDayValue.day = schemeDay;
                    schemeDayValue.addScheme(new CalendarDay.Scheme());
                    schemes.put(key, schemeDayValue);
                }
                // Hands the schemes map, the raw list of day timestamps and the start time to
                // ApplyCalendarSchemesTask through w0.b.a.c_2.b.
                w0.b.a.c_2.b(receiver, new ApplyCalendarSchemesTask(this, schemes, workoutHistoryDays, currentTimeMillis));
                return kotlin.Unit.INSTANCE;
            }
        }
        // This task starts after the CalendarHeaderTask handed over at the top of the method.
        w0.b.a.c_2.a(this, null, new LoadWorkoutDaysTask(), 1);
    }
}
