/*
 * Pager adapter whose pages follow dataList: the list size is the page count, and each entry's
 * value picks the fragment class in getItem.
 */
package report.settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.calendar.CalendarFragment;
import app.calendar.DailyDataFragment;
import app.calendar.DailyHomeFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReportFragmentAdapter
extends FragmentStatePagerAdapter {
    /**
     * Assigned without copying, so the caller's later changes show up on the next
     * notifyDataSetChanged.
     */
    public List<Integer> dataList;

    public ReportFragmentAdapter(List<Integer> list, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.dataList = list;
    }

    @Override
    public int getItemPosition(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        // -2 is PagerAdapter.POSITION_NONE. After notifyDataSetChanged every existing page is
        // therefore treated as gone and rebuilt through getItem, which lets a reordered or resized
        // dataList take effect.
        return -2;
    }

    @Override
    public int getCount() {
        return this.dataList.size();
    }

    /**
     * One page per type position: 0 is daily, 6 calendar, 7 data. Any other value gives the daily
     * page.
     */
    @Override
    public Fragment getItem(int position) {
        int type = this.dataList.get(position).intValue();
        if (type == 6) {
            return new CalendarFragment();
        }
        if (type == 7) {
            return new DailyDataFragment();
        }
        return new DailyHomeFragment();
    }
}
