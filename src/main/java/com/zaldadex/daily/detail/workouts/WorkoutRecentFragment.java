/*
 * Shows recently done workouts, with mDataList as the list that the actions share. When the view
 * is set up, LoadRecentAction reads that list. A daily_history_refresh event runs
 * RefreshRecentAction, and a confirmed long-press delete runs DeleteRecentAction. Each of these
 * hands a follow-up action to c_2.b. A click opens the workout detail through the host
 * WorkoutDataDetailActivity.
 */
package com.zaldadex.daily.detail.workouts;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

import shared.core.daily.detail.workouts.RecentDeleteRefreshAction;
import shared.core.daily.detail.workouts.RecentLoadAction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.daily.detail.workouts.adapter.RecentAdapter;
import com.zaldadex.daily.view.DeletePop;
import com.zaldadex.workout.base.WorkoutSupportFragment;
import com.zaldadex.workout.data.model.RecentWorkout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.RecentRefreshAction;

import w0.b.a.c_2;

public final class WorkoutRecentFragment extends WorkoutSupportFragment implements
    BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener {

  public static final int DEFAULT_INDEX = 0;
  /**
   * Stored by LoadRecentAction, replaced by RefreshRecentAction when the newest entry changed, and
   * edited in place by DeleteRecentAction. Null before the first load.
   */
  public List<RecentWorkout> mDataList;
  /**
   * Checked for null before each item lookup in the click handlers.
   */
  public RecentAdapter mAdapter;
  public HashMap _$_findViewCache;

  @Override
  public int getLayout() {
    return R.layout.fragment_workout_recent;
  }

  @Override
  public void initView() {
    super.initView();
    RecyclerView recyclerView = getRootView().findViewById(R.id.recyclerView);
    // Without a recyclerView in the layout, nothing is loaded.
    if (recyclerView != null) {
      recyclerView.setLayoutManager(new LinearLayoutManager(this.requireHostActivity()));

      c_2.a(this, null, new LoadRecentAction(), 1);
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
    if (!isAdded()) return;
    if (Intrinsics.areEqual(event, "daily_history_refresh")) {
      c_2.a(this, null, new RefreshRecentAction(), 1);
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
    // No adapter, or no item at the position, means the click does nothing. This list passes true
    // where the history list passes false.
    RecentWorkout item = mAdapter != null ? (RecentWorkout) mAdapter.getItem(position) : null;
    if (item != null) {
      Activity activity = requireHostActivity();
      if (activity instanceof WorkoutDataDetailActivity) {
        Long workoutId = item.getWorkoutId();
        // workoutId is a boxed Long and is checked non-null before it is unboxed for
        // openWorkoutDetail.
        Intrinsics.checkNotNullExpressionValue(workoutId, "item.workoutId");
        ((WorkoutDataDetailActivity) activity).openWorkoutDetail(workoutId, item.getDay(), true);
      }
    }
  }

  @Override
  public boolean onItemLongClick(BaseQuickAdapter<?, ?> baseQuickAdapter,
      final View view, final int position) {
    Intrinsics.checkNotNullParameter(view, "view");
    // item, view and position are final so the anonymous listener below can capture them.
    final RecentWorkout item = mAdapter != null ? (RecentWorkout) mAdapter.getItem(position) : null;
    if (item != null) {
      view.setAlpha(0.5F);
      FragmentActivity activity = this.getActivity();
      Intrinsics.checkNotNull(activity);
      DeletePop pop = new DeletePop(activity);
      pop.show(view, (DeletePop.OnDeleteListener) (new DeletePop.OnDeleteListener() {
        @Override
        public void onCancel() {
          // Cancel restores the full alpha that the long press dimmed.
          view.setAlpha(1.0F);
        }

        @Override
        public void onDelete() {
          // Inside the anonymous class, this refers to the OnDeleteListener, not the fragment, and
          // that listener is what c_2.a receives.
          c_2.a(this, null, new DeleteRecentAction(position, item), 1);
        }
      }));
    }


    // Consumes every long press, including one on a row with no item.
    return true;
  }

  /**
   * Returns mDataList, or throws UninitializedPropertyAccessException while it is null.
   * DeleteRecentAction reaches the list through here.
   */
  public static final List access$getMDataList$p(WorkoutRecentFragment fragment) {
    List<RecentWorkout> dataList = fragment.mDataList;
    if (dataList != null) {
      return dataList;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("mDataList");
      throw (RuntimeException) null;
    }
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }

  @Override
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    Object view = this._$_findViewCache.get(id);
    Object result;
    if (view == null) {
      View fragmentView = this.getView();
      if (fragmentView == null) {
        result = null;
        return (View) result;
      }

      view = fragmentView.findViewById(id);
      this._$_findViewCache.put(id, view);
    }

    result = view;
    return (View) result;
  }

  /**
   * Before mDataList is loaded, the list is loaded here. If the stored latest
   * last-time equals the shown one, RecentRefreshAction(0) is posted without reloading. Otherwise
   * the list is reloaded first and RecentRefreshAction(1) is posted. Nothing happens when no
   * recent workout is stored.
   */
  final class RefreshRecentAction extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object receiver) {
      AnkoAsyncContext asyncContext = (AnkoAsyncContext) receiver;
      if (asyncContext == null) {
        Intrinsics.checkNotNullParameter(asyncContext, "$receiver");
        throw (RuntimeException) null;
      } else {
        RecentWorkout lastRecentWorkout = WorkoutDaoUtils.getLastRecentWorkout();
        if (lastRecentWorkout != null) {
          // mDataList is read directly here rather than through the accessor. A null or empty list
          // therefore falls to the reload branch instead of throwing.
          RecentWorkout shownFirst = mDataList != null ? (RecentWorkout) CollectionsKt.firstOrNull(mDataList) : null;
          Object shownLastTime = shownFirst != null ? shownFirst.getLastTime() : null;
          Object latestLastTime = lastRecentWorkout.getLastTime();
          // Intrinsics.areEqual treats two null last-times as equal, so such a pair also skips the
          // reload.
          if (shownFirst != null && Intrinsics.areEqual(shownLastTime, latestLastTime)) {
            c_2.b(asyncContext, new RecentRefreshAction(0, this));
          } else {
            mDataList = WorkoutDaoUtils.getRecentWorkouts();
            c_2.b(asyncContext, new RecentRefreshAction(1, this));
          }
        }

        return Unit.INSTANCE;
      }
    }

    RefreshRecentAction() {
      super(1);
    }
  }

  final class LoadRecentAction extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object receiver) {
      AnkoAsyncContext asyncContext = (AnkoAsyncContext) receiver;
      if (asyncContext == null) {
        Intrinsics.checkNotNullParameter(asyncContext, "$receiver");
        throw (RuntimeException) null;
      } else {
        WorkoutRecentFragment fragment = WorkoutRecentFragment.this;
        List recentWorkouts = WorkoutDaoUtils.getRecentWorkouts();
        // A null result from getRecentWorkouts throws here instead of leaving mDataList null.
        Intrinsics.checkNotNullExpressionValue(recentWorkouts, "WorkoutDaoUtils.getRecentWorkouts()");
        fragment.mDataList = recentWorkouts;
        c_2.b(asyncContext, new RecentLoadAction(this));
        return Unit.INSTANCE;
      }
    }

    LoadRecentAction() {
      super(1);
    }
  }

  final class DeleteRecentAction extends Lambda implements Function1 {
    private final int position;
    private final RecentWorkout item;

    @Override
    public final Object invoke(Object receiver) {
      AnkoAsyncContext asyncContext = (AnkoAsyncContext) receiver;
      if (asyncContext == null) {
        Intrinsics.checkNotNullParameter(asyncContext, "$receiver");
        throw (RuntimeException) null;
      } else {
        // The row is removed from the in-memory list as the item captured at long-press time and
        // from storage by workoutId, both before RecentDeleteRefreshAction.
        WorkoutRecentFragment.access$getMDataList$p(WorkoutRecentFragment.this).remove(item);
        // The id is checked after the in-memory removal. A null id therefore throws with the row
        // already gone from mDataList and still in storage.
        Long workoutId = item.getWorkoutId();
        Intrinsics.checkNotNullExpressionValue(workoutId, "item.workoutId");
        WorkoutDaoUtils.deleteRecentWorkout(workoutId);
        c_2.b(asyncContext, new RecentDeleteRefreshAction(this));
        return Unit.INSTANCE;
      }
    }

    DeleteRecentAction(int position, RecentWorkout item) {
      super(1);
      this.position = position;
      this.item = item;
    }
  }
}
