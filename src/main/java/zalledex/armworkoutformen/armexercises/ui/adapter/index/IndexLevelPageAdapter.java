/*
 * Builds three pager pages, each a new IndexLevelHeadCardsFragment told which level to show
 * through a "level_id" argument. The id depends on both the page index and the levelType given at
 * construction.
 */
package zalledex.armworkoutformen.armexercises.ui.adapter.index;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import zalledex.armworkoutformen.armexercises.ui.fragment.index.IndexLevelHeadCardsFragment;

public final class IndexLevelPageAdapter extends FragmentPagerAdapter {
    /**
     * Only the value 1 selects the first set of level ids; any other value selects the second set.
     */
    public final long levelType;

    public IndexLevelPageAdapter(FragmentManager fragmentManager, long levelType) {
        super(fragmentManager);
        this.levelType = levelType;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return 3;
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public Fragment getItem(int i) {
        long levelId;
        // For levelType 1, pages 0, 1 and 2 get 100001, 100002 and 100003; otherwise they get
        // 100004, 100005 and 100006. An index outside 0 to 2 falls back to 100001 or 100004.
        if (this.levelType == 1) {
            if (i != 0) {
                if (i != 1) {
                    levelId = 100001;
                    if (i == 2) {
                        levelId = 100003;
                    }
                } else {
                    levelId = 100002;
                }
            } else {
                levelId = 100001;
            }
        } else if (i != 0) {
            if (i == 1) {
                levelId = 100005;
            } else if (i != 2) {
                levelId = 100004;
            } else {
                levelId = 100006;
            }
        } else {
            levelId = 100004;
        }
        // Each call creates a fresh fragment and passes the id only through its arguments bundle.
        Bundle bundle = new Bundle();
        bundle.putLong("level_id", levelId);
        IndexLevelHeadCardsFragment indexLevelHeadCardsFragment = new IndexLevelHeadCardsFragment();
        indexLevelHeadCardsFragment.setArguments(bundle);
        return indexLevelHeadCardsFragment;
    }

}
