/*
 * Supplies three pages, each a new LevelHeadCardsFragment whose "level_id" argument depends on
 * levelSet and the page position.
 */
package app.ui2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.level.LevelHeadCardsFragment;

public final class LevelPagerAdapter extends FragmentPagerAdapter {
    public final long levelSet;

    @Override
    public int getCount() {
        return 3;
    }

    public LevelPagerAdapter(FragmentManager fm, long levelSet) {
        super(fm);
        this.levelSet = levelSet;
    }

    @Override
    public Fragment getItem(int position) {
        // levelSet 1 maps positions 0, 1 and 2 to 100001, 100002 and 100003; any other levelSet
        // maps them to 100004, 100005 and 100006. A position outside 0 to 2 gets the first id of
        // its set.
        long levelId = 100003;
        if (this.levelSet == 1) {
            if (position == 0) {
                levelId = 100001;
            } else if (position == 1) {
                levelId = 100002;
            } else if (position != 2) {
                levelId = 100001;
            }
        } else if (position == 0) {
            levelId = 100004;
        } else if (position == 1) {
            levelId = 100005;
        } else if (position != 2) {
            levelId = 100004;
        } else {
            levelId = 100006;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("level_id", levelId);
        Fragment fragment = new LevelHeadCardsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
