/*
 * Click handler that moves the guide activity's ViewPager forward one page and does nothing on the
 * last page.
 */
package permission.guide;

import android.view.View;

import com.cylalor.permissionguide.activity.PermissionGuideActivity;

public class NextPageClickListener implements View.OnClickListener {

    public final PermissionGuideActivity activity;

    public NextPageClickListener(PermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int index = activity.viewPager.getCurrentItem();
        // The bound is getChildCount, the child views the pager currently holds; with 3 children,
        // index 2 is treated as last.
        if (index < activity.viewPager.getChildCount() - 1) {
            activity.viewPager.setCurrentItem(index + 1);
        }
    }
}
