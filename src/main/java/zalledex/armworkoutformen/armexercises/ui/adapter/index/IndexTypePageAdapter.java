/*
 * Builds the two pages of a pager, each a new IndexTypePagesFragment told its type through a
 * "typePos" argument.
 */
package zalledex.armworkoutformen.armexercises.ui.adapter.index;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import zalledex.armworkoutformen.armexercises.ui.fragment.index.IndexTypePagesFragment;

public final class IndexTypePageAdapter extends FragmentPagerAdapter {
    public final int pageCount;

    public IndexTypePageAdapter(FragmentManager fm) {
        super(fm);
        // Fixed at two, matching the two typePos values that getItem hands out.
        this.pageCount = 2;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return this.pageCount;
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public Fragment getItem(int i) {
        long typePos;
        // Page 0 gets typePos 1 and every other index gets 2, so the types are numbered from 1.
        if (i == 0) {
            typePos = 1;
        } else {
            typePos = 2;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("typePos", typePos);
        IndexTypePagesFragment indexTypePagesFragment = new IndexTypePagesFragment();
        indexTypePagesFragment.setArguments(bundle);
        return indexTypePagesFragment;
    }
}
