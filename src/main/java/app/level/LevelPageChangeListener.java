/*
 * Reacts when the user settles on a level page in the level pager. The chosen index is saved as
 * the body or dumbbell level, depending on the host's type position. The pager is then realigned
 * inside its RelativeLayout and the host recomputes its plan id. If the fragment is added and has
 * a day list adapter, the adapter gets the matching workout id and, after a short delay, the
 * host's day indexes. The footer is updated in every case.
 */
package app.level;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.adapter.index.IndexLevelListAdapter;

import app.settings.AppPreferences;
import app.ui2.SetNewDataRunnable;
import com.google.android.gms.internal.ads.DensityUtils;

import java.util.List;

public final class LevelPageChangeListener implements ViewPager.OnPageChangeListener {
    public final IndexTypePagesFragment host;

    public LevelPageChangeListener(IndexTypePagesFragment indexTypePagesFragment) {
        this.host = indexTypePagesFragment;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        long workoutId;
        if (this.host.getTypePos() == 1) {
            AppPreferences.INSTANCE.setIndexLevelBody(position);
        } else {
            AppPreferences.INSTANCE.setIndexLevelDumbbell(position);
        }
        IndexTypePagesFragment indexTypePagesFragment = this.host;
        // first page sticks to the left, last page to the right, the middle one is centered
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ((ViewPager) indexTypePagesFragment.findCachedView(R.id.vp_level)).getLayoutParams().width,
                ((ViewPager) indexTypePagesFragment.findCachedView(R.id.vp_level)).getLayoutParams().height);
        if (position == 0) {
            params.setMargins(DensityUtils.dpToPx(indexTypePagesFragment.getMActivity(), 15.0F), 0, 0, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (position == 2) {
            params.setMargins(0, 0, DensityUtils.dpToPx(indexTypePagesFragment.getMActivity(), 15.0F), 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            params.setMargins(0, 0, 0, 0);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        ViewPager viewPager = (ViewPager) indexTypePagesFragment.findCachedView(R.id.vp_level);
        if (viewPager != null) {
            viewPager.setLayoutParams(params);
        }
        indexTypePagesFragment.updatePageAlpha(position);
        indexTypePagesFragment.planId = indexTypePagesFragment.computePlanId();
        if (indexTypePagesFragment.isAdded()) {
            IndexLevelListAdapter adapter = indexTypePagesFragment.dayListAdapter;
            if (adapter != null) {
                RecyclerView recyclerView = (RecyclerView) indexTypePagesFragment.findCachedView(R.id.rv_day_list);
                List<Integer> list = indexTypePagesFragment.dayIndexes;
                if (indexTypePagesFragment.getTypePos() == 1) {
                    // Body plans map position 1 to 100002, position 2 to 100003 and any other
                    // position to 100001. Dumbbell plans use 100005, 100006 and 100004 the same
                    // way.
                    workoutId = position != 1 ? position != 2 ? 100001L : 100003L : 100002L;
                } else {
                    workoutId = position != 1 ? position != 2 ? 100004L : 100006L : 100005L;
                }
                adapter.setWorkoutId(workoutId);
                if (recyclerView != null) {
                    // The new list is handed over 100 ms later on the list's own message queue,
                    // not immediately.
                    recyclerView.postDelayed(new SetNewDataRunnable(adapter, list), 100L);
                }
            }
        }
        // Runs even when the fragment is not added or has no adapter.
        this.host.updateFooter();
    }
}
