/*
 * Click handler that moves the guide activity's ViewPager back one page.
 */
package permission.guide;

import android.view.View;

import com.cylalor.permissionguide.activity.PermissionGuideActivity;

public class PrevPageClickListener implements View.OnClickListener {

    public final PermissionGuideActivity activity;

    public PrevPageClickListener(PermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int index = activity.viewPager.getCurrentItem();
        // On page 0 the click is ignored, so the index never goes below zero.
        if (index > 0) {
            activity.viewPager.setCurrentItem(index - 1);
        }
    }
}
