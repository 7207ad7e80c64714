/*
 * Bottom-bar container that hosts four child fragments: home, workout, report and settings, at
 * array indices 0 to 3. initView either creates them and loads them into R.id.fl_tab_container, or
 * recovers existing children after recreation. It then adds four BottomBar tabs in the same order
 * and starts on the "page" argument. The tab listener shows the new fragment, hides the old one
 * and records selectedTab, which showHomeTab later uses to hide the current fragment. The bottom
 * bar is read through a view-binding delegate whose KProperty is built in the static initializer.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.core.base.ads.SplashAdHelper;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.base.BaseMainFragment;
import com.zaldadex.workout.framework.widget.BottomBar;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import lib.workout.base.common.data.GoalPreferences;
import lib.workout.base.common.tab.BottomBarTab;
import lib.workout.base.util.locale.AppLocale;
import lib.workout.base.util.view.FragmentViewFinder;
import lib.workout.helper.ViewUtils;

public final class MainBFragment extends BaseMainFragment {

    public static final int WORKOUT_INDEX = 1;

    public static final int REPORT_INDEX = 2;

    public static final int SETTING_INDEX = 3;

    public static final Companion Companion;

    /**
     * Index of the fragment last shown by the tab listener; showHomeTab hides the fragment at this
     * index. It starts at 0.
     */
    public int selectedTab;

    public HashMap viewCache;

    /**
     * Bound to R.id.bottomBar in the constructor and read only through getMBottomBar.
     */
    public final ReadOnlyProperty bottomBarDelegate;

    /**
     * Holds a single property reference for "mBottomBar", passed as the KProperty argument when
     * the delegate is read.
     */
    public static final KProperty[] propertyDelegates;

    /**
     * Indexed by bottom-bar tab position, so slot order must match the order of the addItem calls.
     */
    public BaseMainFragment[] mFragments;

    public final BottomBar getMBottomBar() {
        return (BottomBar) this.bottomBarDelegate.getValue(this, propertyDelegates[0]);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * An id whose view is missing is looked up under the current root and cached. If the view is
     * not created yet, null is returned uncached.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_main_b;
    }

    @Override
    public void initView() {
        super.initView();

        // Always sized 4 to match the four tabs and the 0 to 3 index constants.
        this.mFragments = new BaseMainFragment[4];

        /* 初始 tab 的位置 */
        final Integer mIndex;
        final Bundle aBundle;

        aBundle = getArguments();
        // Bundle.getInt returns 0 for a missing key, so mIndex is null only when there are no
        // arguments at all. In either case the start tab is 0.
        mIndex = aBundle != null ? aBundle.getInt("page") : null;

        /* 首页 */
        final IndexFragment mIndexFragment;
        // A found IndexFragment means the children survived a recreation. Making new ones here
        // would add duplicates, so existing ones are reused.
        mIndexFragment = this.findChildFragment(IndexFragment.class);
        if (mIndexFragment == null) {
            final BaseMainFragment[] bArray;
            bArray = mFragments;
            bArray[0] = new IndexFragment();
            bArray[WORKOUT_INDEX] = new WorkoutFragment();
            bArray[REPORT_INDEX] = new MyReportFragment();
            bArray[SETTING_INDEX] = new SettingFragment();
            final int mCurrentPosition;
            mCurrentPosition = mIndex != null ? mIndex : 0;
            loadMultipleRootFragment(R.id.fl_tab_container,
                    mCurrentPosition,
                    bArray[0],
                    bArray[WORKOUT_INDEX],
                    bArray[REPORT_INDEX],
                    bArray[SETTING_INDEX]
            );
        } else {
            // 子 Fragment 已存在, 直接找回
            /**
             * Index
             */
            mFragments[0] = mIndexFragment;
            /**
             * Workout
             */
            mFragments[WORKOUT_INDEX] = this.findChildFragment(WorkoutFragment.class);
            /**
             * MyReport
             */
            mFragments[REPORT_INDEX] = this.findChildFragment(MyReportFragment.class);
            /**
             * Setting
             */
            mFragments[SETTING_INDEX] = this.findChildFragment(SettingFragment.class);
        }

        /* 底部 TAB */
        final BottomBar mBottomBar;
        final Activity activity;
        String string;
        String s;
        mBottomBar = getMBottomBar();
        activity = requireHostActivity();
        string = this.getString(R.string.frag_plan);
        s = string.toUpperCase(AppLocale.locale);
        // Tabs are added in array order (plan, workout, report, mine). Their labels are
        // upper-cased with AppLocale.locale so casing follows the app's chosen language.
        mBottomBar.addItem(new BottomBarTab(activity, R.drawable.icon_button_plan_a, R.drawable.icon_bottom_plan_b, R.color.gray_888, R.color.select_text_color, R.font.barlow_semi_condensed_regular, s, false));
        string = this.getString(R.string.workout_title);
        s = string.toUpperCase(AppLocale.locale);
        mBottomBar.addItem(new BottomBarTab(requireHostActivity(), R.drawable.icon_button_workout_a, R.drawable.icon_bottom_workout_b, R.color.gray_888, R.color.select_text_color, R.font.barlow_semi_condensed_regular, s, false));
        string = this.getString(R.string.report);
        s = string.toUpperCase(AppLocale.locale);
        mBottomBar.addItem(new BottomBarTab(requireHostActivity(), R.drawable.icon_button_report_a, R.drawable.icon_bottom_report_b, R.color.gray_888, R.color.select_text_color, R.font.barlow_semi_condensed_regular, s, false));
        string = this.getString(R.string.mine);
        s = string.toUpperCase(AppLocale.locale);
        mBottomBar.addItem(new BottomBarTab(requireHostActivity(), R.drawable.icon_button_me_a, R.drawable.icon_bottom_me_b, R.color.gray_888, R.color.select_text_color, R.font.barlow_semi_condensed_regular, s, false));
        this.getMBottomBar().setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {

            @Override
            public void onTabSelected(final int pCurrent, final int pOld) {
                // Ignores selections that arrive while the fragment is detached, so no child
                // transaction runs without a host.
                if (!MainBFragment.this.isAdded()) {
                    return;
                }

                final BaseMainFragment mAfterFragment;
                final BaseMainFragment[] bArray;
                bArray = MainBFragment.this.mFragments;
                // Throws if a slot is empty, for example when a child fragment was not found
                // during restore.
                mAfterFragment = Objects.requireNonNull(bArray[pCurrent]);

                final BaseMainFragment mBeforeFragment;
                final BaseMainFragment[] bAnotherArray;
                bAnotherArray = MainBFragment.this.mFragments;
                mBeforeFragment = Objects.requireNonNull(bAnotherArray[pOld]);
                MainBFragment.this.showHideFragment(mAfterFragment, mBeforeFragment);

                // Recorded after the swap so that showHomeTab hides the fragment now visible.
                MainBFragment.this.selectedTab = pCurrent;

                final boolean pbYES;
                final GoalPreferences aPreferences;
                aPreferences = GoalPreferences.INSTANCE;
                // The splash ad is shown on every tab change unless ads were removed.
                pbYES = !aPreferences.isAdsRemoved();
                if (pbYES) {
                    // 首页跳转展示 Splash
                    SplashAdHelper.getInstance().show(MainBFragment.this.requireHostActivity(), null);
                }
            }

            @Override
            public void onTabUnselected(final int pCurrent) {

            }

            @Override
            public void onTabReselected(final int pCurrent) {

            }

        });
        // Called after the listener is registered, so the initial selection goes through the same
        // listener.
        getMBottomBar().setCurrentItem(null != mIndex ? mIndex : 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * 从当前 tab 切换回到首页 tab
     */
    public final void showHomeTab() {
        // Shows fragment 0 and hides the one at selectedTab. When selectedTab is already 0, the
        // same fragment is passed as both arguments.
        final BaseMainFragment mAfterFragment;
        final BaseMainFragment[] bArray;
        bArray = mFragments;
        mAfterFragment = Objects.requireNonNull(bArray[0]);

        final BaseMainFragment mBeforeFragment;
        final BaseMainFragment[] bAnotherArray;
        bAnotherArray = mFragments;
        mBeforeFragment = Objects.requireNonNull(bAnotherArray[selectedTab]);
        showHideFragment(mAfterFragment, mBeforeFragment);

        // Moves the bar highlight to the home tab to match the fragment just shown.
        getMBottomBar().setCurrentItem(0);
    }

    static {
        // Property reference used by getMBottomBar when it reads the bottom-bar delegate.
        final KProperty[] properties = new KProperty[1];
        properties[0] = new PropertyReference1Impl(MainBFragment.class, "mBottomBar", "getMBottomBar()Lcom/zaldadex/workout/framework/widget/BottomBar;", 0);
        propertyDelegates = properties;
        Companion = new Companion(null);
    }

    /**
     * The delegate is created per instance, before any view exists; getMBottomBar reads through it
     * later.
     */
    public MainBFragment() {
        this.bottomBarDelegate = ViewUtils.bindView(R.id.bottomBar, FragmentViewFinder.INSTANCE);
    }

    /**
     * Empty holder with no members; it is created once in the static initializer.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

}
