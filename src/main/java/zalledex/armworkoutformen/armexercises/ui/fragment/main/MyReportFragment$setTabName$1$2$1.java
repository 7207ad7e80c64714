/*
 * Page-change listener built from a TabSetupTask. Its callbacks for scroll state and scroll offset
 * are empty. On page selection it reaches the report fragment through holder.parent.outer and
 * checks that it is non-null; the selected position is not used.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.main;

import androidx.viewpager.widget.ViewPager;

import app.core.base.ui.report.tabs.TabSetupTask;

import java.util.Objects;

public final class MyReportFragment$setTabName$1$2$1 implements ViewPager.OnPageChangeListener {

    public final TabSetupTask holder;

    @Override
    public void onPageScrollStateChanged(final int pState) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pPosition) {
        final MyReportFragment mFrag;
        final int mDefaultPage;
        mFrag = this.holder.parent.outer;
        mDefaultPage = MyReportFragment.DEFAULT_PAGE;
        Objects.requireNonNull(mFrag);
    }

    public MyReportFragment$setTabName$1$2$1(final TabSetupTask pHolder) {
        this.holder = pHolder;
    }

}
