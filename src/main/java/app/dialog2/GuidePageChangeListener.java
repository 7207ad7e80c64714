/*
 * Keeps a NewUserGuideFlagView's highlighted flag in step with the ViewPager page; scroll progress
 * and scroll state are ignored.
 */
package app.dialog2;

import androidx.viewpager.widget.ViewPager;

import zalledex.armworkoutformen.armexercises.view.NewUserGuideFlagView;

public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    public final NewUserGuideFlagView view;

    public GuidePageChangeListener(NewUserGuideFlagView newUserGuideFlagView) {
        this.view = newUserGuideFlagView;
    }

    @Override
    public void onPageSelected(int position) {
        // position is the new page's zero-based index and is passed as is, so flag order must
        // match page order.
        this.view.selectFlag(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
