/*
 * Keeps the guide's previous, next and finish buttons in step with the ViewPager's selected page.
 * Only onPageSelected acts; both scroll callbacks are empty.
 */
package permission.guide;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cylalor.permissionguide.activity.PermissionGuideActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final PermissionGuideActivity activity;
    public final View prevButton;
    public final View finishButton;
    public final View nextButton;

    public PageChangeListener(PermissionGuideActivity activity, View prevButton, View finishButton, View nextButton) {
        this.activity = activity;
        this.prevButton = prevButton;
        this.finishButton = finishButton;
        this.nextButton = nextButton;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        // No-op
    }

    @Override
    public void onPageSelected(int pageIndex) {
        // The page total is read from getChildCount on each selection, so it follows the child
        // views the pager holds at that moment.
        int count = activity.viewPager.getChildCount();
        // Example with 3 pages: page 0 hides previous and shows next, page 1 shows previous and
        // next, and page 2 shows previous and finish while hiding next.
        if (count > 1) {
            if (pageIndex == 0) {
                prevButton.setVisibility(View.GONE);
            } else {
                prevButton.setVisibility(View.VISIBLE);
            }
            if (pageIndex == count - 1) {
                finishButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
            } else {
                finishButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
            }
        } else {
            // With one page or none, finish is the only button left visible.
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            finishButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // No-op
    }
}
