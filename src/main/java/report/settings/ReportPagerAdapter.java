/*
 * Fixed two-page pager adapter: page 0 shows a DisplayOrderFragment and page 1 a DailyFragment.
 */
package report.settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.dailyreport.DailyFragment;
import app.dailyreport.DisplayOrderFragment;

public final class ReportPagerAdapter
extends FragmentPagerAdapter {
    public ReportPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new DisplayOrderFragment();
        }
        if (position == 1) {
            return new DailyFragment();
        }
        // With getCount returning 2, the pager asks only for 0 and 1; any other index also gets a
        // DisplayOrderFragment.
        return new DisplayOrderFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
