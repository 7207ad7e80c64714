/*
 * Backs the summary page. When the view is set up, LoadSummaryAction reads simple week infos into
 * weekInfos, and each daily_summary_refresh event reads them again through RefreshSummaryAction.
 * Both hand a follow-up action to c_2.b. loadLatestWeek takes the last week of that list and
 * starts LatestWeekAction for it.
 */
package com.zaldadex.daily.detail.workouts;

import android.view.View;

import zalledex.armworkoutformen.armexercises.R;

import shared.core.daily.detail.workouts.LatestWeekAction;
import shared.core.daily.detail.workouts.SummaryLoadAction;
import shared.core.daily.detail.workouts.SummaryRefreshAction;

import com.zaldadex.daily.detail.workouts.adapter.SummaryAdapter;
import com.zaldadex.workout.base.WorkoutSupportFragment;
import com.zaldadex.workout.data.model.WeekWorkoutsInfo;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

import kotlin.jvm.internal.Intrinsics;

import w0.b.a.c_2;

public final class WorkoutSummaryFragment extends WorkoutSupportFragment {


  public static final int DEFAULT_INDEX = 0;
  /**
   * Null until the first load. Both actions read it with getAllSimpleWeekInfos(null, 5), and
   * loadLatestWeek reads it too.
   */
  public List<WeekWorkoutsInfo> weekInfos;
  public SummaryAdapter adapter;
  public HashMap cachedViews;

  @Override
  public int getLayout() {
    return R.layout.fragment_workout_summary;
  }

  @Override
  public void initView() {
    super.initView();
    c_2.a(this, null, new LoadSummaryAction(), 1);
  }

  @Override
  public String[] listEvents() {
    return new String[] {"daily_summary_refresh"};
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
    // Events that arrive while the fragment is not added are dropped, so no read starts.
    if (!isAdded()) return;
    if (Intrinsics.areEqual(event, "daily_summary_refresh")) {
      c_2.a(this, null, new RefreshSummaryAction(), 1);
    }
  }

  /**
   * Does nothing while weekInfos is unset. It takes the last element, so 5 weeks give index 4. An
   * empty list is skipped as well.
   */
  public static final void loadLatestWeek(WorkoutSummaryFragment fragment) {
    // The field is read at call time, so it holds whichever list the load or the refresh stored
    // last.
    List<WeekWorkoutsInfo> weekInfos = fragment.weekInfos;
    if (weekInfos != null && !weekInfos.isEmpty()) {
      WeekWorkoutsInfo latestWeek = (WeekWorkoutsInfo) weekInfos.get(weekInfos.size() - 1);
      c_2.a(fragment, null, new LatestWeekAction(latestWeek, fragment), 1);
    }
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    if (this.cachedViews != null) {
      this.cachedViews.clear();
    }
  }

  @Override
  public View _$_findCachedViewById(int id) {
    if (this.cachedViews == null) {
      this.cachedViews = new HashMap();
    }

    Object view = this.cachedViews.get(id);
    Object result;
    if (view == null) {
      View fragmentView = this.getView();
      if (fragmentView == null) {
        result = null;
        return (View) result;
      }

      view = fragmentView.findViewById(id);
      this.cachedViews.put(id, view);
    }

    result = view;
    return (View) result;
  }

  final class LoadSummaryAction extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object receiver) {
      AnkoAsyncContext asyncContext = (AnkoAsyncContext) receiver;
      if (asyncContext == null) {
        Intrinsics.checkNotNullParameter(asyncContext, "$receiver");
        throw (RuntimeException) null;
      } else {
        // Only the field is set here. SummaryLoadAction receives just this action, while
        // SummaryRefreshAction is also handed the list.
        weekInfos = WorkoutDaoUtils.getAllSimpleWeekInfos(null, 5);
        c_2.b(asyncContext, new SummaryLoadAction(this));
        return Unit.INSTANCE;
      }
    }

    LoadSummaryAction() {
      super(1);
    }
  }

  final class RefreshSummaryAction extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object receiver) {
      AnkoAsyncContext asyncContext = (AnkoAsyncContext) receiver;
      if (asyncContext == null) {
        Intrinsics.checkNotNullParameter(asyncContext, "$receiver");
        throw (RuntimeException) null;
      } else {
        // The refreshed weeks are stored in weekInfos too, so loadLatestWeek goes on from them.
        List data = WorkoutDaoUtils.getAllSimpleWeekInfos(null, 5);
        weekInfos = data;
        c_2.b(asyncContext, new SummaryRefreshAction(this, data));
        return Unit.INSTANCE;
      }
    }

    RefreshSummaryAction() {
      super(1);
    }
  }
}
