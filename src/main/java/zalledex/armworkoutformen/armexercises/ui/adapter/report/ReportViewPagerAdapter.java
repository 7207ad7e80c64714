/*
 * Supplies report tabs whose fragment kind is picked by the tab value at each position. As a
 * FragmentStatePagerAdapter, it keeps saved state for pages out of view.
 */
package zalledex.armworkoutformen.armexercises.ui.adapter.report;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import zalledex.armworkoutformen.armexercises.ui.fragment.reports.CalendarFragment;
import zalledex.armworkoutformen.armexercises.ui.fragment.reports.DataFragment;
import zalledex.armworkoutformen.armexercises.ui.fragment.reports.MyDailyFragment;

import java.util.List;

public final class ReportViewPagerAdapter extends FragmentStatePagerAdapter {

    public List<Integer> tabListItem;

    public ReportViewPagerAdapter(List<Integer> tabListItem, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.tabListItem = tabListItem;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return this.tabListItem.size();
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    public Fragment getItem(int i) {
        // Value 0 gives the daily page, 6 the calendar page and 7 the data page. Any other value
        // falls back to the daily page.
        int intValue = this.tabListItem.get(i).intValue();
        if (intValue == 0) {
            return new MyDailyFragment();
        }
        if (intValue == 6) {
            return new CalendarFragment();
        }
        if (intValue == 7) {
            return new DataFragment();
        }
        return new MyDailyFragment();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is dropped
        // and rebuilt from tabListItem. This lets a changed tab list take effect.
        return -2;
    }
}
