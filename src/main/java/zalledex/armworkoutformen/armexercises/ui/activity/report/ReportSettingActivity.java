/*
 * Shows report settings as two pager tabs. initViews attaches a ReportPagerAdapter to the
 * ViewPager and binds the TabLayout to it. It then relabels each tab by position and applies
 * shared tab styling. setupToolbar sets an upper-cased title and a transparent status bar.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.report;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.zaldadex.workout.base.BaseActivity;
import kotlin.NoWhenBranchMatchedException;
import locale.LocaleConfig;
import q.IntEnums;
import report.settings.ReportPagerAdapter;
import app.core.TabLayoutUtil;

import zalledex.armworkoutformen.armexercises.R;

import com.google.android.gms.internal.ads.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ReportSettingActivity extends BaseActivity {
    /**
     * Cache behind findCachedView; found views are kept for the activity's lifetime.
     */
    public Map<Integer, View> viewCache;

    public ReportSettingActivity() {
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_setting;
    }

    @Override
    public void initViews() {
        // The pager must have its adapter before setupWithViewPager, since the tabs are created
        // from the adapter's pages.
        ViewPager viewPager = (ViewPager) findCachedView(R.id.vp_report_settings);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        viewPager.setAdapter(new ReportPagerAdapter(supportFragmentManager));
        ((TabLayout) findCachedView(R.id.tab_report_settings)).setupWithViewPager((ViewPager) findCachedView(R.id.vp_report_settings));
        // Label each tab by its position: display order first, then goal
        for (int i : IntEnums.values(2)) {
            // getTabAt may return null when the adapter has fewer pages than values, and that
            // label is then skipped.
            TabLayout.Tab tab = ((TabLayout) findCachedView(R.id.tab_report_settings)).getTabAt(IntEnums.ordinal(i));
            if (tab != null) {
                int index = IntEnums.ordinal(i);
                if (index != 0) {
                    if (index != 1) {
                        // Only positions 0 and 1 have labels; any other ordinal throws, so adding
                        // a page means adding a branch here.
                        throw new NoWhenBranchMatchedException();
                    }
                    String string = getString(R.string.goal);
                    tab.setText(string);
                } else {
                    String string2 = getString(R.string.display_order);
                    tab.setText(string2);
                }
            }
        }
        // Applies the shared tab styling with the 18sp dimension as text size; the remaining flags
        // are passed through to TabLayoutUtil.
        TabLayoutUtil.configureTabsWithDefaults(this, (TabLayout) findCachedView(R.id.tab_report_settings), 0, getResources().getDimension(R.dimen.sp_18), null, false, true, 48);
    }

    @Override
    public void setupToolbar() {
        initToolbar();
        String string = getString(R.string.report_settings);
        // Upper-casing uses the app's configured locale instead of the device default, so case
        // rules match the chosen language.
        String upperCase = string.toUpperCase(LocaleConfig.currentLocale);
        setToolbarTitle(upperCase);
        StatusBarUtils.setTransparentStatusBar(this, false);
    }

    /**
     * Returns a cached view or looks it up. Only non-null lookups are cached, so a missing id
     * yields null each time.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
                return findViewById;
            }
            return null;
        }
        return view;
    }
}
