/*
 * Customises the inherited "me" settings screen. The purchase row opens the premium screen with
 * the tag "me", and the rate-us row shows a rating dialog after the parent has handled the click.
 * A per-fragment map caches views found by id, and it is emptied when the view is destroyed so
 * that a recreated layout is searched again.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.main;

import android.view.View;

import app.arm.core.util.RateHelper;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.premium.PremiumActivity;

import com.zaldadex.workout.framework.feature.me.MeFragment;

import java.util.HashMap;

public final class SettingFragment extends MeFragment {

  public static final Companion Companion = new Companion();

  @Override
  public void clickPurchaseView() {
    PremiumActivity.Companion.start(requireHostActivity(), "me");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    _$_clearFindViewByIdCache();
  }

  @Override
  public void onRowClick(int v) {
    // Returns before both the parent handling and the rate dialog when the fragment is detached,
    // since both need the host activity.
    if (!isAdded()) {
      return;
    }
    super.onRowClick(v);
    if (v == R.id.me_rate_us) {
      RateHelper.showRateDialog(requireHostActivity(), null);
    }
  }

  public static final class Companion {

    private Companion() {
    }
  }

  /**
   * Stays null until the first _$_findCachedViewById call, which creates it lazily.
   */
  public HashMap viewCache10;

  @Override
  public void _$_clearFindViewByIdCache() {
    HashMap cache = this.viewCache10;
    if (cache != null) {
      cache.clear();
    }

  }

  @Override
  public View _$_findCachedViewById(int id) {
    if (this.viewCache10 == null) {
      this.viewCache10 = new HashMap();
    }

    View view = (View) this.viewCache10.get(id);
    // A stored null counts as a miss, so an id the layout lacks is searched again on every call.
    if (view == null) {
      View root = this.getView();
      // Gives null without caching when there is no view yet or any more.
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.viewCache10.put(id, view);
    }

    return view;
  }
}
