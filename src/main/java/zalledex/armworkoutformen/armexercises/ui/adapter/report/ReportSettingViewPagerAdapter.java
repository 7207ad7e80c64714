/*
 * Provides the two report-setting pages: the display-order page first and the goal page second.
 */
package zalledex.armworkoutformen.armexercises.ui.adapter.report;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import zalledex.armworkoutformen.armexercises.ui.fragment.reports.setting.DisplayOrderFragment;
import zalledex.armworkoutformen.armexercises.ui.fragment.reports.setting.GoalFragment;

public final class ReportSettingViewPagerAdapter extends FragmentPagerAdapter {
    public ReportSettingViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return 2;
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public Fragment getItem(int i) {
        if (i == 0) {
            return new DisplayOrderFragment();
        }
        if (i == 1) {
            return new GoalFragment();
        }
        // Any other index falls back to a new DisplayOrderFragment; every call creates a fresh
        // fragment.
        return new DisplayOrderFragment();
    }
}
