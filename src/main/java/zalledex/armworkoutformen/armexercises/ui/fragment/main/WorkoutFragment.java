/*
 * Drives the main workout screen. It submits a LoadWorkoutDataTask on every resume and whenever
 * the "daily_history_refresh" event arrives. A toolbar action opens the workout settings screen,
 * and a confirmation message appears when that screen returns OK. Back presses are consumed only
 * to remove a shown MyDialogWorkoutFragment. Views are cached by id in a map that onDestroyView
 * clears.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.main;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.arm.core.ui.main.workout.LoadWorkoutDataTask;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.workout.MyDialogWorkoutFragment;
import zalledex.armworkoutformen.armexercises.ui.activity.workout.WorkoutSettingActivity;

import common.ui.widget.util.ToastUtils;

import com.zaldadex.workout.base.BaseMainFragment;
import com.zaldadex.workout.data.model.RecentWorkout;

import java.util.HashMap;
import java.util.List;

public final class WorkoutFragment extends BaseMainFragment {

  /**
   * One type per grid position, read by WorkoutFragment$initGridCard$1; a value of 666 makes that
   * item span two columns.
   */
  public List<Long> itemTypes;

  public RecentWorkout recentWorkout;

  public static final int ZERO = 0;

  public HashMap viewCache11;

  @Override
  public int getLayout() {
    return R.layout.fragment_workout;
  }

  @Override
  public void setToolbar() {
    super.setToolbar();
    this.setToolbarMenu(R.menu.menu_workout_fragment);
  }

  @Override
  public void onEvent(String event, Object... args) {
    // Drops events that arrive after detach, so no load task starts without a host.
    if (!isAdded()) {
      return;
    }
    if ("daily_history_refresh".equals(event)) {
      w0.b.a.c_2.a(this, null, new LoadWorkoutDataTask(this), 1);
    }
  }

  @Override
  public String[] listEvents() {
    // Must match the string tested in onEvent; no other event is handled.
    return new String[] { "daily_history_refresh" };
  }

  @Override
  public boolean onBackPressedSupport() {
    boolean handled = false;
    // Uses the static manager kept by MyDialogWorkoutFragment, not this fragment's own; if it is
    // null, nothing is found and the back press is not consumed.
    FragmentManager manager = MyDialogWorkoutFragment.fragmentManager;
    Fragment dialogFragment = null;
    if (manager != null) {
      dialogFragment = manager.findFragmentByTag("MyDialogWorkoutFragment");
    }

    if (dialogFragment != null) {
      FragmentManager dialogManager = MyDialogWorkoutFragment.fragmentManager;
      FragmentTransaction transaction = dialogManager != null ? dialogManager.beginTransaction() : null;
      if (transaction != null) {
        transaction.remove(dialogFragment);
      }

      if (transaction != null) {
        // Allowing state loss lets the removal go through even after the host has saved its state.
        transaction.commitAllowingStateLoss();
      }

      handled = true;
    }

    return handled;
  }

  @Override
  public boolean onMenuItemClick(MenuItem menuItem) {
    // A null item falls through to return true without any action.
    Integer itemId = menuItem != null ? menuItem.getItemId() : null;
    if (itemId != null && itemId.intValue() == R.id.action_set_workout) {
      // Request code 222 must match the check in onActivityResult.
      startActivityForResult(new Intent(requireHostActivity(), WorkoutSettingActivity.class), 222);
    }
    return true;
  }

  @Override
  public void onResume() {
    super.onResume();
    w0.b.a.c_2.a(this, null, new LoadWorkoutDataTask(this), 1);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // -1 is Activity.RESULT_OK; the message is anchored to ly_root, which the cache returns as
    // null if the view is gone.
    if (requestCode == 222 && resultCode == -1) {
      ToastUtils.showMessage(getContext(), (ConstraintLayout) this._$_findCachedViewById(R.id.ly_root), R.string.change_saved_successfully);
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    _$_clearFindViewByIdCache();
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    HashMap cache = this.viewCache11;
    if (cache != null) {
      cache.clear();
    }

  }

  @Override
  public View _$_findCachedViewById(int id) {
    if (this.viewCache11 == null) {
      this.viewCache11 = new HashMap();
    }

    View view = (View) this.viewCache11.get(id);
    // As in SettingFragment, a missing id is looked up again on each call, and nothing is cached
    // while getView() is null.
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.viewCache11.put(id, view);
    }

    return view;
  }
}
