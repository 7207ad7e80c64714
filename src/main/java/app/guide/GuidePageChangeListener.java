/*
 * Reacts to page selection in the guide's view pager. It shows the back arrow on every page except
 * the first, lets the activity update its next button for the new position, and logs one analytics
 * event for each page shown. Pages 0 to 4 map to the focus, frequency, equipment, weight and
 * height events; any other position logs nothing. Scroll callbacks are ignored.
 */
package app.guide;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideActivity;

import analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    public final NewUserGuideActivity activity;

    public GuidePageChangeListener(NewUserGuideActivity newUserGuideActivity) {
        this.activity = newUserGuideActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Visibility 0 is VISIBLE. 4 is INVISIBLE, which keeps the arrow's space in the layout, so
        // the header does not shift on page 0.
        if (position != 0) {
            ((ImageView) this.activity.findViewCached(R.id.iv_back)).setVisibility(0);
        } else {
            ((ImageView) this.activity.findViewCached(R.id.iv_back)).setVisibility(4);
        }
        NewUserGuideActivity activity = this.activity;
        int i = NewUserGuideActivity.INITIAL_PAGE;
        // Called on every selection and before any logging, including positions that have no
        // event.
        activity.updateNextButton(position);
        // The nested checks act as a switch on position: for example, position 3 fails the first
        // three tests and logs guide_weight_show.
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        if (position == 4) {
                            NewUserGuideActivity context = this.activity;
                            Intrinsics.checkNotNullParameter(context, "context");
                            Analytics.logEvent(context, "guide_height_show", "");
                            return;
                        }
                        // Positions of 5 or more, or below 0, reach here and log nothing.
                        return;
                    }
                    NewUserGuideActivity context = this.activity;
                    Intrinsics.checkNotNullParameter(context, "context");
                    Analytics.logEvent(context, "guide_weight_show", "");
                    return;
                }
                NewUserGuideActivity context = this.activity;
                Intrinsics.checkNotNullParameter(context, "context");
                Analytics.logEvent(context, "guide_equip_show", "");
                return;
            }
            NewUserGuideActivity context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            Analytics.logEvent(context, "guide_freq_show", "");
            return;
        }
        NewUserGuideActivity context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        Analytics.logEvent(context, "guide_focus_show", "");
    }

}
