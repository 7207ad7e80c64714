/*
 * Keeps the level pager, the saved level choice and the day list in step when the user selects one
 * of the three level pages. The first callback on selection stores the page index as the
 * first-type or second-type level in GoalPreferences, depending on the fragment's page type. It
 * then re-anchors the pager inside its RelativeLayout and dims the other pages. Next it recomputes
 * the fragment's planId from that stored level and gives the matching plan id to the day-list
 * adapter. Finally it refreshes the completion footer.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.index;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.adapter.index.IndexLevelListAdapter;

import common.app.base.plan.prefs.GoalPreferences;
import common.workout.utils.TimeFormatter;

import app.arm.workout.ui.adapter.index.ListRefreshRunnable;

import java.util.List;

/**
 * Registered on the level pager by IndexTypePagesFragment.initView. Only page selection is acted
 * on; the scroll callbacks do nothing.
 */
public final class IndexTypePagesFragment$initViewPage$1 implements ViewPager.OnPageChangeListener {
    public final IndexTypePagesFragment this$0;

    public IndexTypePagesFragment$initViewPage$1(IndexTypePagesFragment indexTypePagesFragment) {
        this.this$0 = indexTypePagesFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        long j2;
        IndexTypePagesFragment indexTypePagesFragment = this.this$0;
        int defaultIndex = IndexTypePagesFragment.DEFAULT_INDEX;
        // The level must be saved before getPlanId is called further down, because getPlanId reads
        // the level back from these same preferences.
        if (indexTypePagesFragment.getPageType() == 1) {
            GoalPreferences.INSTANCE.setFirstTypeLevel(i);
        } else {
            GoalPreferences goalPreferences = GoalPreferences.INSTANCE;
            GoalPreferences.secondTypeLevelDelegate.setValue(goalPreferences, GoalPreferences.delegatedProperties[10], i);
        }
        IndexTypePagesFragment indexTypePagesFragment2 = this.this$0;
        ViewPager viewPager = (ViewPager) indexTypePagesFragment2._$_findCachedViewById(R.id.vp_level);
        int width = viewPager.getLayoutParams().width;
        ViewPager viewPager2 = (ViewPager) indexTypePagesFragment2._$_findCachedViewById(R.id.vp_level);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, viewPager2.getLayoutParams().height);
        // RelativeLayout rule 9 aligns to the parent's left edge, 11 to its right edge and 14
        // centers horizontally. Page 0 hugs the left with a 15dp left margin, page 2 hugs the
        // right with a 15dp right margin, and any other index is centered with no margin.
        if (i != 0) {
            if (i != 2) {
                layoutParams.setMargins(0, 0, 0, 0);
                layoutParams.addRule(14);
            } else {
                layoutParams.setMargins(0, 0, TimeFormatter.dpToPx(indexTypePagesFragment2.requireHostActivity(), 15.0f), 0);
                layoutParams.addRule(11);
            }
        } else {
            layoutParams.setMargins(TimeFormatter.dpToPx(indexTypePagesFragment2.requireHostActivity(), 15.0f), 0, 0, 0);
            layoutParams.addRule(9);
        }
        ViewPager viewPager3 = (ViewPager) indexTypePagesFragment2._$_findCachedViewById(R.id.vp_level);
        if (viewPager3 != null) {
            viewPager3.setLayoutParams(layoutParams);
        }
        indexTypePagesFragment2.highlightPage(i);
        IndexTypePagesFragment indexTypePagesFragment3 = this.this$0;
        // planId is shared with updateFooterView, scrollToCurrentDay and openLevel, so it must be
        // refreshed here before they run.
        indexTypePagesFragment3.planId = indexTypePagesFragment3.getPlanId();
        if (indexTypePagesFragment3.isAdded()) {
            IndexLevelListAdapter indexLevelListAdapter = indexTypePagesFragment3.listAdapter;
            if (indexLevelListAdapter != null) {
                RecyclerView recyclerView = (RecyclerView) indexTypePagesFragment3._$_findCachedViewById(R.id.rv_day_list);
                List<Integer> list = indexTypePagesFragment3.dayList;
                // This repeats getPlanId's mapping. For page type 1, pages 0, 1 and 2 give 100001,
                // 100002 and 100003. For other types they give 100004, 100005 and 100006, and an
                // out-of-range index falls back to the first id of its set.
                if (indexTypePagesFragment3.getPageType() == 1) {
                    if (i != 0) {
                        if (i != 1) {
                            j2 = i != 2 ? 100001 : 100003;
                        } else {
                            j2 = 100002;
                        }
                    } else {
                        j2 = 100001;
                    }
                } else if (i != 0) {
                    j2 = i != 1 ? i != 2 ? 100004 : 100006 : 100005;
                } else {
                    j2 = 100004;
                }
                indexLevelListAdapter.levelType = j2;
                if (recyclerView != null) {
                    // The refresh is posted 100 ms later on the list's message queue instead of
                    // running now. It is skipped when the list view is not found.
                    recyclerView.postDelayed(new ListRefreshRunnable(indexLevelListAdapter, list), 100L);
                }
            }
        }
        // Runs even when the fragment is not added or has no adapter, and recomputes the footer
        // for the newly chosen plan.
        this.this$0.updateFooterView();
    }
}
