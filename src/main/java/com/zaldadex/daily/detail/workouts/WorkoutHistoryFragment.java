/*
 * Shows workout history as rows built from stored weeks, plus a calendar fed with the days
 * returned by getWorkoutHistoryDays. Each load runs as a Function1 over an AnkoAsyncContext,
 * passed to c_2.a. The load reads from WorkoutDaoUtils, stores its result in mOriginalDataList and
 * mDataList or in a day map, then hands a follow-up action to c_2.b. initView starts the first
 * list load. A daily_history_refresh event reloads only when the end time of the newest stored
 * workout differs from the end time of the first shown one. Clicks and long presses act only on
 * item types 0 and 3.
 */
package com.zaldadex.daily.detail.workouts;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

import shared.core.base.utils.DateUtils;
import shared.core.daily.detail.workouts.DeleteWorkoutAction;
import shared.core.daily.detail.workouts.CalendarLoadAction;
import shared.core.daily.detail.workouts.HistoryRefreshAction;
import shared.core.daily.detail.workouts.HistoryRefreshFallbackAction;
import shared.core.daily.detail.workouts.WorkoutHistoryLoader;
import historyitems.HistoryItem;
import historyitems.WorkoutItem;
import historyitems.MonthItem;
import historyitems.WeekSummaryItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.daily.detail.workouts.adapter.HistoryMultiAdapter;
import com.zaldadex.daily.detail.workouts.calendar.WorkoutCalendarView;
import com.zaldadex.daily.view.DeletePop;
import com.zaldadex.workout.base.WorkoutSupportFragment;
import com.zaldadex.workout.data.model.WeekWorkoutsInfo;
import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import w0.b.a.c_2;

public class WorkoutHistoryFragment extends WorkoutSupportFragment implements
    BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener {

  public static final int DEFAULT_INDEX = 0;
  /**
   * Weeks as returned by getAllWeekInfos(null, 30). Null until LoadWeeksAction runs, and the
   * refresh compares against its first week.
   */
  public List<WeekWorkoutsInfo> mOriginalDataList;
  /**
   * Rebuilt from mOriginalDataList each time that list is reloaded, so both hold the same weeks.
   */
  public List<HistoryItem> mDataList;
  /**
   * Null until LoadWeeksAction runs. The click handlers and CalendarNavListener check for null
   * before using it.
   */
  public HistoryMultiAdapter mAdapter;
  public View rootView;
  public HashMap _$_findViewCache;

  public WorkoutHistoryFragment() {
  }

  @Override
  public int getLayout() {
    return R.layout.fragment_workout_history;
  }

  @Override
  public void initView() {
    super.initView();
    LinearLayoutManager layoutManager = new LinearLayoutManager(requireHostActivity());
    RecyclerView recyclerView = getRootView().findViewById(R.id.recyclerView);
    // Without a recyclerView in the layout, no load starts, and mAdapter and both lists stay null.
    if (recyclerView != null) {
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setNestedScrollingEnabled(false);

      c_2.a(this, null, new LoadWeeksAction(), 1);
    }
  }

  @Override
  public String[] listEvents() {
    return new String[] {"daily_history_refresh"};
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    _$_clearFindViewByIdCache();
  }

  @Override
  public void onEvent(String event, Object... args) {
    Intrinsics.checkNotNullParameter(event, "event");
    Intrinsics.checkNotNullParameter(args, "args");
    // Events that arrive while the fragment is not added are dropped before any load starts.
    if (!isAdded()) return;
    if (Intrinsics.areEqual(event, "daily_history_refresh")) {
      c_2.a(this, null, new RefreshWeeksAction(), 1);
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
    HistoryItem item = mAdapter != null ? (HistoryItem) mAdapter.getItem(position) : null;
    // Only types 0 and 3 are cast to WorkoutItem. A null item or any other type ignores the click,
    // as does a host that is not WorkoutDataDetailActivity.
    if ((item != null && item.getItemType() == 0) || (item != null && item.getItemType() == 3)) {
      Activity activity = requireHostActivity();
      if (activity instanceof WorkoutDataDetailActivity) {
        Workout workout = ((WorkoutItem) item).workout;
        ((WorkoutDataDetailActivity) activity).openWorkoutDetail(workout.getWorkoutId(),
            workout.ROW_DAY, false);
      }
    }
  }

  @Override
  public boolean onItemLongClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
    Intrinsics.checkNotNullParameter(view, "view");
    HistoryItem item = mAdapter != null ? (HistoryItem) mAdapter.getItem(position) : null;
    if (item != null) {
      if (item.getItemType() == 0 || item.getItemType() == 3) {
        // Dims the row to half alpha while DeletePop is shown. DeleteWorkoutAction receives the
        // fragment, item, position and view so it can handle the choice.
        view.setAlpha(0.5F);
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        DeletePop pop = new DeletePop(activity);
        pop.show(view, (DeletePop.OnDeleteListener) (new DeleteWorkoutAction(this, item, position, view)));
      }
    }
    // The long press is consumed for every row, even one that opened no popup.
    return true;
  }

  public final void setupCalendar(View contentView, boolean isDaily) {
    // A null contentView returns before any view is looked up.
    if (contentView == null) {
      return;
    }
    TextView tvCalendarTitle = contentView.findViewById(R.id.tvMonthTitle);
    ImageView btnLastMonth = contentView.findViewById(R.id.btnPreMonth);
    ImageView btnNextMonth = contentView.findViewById(R.id.btnNextMonth);
    WorkoutCalendarView calendarView = contentView.findViewById(R.id.calendarView);

    tvCalendarTitle.setText(DateUtils.formatMonthTitle(System.currentTimeMillis(), false, 1));
    // Both buttons use CalendarNavListener, told apart by index, and share this fragment and the
    // same calendar view.
    btnNextMonth.setOnClickListener(new CalendarNavListener(0, this, calendarView));
    btnLastMonth.setOnClickListener(new CalendarNavListener(1, this, calendarView));
    calendarView.setClickable(false);
    Typeface font = ResourcesCompat.getFont(requireHostActivity(), R.font.lato_regular);
    calendarView.setWeekTypeface(font);

    // The calendar is made non-clickable and given its week typeface before its days are loaded.
    c_2.a(this, null, new LoadCalendarDaysAction(), 1);
  }

  /**
   * Returns mOriginalDataList, or throws UninitializedPropertyAccessException while it is null,
   * for example when a refresh event arrives before the first load has stored it.
   */
  public static final List access$getMOriginalDataList$p(WorkoutHistoryFragment fragment) {
    List<WeekWorkoutsInfo> list = fragment.mOriginalDataList;
    if (list != null) {
      return list;
    }
    Intrinsics.throwUninitializedPropertyAccessException("mOriginalDataList");
    throw null;
  }

  /**
   * For each week, in order, adds one MonthItem, one WeekSummaryItem, then one WorkoutItem per
   * workout. A week with 3 workouts gives 5 rows, and only the third WorkoutItem gets true. A week
   * with no workouts still gives its two header rows.
   */
  public static final List access$buildDataList(WorkoutHistoryFragment fragment, List list) {
    List<Object> dataList = new ArrayList<>();
    for (Object element : list) {
      WeekWorkoutsInfo info = (WeekWorkoutsInfo) element;
      dataList.add(new MonthItem(info.getYearMonth()));
      dataList.add(new WeekSummaryItem(info.getWorkoutsInfo()));
      List<Workout> workouts = info.getWorkouts();
      for (int index = 0; index < workouts.size(); index++) {
        // only the last workout of a week is flagged
        if (index < workouts.size() - 1) {
          dataList.add(new WorkoutItem(workouts.get(index), false));
        } else {
          dataList.add(new WorkoutItem(workouts.get(index), true));
        }
      }
    }
    return dataList;
  }

  /**
   * Follows the same null rule as access$getMOriginalDataList$p, applied to mDataList.
   */
  public final List<HistoryItem> getDataList() {
    List<HistoryItem> list = mDataList;
    if (list != null) {
      return list;
    }
    Intrinsics.throwUninitializedPropertyAccessException("mDataList");
    throw null;
  }

  // keys are the string form of each calendar day, as the calendar view looks them up
  private HashMap<String, c.p.a.d.b> transformDaysToCalendar(List<Long> workoutDays) {
    // An empty list gives an empty map. When two days produce the same key string, HashMap.put
    // keeps the later day's object.
    HashMap<String, c.p.a.d.b> calendarMap = new HashMap<>();
    for (Long workoutDay : workoutDays) {
      long time = workoutDay;
      String key = getSchemeCalendar(DateUtils.getYear(time), DateUtils.getMonth(time),
          DateUtils.getDayOfMonth(time)).toString();
      calendarMap.put(key, getSchemeCalendar(DateUtils.getYear(time), DateUtils.getMonth(time),
          DateUtils.getDayOfMonth(time)));
    }
    return calendarMap;
  }

  private c.p.a.d.b getSchemeCalendar(int year, int month, int day) {
    // Year, month and day go unchanged into o, p and q, so the month is exactly what
    // DateUtils.getMonth returned. A new c.p.a.d.b.a is attached to each object.
    c.p.a.d.b calendar = new c.p.a.d.b();
    calendar.o = year;
    calendar.p = month;
    calendar.q = day;
    calendar.a(new c.p.a.d.b.a());
    return calendar;
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    if (_$_findViewCache != null) {
      _$_findViewCache.clear();
    }
  }

  /**
   * Checks the cache first. On a miss it searches the fragment's view and caches the result. While
   * the fragment has no view it returns null, and onDestroyView clears the cache so views from an
   * old layout are not returned.
   */
  @Override
  public View _$_findCachedViewById(int id) {
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }

    View view = (View) _$_findViewCache.get(id);
    if (view == null) {
      View fragmentView = getView();
      if (fragmentView == null) {
        return null;
      }

      view = fragmentView.findViewById(id);
      _$_findViewCache.put(id, view);
    }

    return view;
  }

  /**
   * The host WorkoutDataDetailActivity creates the adapter when it is present. Otherwise a plain
   * HistoryMultiAdapter is built over the same rows. mAdapter is set before WorkoutHistoryLoader
   * is handed to c_2.b.
   */
  final class LoadWeeksAction extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object receiver) {
      AnkoAsyncContext asyncContext = (AnkoAsyncContext) receiver;
      if (asyncContext == null) {
        Intrinsics.checkNotNullParameter(asyncContext, "$receiver");
        throw (RuntimeException) null;
      } else {

        mOriginalDataList = WorkoutDaoUtils.getAllWeekInfos(null, 30);
        // Read back through the accessor, which throws if getAllWeekInfos returned null.
        List originalDataList = WorkoutHistoryFragment.access$getMOriginalDataList$p(WorkoutHistoryFragment.this);
        mDataList = WorkoutHistoryFragment.access$buildDataList(WorkoutHistoryFragment.this, originalDataList);
        List<HistoryItem> dataList = getDataList();
        Activity activity = requireHostActivity();
        HistoryMultiAdapter adapter;
        if (activity instanceof WorkoutDataDetailActivity) {
          adapter = ((WorkoutDataDetailActivity) activity).createHistoryAdapter(dataList);
        } else {
          adapter = new HistoryMultiAdapter((FragmentActivity) activity, getDataList());
        }
        mAdapter = adapter;
        c_2.b(asyncContext, new WorkoutHistoryLoader(this));
        return Unit.INSTANCE;
      }
    }

    LoadWeeksAction() {
      super(1);
    }
  }

  final class RefreshWeeksAction extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object receiver) {
      AnkoAsyncContext asyncContext = (AnkoAsyncContext) receiver;
      if (asyncContext == null) {
        Intrinsics.checkNotNullParameter(asyncContext, "$receiver");
        throw (RuntimeException) null;
      } else {
        // With no stored workout, nothing is posted. If the newest ROW_ENDTIME equals the one
        // shown first, HistoryRefreshAction is posted without reloading. Otherwise both lists are
        // rebuilt and HistoryRefreshFallbackAction is posted, and mAdapter is not replaced here.
        Workout lastWorkout = WorkoutDaoUtils.getLastWorkout();
        if (lastWorkout != null) {
          // Throws if the first load has not yet stored mOriginalDataList.
          WeekWorkoutsInfo firstWeek = (WeekWorkoutsInfo) CollectionsKt.firstOrNull(WorkoutHistoryFragment.access$getMOriginalDataList$p(WorkoutHistoryFragment.this));
          Workout recentWorkout = firstWeek != null ? (Workout) CollectionsKt.firstOrNull(firstWeek.getWorkouts()) : null;
          if (recentWorkout != null && Intrinsics.areEqual(lastWorkout.ROW_ENDTIME, recentWorkout.ROW_ENDTIME)) {
            c_2.b(asyncContext, new HistoryRefreshAction(this));
          } else {
            mOriginalDataList = WorkoutDaoUtils.getAllWeekInfos(null, 30);
            List originalDataList = WorkoutHistoryFragment.access$getMOriginalDataList$p(WorkoutHistoryFragment.this);
            mDataList = WorkoutHistoryFragment.access$buildDataList(WorkoutHistoryFragment.this, originalDataList);
            c_2.b(asyncContext, new HistoryRefreshFallbackAction(this));
          }
        }

        return Unit.INSTANCE;
      }
    }

    RefreshWeeksAction() {
      super(1);
    }
  }

  final class LoadCalendarDaysAction extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object receiver) {
      AnkoAsyncContext asyncContext = (AnkoAsyncContext) receiver;
      if (asyncContext == null) {
        Intrinsics.checkNotNullParameter(asyncContext, "$receiver");
        throw (RuntimeException) null;
      } else {
        // The current time is taken before the days are read. It is passed to CalendarLoadAction
        // along with the map and the raw day list.
        long date = System.currentTimeMillis();
        List<Long> workoutDays = WorkoutDaoUtils.getWorkoutHistoryDays();
        HashMap valueMap = WorkoutHistoryFragment.this.transformDaysToCalendar(workoutDays);
        c_2.b(asyncContext, new CalendarLoadAction(this, valueMap, workoutDays, date));
        return Unit.INSTANCE;
      }
    }

    LoadCalendarDaysAction() {
      super(1);
    }
  }
}
