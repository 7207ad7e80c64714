/*
 * Shows a three-tab workout screen whose tab titles, pager, tab styling and starting page are all
 * set up in initViews. The titles come from a lazily built array, so the pager adapter, the tabs
 * and the analytics event for each tab position share the same order 0, 1, 2. Views are looked up
 * through getCachedView, which memoizes findViewById. RecentAdapter calls back into the activity
 * for workout names and images; here those hooks return fixed values and the other hooks do
 * nothing, and all of them can be overridden.
 */
package com.zaldadex.daily.detail.workouts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import analytics.Analytics;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import com.zaldadex.daily.detail.workouts.adapter.HistoryMultiAdapter;
import com.zaldadex.daily.detail.workouts.adapter.RecentAdapter;
import com.zaldadex.daily.view.WorkoutsViewPager;
import com.zaldadex.workout.data.model.RecentWorkout;
import com.google.android.material.tabs.TabLayout;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;

import analytics.AnalyticsHelper;

import historyitems.HistoryItem;
import historyitems.WorkoutImage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Lambda;

import app.locale.LocaleConfig;

import kotlin.LazyKt;

import app.daily.recent.TitlesPagerAdapter;

import kotlin.jvm.functions.Function0;

import androidx.core.content.res.ResourcesCompat;

public class WorkoutDataDetailActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Memo for getCachedView, keyed by view id; only lookups that found a view are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Three tab titles, built on the first getValue call, so getString runs once the activity is
     * usable rather than during field initialization.
     */
    public final Lazy tabTitles = LazyKt.lazy(new TabTitleProvider());


    @Override
    public void initViews() {
        // Logged once per initViews call, before any tab is styled.
        Analytics.logEvent(this, "count_workout_show", "");
        // One tab is added per title, so the tab count follows the title array.
        for (String title : (String[]) tabTitles.getValue()) {
            TabLayout tabLayout = (TabLayout) getCachedView(R.id.tabLayout);
            tabLayout.addTab(((TabLayout) getCachedView(R.id.tabLayout)).newTab());
        }

        WorkoutsViewPager viewPager = (WorkoutsViewPager) getCachedView(R.id.viewPager);
        FragmentManager it = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(it, "supportFragmentManager");
        // The pager adapter gets the same title array, keeping page i aligned with tab i; an
        // offscreen limit of 2 keeps up to two pages on each side of the current one, which covers
        // all three pages.
        viewPager.setAdapter(new TitlesPagerAdapter(it, ((String[]) tabTitles.getValue())));

        ((WorkoutsViewPager) getCachedView(R.id.viewPager)).setOffscreenPageLimit(2);
        ((TabLayout) getCachedView(R.id.tabLayout)).setupWithViewPager((WorkoutsViewPager) getCachedView(R.id.viewPager));

        TabLayout tabLayout = (TabLayout) getCachedView(R.id.tabLayout);
        // Only selection changes restyle a tab; reselecting the current tab leaves its style alone
        // and logs nothing.
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                applyUnselectedTabStyle(WorkoutDataDetailActivity.this, tab);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                applySelectedTabStyle(WorkoutDataDetailActivity.this, tab);
            }
        };
        tabLayout.addOnTabSelectedListener(listener); // avoid duplicated listener

        // The starting page comes from the intent and is 0, the first tab, when the extra is
        // absent; an index above 2 leaves the loop below giving all three tabs the unselected
        // style.
        int index = getIntent().getIntExtra("workout_history_detail_pager_index", 0);
        ((WorkoutsViewPager) getCachedView(R.id.viewPager)).setCurrentItem(index);
        // Styles all three tabs directly so the starting state does not depend on the listener.
        // For index 1, tab 1 gets the selected style and logs count_workout_his, while tabs 0 and
        // 2 get the unselected style.
        for (int i = 0; i < 3; i++) {
            if (i == index) {
                applySelectedTabStyle(this, ((TabLayout) getCachedView(R.id.tabLayout)).getTabAt(index));
            } else {
                applyUnselectedTabStyle(this, ((TabLayout) getCachedView(R.id.tabLayout)).getTabAt(i));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returned result posts daily_history_refresh, whatever its request or result code.
        super.onActivityResult(requestCode, resultCode, data);
        AnalyticsHelper helper = AnalyticsHelper.Companion.getInstance();
        String str = "daily_history_refresh";
        helper.post(str);
    }

    /**
     * The empty summary's start button: the main screen, opened as the recent tab's empty view
     * opens it.
     */
    public final void onSummaryClicked() {
        Intent intent = new Intent(this, zalledex.armworkoutformen.armexercises.ui.MainActivity.class);
        intent.putExtra("key_content_type", "WORKOUTS");
        startActivity(intent);
    }

    @Override
    public int getLayoutId(){
        return R.layout.activity_workout_data_detail;
    }

    @Override
    public void setupToolbar() {
        String string = getString(R.string.workouts);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.workouts)");
        // The title is uppercased with LocaleConfig.locale rather than the default locale, and it
        // is set before initToolbar runs.
        String upperCase = string.toUpperCase(LocaleConfig.locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
        setToolbarTitle(upperCase);
        initToolbar();
    }

    /**
     * Bold, main-color, single-line, ellipsized style. It also logs an event chosen by tab.getPosition(), so
     * every tab change through the listener is counted. A null tab is ignored.
     */
    public final void applySelectedTabStyle(Context context, TabLayout.Tab tab) {
        String str;
        if (tab != null) {
            // When tab.getCustomView() is null the custom layout is applied first. The lines below need tab.getCustomView()
            // non-null and holding a TextView with id text1.
            if (tab.getCustomView() == null) {
                tab.setCustomView(R.layout.custom_tab_layout_text);
            }
            View view = tab.getCustomView();
            Intrinsics.checkNotNull(view);
            View findViewById = view.findViewById(android.R.id.text1);
            TextView textView = (TextView) findViewById;
            textView.setTextColor(ContextCompat.getColor(context, R.color.daily_main_text_color));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxLines(1);
            Typeface typeface = ResourcesCompat.getFont(context, R.font.lato_regular);
            // Style 1 is Typeface.BOLD, applied on top of lato_regular; the unselected style uses
            // the plain font.
            textView.setTypeface(Typeface.create(typeface, 1));

            switch (tab.getPosition()) {
                case 0:
                    str = "count_workout_sum";
                    break;
                case 1:
                    str = "count_workout_his";
                    break;
                case 2:
                    str = "count_workout_rec";
                    break;
                default:
                    str = "";
                    break;
            }
            // Values of tab.getPosition() outside 0..2 map to the empty string and log nothing.
            if (str.length() > 0) {
                Analytics.logEvent(this, str, "");
            }
        }
    }

    /**
     * Counterpart of applySelectedTabStyle. It uses the same lazily set custom view, ellipsizing
     * and single line, but applies the sub-text color and the non-bold font and logs no event; a
     * null tab is ignored.
     */
    public final void applyUnselectedTabStyle(Context context, TabLayout.Tab tab) {
        if (tab != null) {
            if (tab.getCustomView() == null) {
                tab.setCustomView(R.layout.custom_tab_layout_text);
            }
            View view = tab.getCustomView();
            Intrinsics.checkNotNull(view);
            View findViewById = view.findViewById(android.R.id.text1);
            TextView textView = (TextView) findViewById;
            textView.setTextColor(ContextCompat.getColor(context, R.color.daily_sub_text_color));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxLines(1);
            Typeface typeface = ResourcesCompat.getFont(context, R.font.lato_regular);
            textView.setTypeface(typeface);
        }
    }

    public HistoryMultiAdapter createHistoryAdapter(List<HistoryItem> histories){
        return new HistoryMultiAdapter(this, histories);
    }

    public RecentAdapter createRecentAdapter(List<RecentWorkout> workouts){
        return new RecentAdapter(workouts);
    }

    /**
     * Returns an image built from an empty string for every id. RecentAdapter asks for one per
     * row, so overriding this decides what each recent row shows.
     */
    public WorkoutImage createWorkoutImage(long workoutId){
        return new WorkoutImage("");
    }

    /**
     * Returns the view for id i and caches it after the first successful findViewById. A missing
     * view returns null and is not cached, so the next call searches again.
     */
    public View getCachedView(int i) {
        Map<Integer, View> map = viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(Integer.valueOf(i), view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Ignores its arguments and returns the same fixed text every time; RecentAdapter shows the
     * result as each row's workout name.
     */
    public String getWorkoutName(long workoutId, int day, boolean isFemale){
        String name = "Increase Height";
        return name;
    }

    /**
     * No-op in this class, like onRefresh below.
     */
    public void onWorkoutSelected(long workoutId, int day, boolean isFemale){

    }

    /** After the recent list lost a workout; subclasses refresh their other lists. */
    public void onRecentWorkoutDeleted(RecentAdapter adapter){

    }

    public void onRefresh(){

    }

    /**
     * Returns false for every adapter.
     */
    public boolean isHistoryItemSelectable(HistoryMultiAdapter adapter) {
        return false;
    }

    /**
     * Supplies tabTitles with the report-center, history and recent strings in that order. This
     * matches positions 0 to 2 as used by the pager, the styling loop and the analytics switch in
     * applySelectedTabStyle.
     */
    final class TabTitleProvider extends Lambda<String[]> implements Function0<String[]> {
        TabTitleProvider() {
            super(0);
        }

        @Override
        public String[] invoke() {
            Objects.requireNonNull(WorkoutDataDetailActivity.this);
            return new String[]{WorkoutDataDetailActivity.this.getString(R.string.report_center_title), WorkoutDataDetailActivity.this.getString(R.string.history), WorkoutDataDetailActivity.this.getString(R.string.recent)};
        }
    }
}
