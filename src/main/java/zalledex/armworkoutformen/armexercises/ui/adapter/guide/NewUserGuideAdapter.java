/*
 * Feeds a ViewPager with pages from a fragment list supplied by the caller, one page per entry, in
 * list order.
 */
package zalledex.armworkoutformen.armexercises.ui.adapter.guide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class NewUserGuideAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public NewUserGuideAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is held by reference, and getCount and getItem read it on each call.
        this.fragments = fragments;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return this.fragments.size();
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }
}
