/*
 * Drives a home screen with two header tabs over a view pager. initView logs a "home_show" event,
 * attaches the pager adapter and both header click listeners, then calls updateChallengeTab with
 * the stored tab type and skipAd set to true. updateChallengeTab may show an ad, saves the chosen
 * type, restyles both headers so only the chosen one is highlighted, and moves the pager to the
 * matching page. Header views are looked up through findCachedView, whose map is emptied in
 * onDestroyView and clearViewCache so views from a destroyed hierarchy are not reused.
 */
package app.main;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.view.DisableScrollViewPager;

import app.base.BaseFragment;
import app.dialog.ActionClickListener;
import app.dialog.FeedbackClickListener;

import com.google.android.gms.internal.ads.StatusBarUtils;

import app.ads.AdManager;

import java.util.LinkedHashMap;
import java.util.Map;

import app.settings.AppPreferences;

import text.TextSymbols;

import analytics.Analytics;

import androidx.core.content.ContextCompat;

import app.ui2.TypePagerAdapter;

import analytics.AnalyticsHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeFragment extends BaseFragment {
    /**
     * Maps view ids to views already found; it is filled only by findCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public static final int defaultTabIndex = 0;
    public static final int DEFAULT_STATE = 0;

    @Override // app.base.BaseFragment
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override // app.base.BaseFragment
    public void initView() {
        Activity context = getHostActivity();
        Intrinsics.checkNotNullParameter(context, "context");
        AppPreferences companion = AppPreferences.INSTANCE;
        long guideAndIndexType2 = companion.getGuideAndIndexType2();
        // The detail stays "none" unless the stored type is 1 or 2. Type 1 builds 'B' followed by
        // the body level plus one, so a stored level of 0 gives "B1"; type 2 builds the same way
        // from 'D' and the dumbbell level.
        String currentIndexDetailInfo = "none";
        if (guideAndIndexType2 == 1) {
            currentIndexDetailInfo = TextSymbols.builderOf('B').append(companion.getIndexLevelBody2() + 1).toString();
        } else if (guideAndIndexType2 == 2) {
            currentIndexDetailInfo = TextSymbols.builderOf('D').append(companion.getIndexLevelDumbbell2() + 1).toString();
        }
        Intrinsics.checkNotNullParameter(currentIndexDetailInfo, "detail");
        Analytics.logEvent(context, "home_show", currentIndexDetailInfo);

        StatusBarUtils.moveViewBelowStatusBar(getRootView());
        ((DisableScrollViewPager) getRootView().findViewById(R.id.viewPager)).setAdapter(new TypePagerAdapter(getChildFragmentManager()));
        ((ConstraintLayout) getRootView().findViewById(R.id.ly_body_weight)).setOnClickListener(new FeedbackClickListener(this, 1));
        ((ConstraintLayout) getRootView().findViewById(R.id.ly_dumbbells)).setOnClickListener(new ActionClickListener(this, 1));
        // skipAd is true here, so building the view never triggers an ad.
        updateChallengeTab(companion.getGuideAndIndexType2(), true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override // app.base.BaseFragment
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Returns the cached view if present; otherwise it searches getView() and caches only a
     * non-null hit. It returns null when the fragment has no view or the id is absent, and
     * updateChallengeTab dereferences the result directly, so that method needs the view to exist.
     */
    public View findCachedView(int view_id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(view_id));
        if (view == null) {
            View view2 = getView();
            if (view2 != null && (view = view2.findViewById(view_id)) != null) {
                map.put(Integer.valueOf(view_id), view);
                return view;
            }
            return null;
        }
        return view;
    }

    /**
     * The name the header click listeners use for updateChallengeTab.
     */
    public final void onOptionSelected(long tabId, boolean skipAd) {
        updateChallengeTab(tabId, skipAd);
    }

    public final void updateChallengeTab(long tabId, boolean skipAd) {
        // An ad is requested only when the caller did not ask to skip it and the preference flag
        // is false; MultiCallback receives the load result for this fragment.
        if (!skipAd && !AppPreferences.INSTANCE.getSplashNotShowInMain2()) {
            AdManager.getInstance().showAd(getHostActivity(), new MultiCallback(this));
        }
        AppPreferences.INSTANCE.setGuideAndIndexType(tabId);
        // Both underlines are hidden (4 is View.INVISIBLE, which keeps their space) and both
        // labels are reset to grey regular text first, so after the branch below exactly one tab
        // looks selected.
        findCachedView(R.id.line_body_weight).setVisibility(4);
        findCachedView(R.id.line_dumbbells).setVisibility(4);
        ((AppCompatTextView) findCachedView(R.id.tv_body_weight)).setTextColor(ContextCompat.getColor(getHostActivity(), R.color.gray_888));
        ((AppCompatTextView) findCachedView(R.id.tv_dumbbells)).setTextColor(ContextCompat.getColor(getHostActivity(), R.color.gray_888));
        ((AppCompatTextView) findCachedView(R.id.tv_body_weight)).setTextAppearance(getHostActivity(), R.style.challenge_text_reg);
        ((AppCompatTextView) findCachedView(R.id.tv_dumbbells)).setTextAppearance(getHostActivity(), R.style.challenge_text_reg);
        // Any tabId other than 1, including 0, falls to the dumbbell branch.
        if (tabId == 1) {
            findCachedView(R.id.line_body_weight).setVisibility(0);
            ((AppCompatTextView) findCachedView(R.id.tv_body_weight)).setTextColor(ContextCompat.getColor(getHostActivity(), R.color.white));
            ((AppCompatTextView) findCachedView(R.id.tv_body_weight)).setTextAppearance(getHostActivity(), R.style.challenge_text_black);
        } else {
            findCachedView(R.id.line_dumbbells).setVisibility(0);
            ((AppCompatTextView) findCachedView(R.id.tv_dumbbells)).setTextColor(ContextCompat.getColor(getHostActivity(), R.color.white));
            ((AppCompatTextView) findCachedView(R.id.tv_dumbbells)).setTextAppearance(getHostActivity(), R.style.challenge_text_black);
        }
        ViewPager viewPager = (DisableScrollViewPager) getRootView().findViewById(R.id.viewPager);
        // Tab id 1 maps to pager page 0, and every other id maps to page 1.
        viewPager.setCurrentItem(tabId == 1 ? 0 : 1);
        AnalyticsHelper.Companion.getInstance().post("reset_home_day_index");
    }
}
