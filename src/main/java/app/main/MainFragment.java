/*
 * Hosts four child screens in one container and switches among them from a bottom bar. initView
 * either creates the four children and loads them with loadMultipleRootFragment, or, when a
 * ChallengeFragment child already exists, collects the existing children instead. It then adds
 * four tab views in the same order as the fragments array, installs a listener that shows the
 * newly chosen child, hides the old one and records selectedTab, and selects the starting page.
 * resetToFirstTab relies on selectedTab and the filled array, so it only works after initView.
 */
package app.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import zalledex.armworkoutformen.armexercises.R;

import app.base.BaseFragment;
import app.settings.AppPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;

import app.core.workout.base.binding.ViewBindingKt;

import com.zaldadex.workout.framework.widget.BottomBar;

import kotlin.properties.ReadOnlyProperty;

import kotlin.reflect.KProperty;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.ui.tab.TabItemView;
import app.data.access.ClickDispatcher;
import app.data.access.FunctionAdapter;
import app.ads.InterstitialCache;
import app.ads.AdManager;

import locale.LocaleConfig;

import me.yokeyword.fragmentation.ISupportFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MainFragment extends BaseFragment {

    /**
     * Holds the single property reference that getBottomBar passes to the delegate's getValue.
     */
    public static final KProperty<Object>[] delegatedProps;

    public static final Companion COMPANION;

    /**
     * Tab slots 1 to 3; slot 0 always holds the ChallengeFragment. These indexes are both the
     * positions in fragments and the bottom bar positions, because tabs are added in the same
     * order.
     */
    public static final int tabWorkoutIndex;

    public static final int tabReportIndex;

    public static final int tabMeIndex;

    /**
     * Starts at 0 and is changed only by onTabChanged; resetToFirstTab hides the fragment at this
     * index.
     */
    public int selectedTab;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Looks up the bottomBar view through a delegate rather than a field set in initView.
     */
    public final ReadOnlyProperty bottomBarDelegate = ViewBindingKt.bindOptionalView(this, R.id.bottomBar);
    public BaseFragment[] fragments;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    static {
        KProperty<Object>[] kPropertyArr = new KProperty[1];
        kPropertyArr[0] = new PropertyReference1Impl(MainFragment.class, "mBottomBar", "getMBottomBar()Lcom/zaldadex/workout/framework/widget/BottomBar;", 0);
        delegatedProps = kPropertyArr;
        COMPANION = new Companion(null);
        tabWorkoutIndex = 1;
        tabReportIndex = 2;
        tabMeIndex = 3;
    }

    public final BottomBar getBottomBar() {
        return (BottomBar) this.bottomBarDelegate.getValue(this, delegatedProps[0]);
    }

    /**
     * Throws UninitializedPropertyAccessException if called before initView creates the array.
     */
    public final BaseFragment[] getFragments() {
        BaseFragment[] fragmentArray = this.fragments;
        if (fragmentArray != null) {
            return fragmentArray;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mFragments");
        throw null;
    }

    @Override // app.base.BaseFragment
    public int getLayoutId() {
        return R.layout.fragment_main_b;
    }

    @Override // app.base.BaseFragment
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Only checks that data and supportDelegate are non-null; the request and result codes are
        // ignored.
        Intrinsics.checkNotNullParameter(data, "data");
        Objects.requireNonNull(supportDelegate);
    }

    @Override // app.base.BaseFragment
    public void initView() {
        // Four slots, one per bottom bar tab.
        this.fragments = new BaseFragment[4];
        // num stays null only when there are no arguments; with arguments, Bundle.getInt gives 0
        // for a missing "page" key.
        Bundle bundle = getArguments();
        Integer num = null;
        if (bundle != null) {
            num = Integer.valueOf(bundle.getInt("page"));
        }
        // An existing ChallengeFragment child means the children survived recreation, so they are
        // collected rather than created and loaded a second time.
        ChallengeFragment challengeFragment = findChildFragment(ChallengeFragment.class);
        if (challengeFragment == null) {
            getFragments()[0] = new ChallengeFragment();
            getFragments()[tabWorkoutIndex] = new WorkoutFragment();
            getFragments()[tabReportIndex] = new ReportFragment();
            getFragments()[tabMeIndex] = new MeFragment();
            int showPosition;
            if (num == null) {
                showPosition = 0;
            } else {
                showPosition = num.intValue();
            }
            ISupportFragment[] children = new ISupportFragment[4];
            BaseFragment firstFragment = getFragments()[0];
            Intrinsics.checkNotNull(firstFragment);
            children[0] = firstFragment;
            BaseFragment workoutFragment = getFragments()[tabWorkoutIndex];
            Intrinsics.checkNotNull(workoutFragment);
            children[1] = workoutFragment;
            BaseFragment reportFragment = getFragments()[tabReportIndex];
            Intrinsics.checkNotNull(reportFragment);
            children[2] = reportFragment;
            BaseFragment meFragment = getFragments()[tabMeIndex];
            Intrinsics.checkNotNull(meFragment);
            children[3] = meFragment;
            ISupportFragment[] childrenCopy = Arrays.copyOf(children, 4);
            loadMultipleRootFragment(R.id.fl_tab_container, showPosition, childrenCopy);
        } else {
            // On this path each slot holds whatever findChildFragment returns, and the
            // checkNotNull calls in the tab listener require every slot to be non-null.
            getFragments()[0] = challengeFragment;
            getFragments()[tabWorkoutIndex] = findChildFragment(WorkoutFragment.class);
            getFragments()[tabReportIndex] = findChildFragment(ReportFragment.class);
            getFragments()[tabMeIndex] = findChildFragment(MeFragment.class);
        }
        // Each tab is built the same way: icons for both states, grey and selected text colors,
        // one font, and the title upper-cased with the app's configured locale.
        BottomBar bottomBar = getBottomBar();
        Activity planActivity = getHostActivity();
        String planTitle = getString(R.string.frag_plan);
        Intrinsics.checkNotNullExpressionValue(planTitle, "getString(R.string.frag_plan)");
        String upperCase = planTitle.toUpperCase(LocaleConfig.currentLocale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
        bottomBar.addTab(new TabItemView(planActivity, R.drawable.icon_button_plan_a, R.drawable.icon_bottom_plan_b, R.color.gray_888, R.color.select_text_color, R.font.barlow_semi_condensed_regular, upperCase, false));
        Activity workoutActivity = getHostActivity();
        String workoutTitle = getString(R.string.workout_title);
        Intrinsics.checkNotNullExpressionValue(workoutTitle, "getString(R.string.workout_title)");
        String upperCase2 = workoutTitle.toUpperCase(LocaleConfig.currentLocale);
        Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(locale)");
        bottomBar.addTab(new TabItemView(workoutActivity, R.drawable.icon_button_workout_a, R.drawable.icon_bottom_workout_b, R.color.gray_888, R.color.select_text_color, R.font.barlow_semi_condensed_regular, upperCase2, false));
        Activity reportActivity = getHostActivity();
        String reportTitle = getString(R.string.report);
        Intrinsics.checkNotNullExpressionValue(reportTitle, "getString(R.string.report)");
        String upperCase3 = reportTitle.toUpperCase(LocaleConfig.currentLocale);
        Intrinsics.checkNotNullExpressionValue(upperCase3, "this as java.lang.String).toUpperCase(locale)");
        bottomBar.addTab(new TabItemView(reportActivity, R.drawable.icon_button_report_a, R.drawable.icon_bottom_report_b, R.color.gray_888, R.color.select_text_color, R.font.barlow_semi_condensed_regular, upperCase3, false));
        Activity mineActivity = getHostActivity();
        String mineTitle = getString(R.string.mine);
        Intrinsics.checkNotNullExpressionValue(mineTitle, "getString(R.string.mine)");
        String upperCase4 = mineTitle.toUpperCase(LocaleConfig.currentLocale);
        Intrinsics.checkNotNullExpressionValue(upperCase4, "this as java.lang.String).toUpperCase(locale)");
        bottomBar.addTab(new TabItemView(mineActivity, R.drawable.icon_button_me_a, R.drawable.icon_bottom_me_b, R.color.gray_888, R.color.select_text_color, R.font.barlow_semi_condensed_regular, upperCase4, false));
        getBottomBar().setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override // com.zaldadex.workout.framework.widget.BottomBar.OnTabSelectedListener
            public void onTabChanged(int currentTab, int oldTab) {
                // Tab changes that arrive while this fragment is not attached are ignored.
                if (!MainFragment.this.isAdded()) {
                    return;
                }
                BaseFragment shownFragment = MainFragment.this.getFragments()[currentTab];
                Intrinsics.checkNotNull(shownFragment);
                BaseFragment hiddenFragment = MainFragment.this.getFragments()[oldTab];
                Intrinsics.checkNotNull(hiddenFragment);
                // Shows the new tab's fragment and hides the previous one, then records the new
                // index for resetToFirstTab.
                MainFragment.this.showHideFragment(shownFragment, hiddenFragment);
                MainFragment.this.selectedTab = currentTab;
                // The ad is skipped when the preference flag is set, but the cached interstitial
                // call below runs on every tab change.
                if (!AppPreferences.INSTANCE.getSplashNotShowInMain2()) {
                    AdManager adManager = AdManager.getInstance();
                    Activity activity = MainFragment.this.getHostActivity();
                    MainFragment mainFragment = MainFragment.this;
                    adManager.showAd(activity, new ClickDispatcher(mainFragment));
                }
                InterstitialCache.getInstance().show(MainFragment.this.getHostActivity(), FunctionAdapter.INSTANCE);
            }

            @Override // com.zaldadex.workout.framework.widget.BottomBar.OnTabSelectedListener
            public void onTabSelected(int position) {
            }

            @Override // com.zaldadex.workout.framework.widget.BottomBar.OnTabSelectedListener
            public void onTabReselected(int position) {
            }
        });
        // Uses the same page as showPosition so the highlighted tab matches the fragment loaded
        // first.
        getBottomBar().setCurrentItem(num == null ? 0 : num.intValue());
    }

    /**
     * Shows slot 0 and hides the fragment at selectedTab, then moves the bar to position 0; when
     * selectedTab is already 0, the same fragment is passed as both arguments.
     */
    public final void resetToFirstTab() {
        BaseFragment firstFragment = getFragments()[0];
        Intrinsics.checkNotNull(firstFragment);
        BaseFragment selectedFragment = getFragments()[selectedTab];
        Intrinsics.checkNotNull(selectedFragment);
        showHideFragment(firstFragment, selectedFragment);
        getBottomBar().setCurrentItem(0);
    }
}
