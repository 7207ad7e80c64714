/*
 * Home tab screen that switches between a body-weight page and a dumbbell page. initView logs a
 * "home_show" event, attaches an IndexTypePageAdapter to the view pager, wires the two header tabs
 * to TabClickListener, and then calls selectTab with the saved workout type. selectTab writes the
 * type to GoalPreferences, restyles both headers, moves the pager and posts
 * "reset_home_day_index". Header views are read through a per-id view cache, which onDestroyView
 * empties.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.main;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.core.base.ads.SplashAdHelper;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.adapter.index.IndexTypePageAdapter;
import zalledex.armworkoutformen.armexercises.view.DisableScrollViewPager;

import com.zaldadex.workout.base.BaseMainFragment;

import java.util.HashMap;

import lib.tracking.event.EventLogger;
import lib.workout.base.common.data.GoalPreferences;
import lib.workout.base.event.bus.core.EventCenter;
import lib.workout.helper.ViewUtils;

/**
 * 首页 Fragment
 */
public final class IndexFragment extends BaseMainFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Maps view ids to views already found under this fragment's root; it is created on first
     * lookup and cleared in onDestroyView.
     */
    public HashMap viewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // A missing view is looked up in the current root and stored. When there is no root yet,
        // null is returned and nothing is cached. A stored null reads back as a miss, so that id
        // is searched again on the next call.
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
        return R.layout.fragment_index;
    }

    @Override
    public void initView() {
        final Activity activity;
        activity = requireHostActivity();

        GoalPreferences aPreferences;
        aPreferences = GoalPreferences.INSTANCE;
        final long aType;
        aType = aPreferences.getWorkoutType();
        String aCurrentFrame;
        if (aType == 1L) {
            // Char plus String concatenates, so body-weight index 2 gives the frame "B3". With
            // workout type 2 and dumbbell index 0 the frame is "D1".
            aCurrentFrame = 'B' + String.valueOf(aPreferences.getBodyWeightIndex() + 1);
        } else if (aType == 2L) {
            aCurrentFrame = 'D' + String.valueOf(aPreferences.getDumbbellIndex() + 1);
        } else {
            // Any stored type other than 1 or 2 is logged as "none".
            aCurrentFrame = "none";
        }
        EventLogger.log(activity, "home_show", aCurrentFrame);

        ViewUtils.setupRootView(getRootView());
        // 初始化ViewPage
        final DisableScrollViewPager aViewPage;
        // The adapter is built on the child fragment manager, so the pages belong to this fragment
        // and not to the activity.
        aViewPage = getRootView().findViewById(R.id.viewPager);
        final FragmentManager mFragmentManager;
        mFragmentManager = getChildFragmentManager();
        final IndexTypePageAdapter aTypeAdapter;
        aTypeAdapter = new IndexTypePageAdapter(mFragmentManager);
        aViewPage.setAdapter(aTypeAdapter);


        // 初始化顶部切页
        final ConstraintLayout mLlBodyWeight;
        mLlBodyWeight = getRootView().findViewById(R.id.ly_body_weight);
        // Header position 0 maps to workout type 1 (body weight) and position 1 maps to type 2
        // (dumbbells), inside TabClickListener.
        mLlBodyWeight.setOnClickListener(new TabClickListener(0, this));

        final ConstraintLayout mLlDumbbell;
        mLlDumbbell = getRootView().findViewById(R.id.ly_dumbbells);
        mLlDumbbell.setOnClickListener(new TabClickListener(1, this));

        // pFromInit is true here, so the first display restores the saved tab without showing a
        // splash ad.
        selectTab(aPreferences.getWorkoutType(), true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        _$_clearFindViewByIdCache();
    }

    public final void selectTab(final long pType, final boolean pFromInit) {
        // Only user taps go through here. A splash ad is shown on each tab switch unless ads were
        // removed.
        if (!pFromInit) {
            final GoalPreferences aPreferences;
            aPreferences = GoalPreferences.INSTANCE;
            final boolean pbYES;
            pbYES = !aPreferences.isAdsRemoved();
            if (pbYES) {
                // 首页跳转展示 Splash
                SplashAdHelper.getInstance().show(requireHostActivity(), null);
            }
        }

        // Both headers are first reset to the unselected look, with the underline hidden, gray
        // text and the regular style. Only the chosen one is then highlighted, so the order of
        // these steps matters.
        GoalPreferences.INSTANCE.setWorkoutType(pType);
        _$_findCachedViewById(R.id.line_body_weight).setVisibility(View.INVISIBLE);
        _$_findCachedViewById(R.id.line_dumbbells).setVisibility(View.INVISIBLE);

        ((AppCompatTextView) _$_findCachedViewById(R.id.tv_body_weight)).setTextColor(ContextCompat.getColor(requireHostActivity(), R.color.gray_888));
        ((AppCompatTextView) _$_findCachedViewById(R.id.tv_dumbbells)).setTextColor(ContextCompat.getColor(requireHostActivity(), R.color.gray_888));

        ((AppCompatTextView) _$_findCachedViewById(R.id.tv_body_weight)).setTextAppearance(requireHostActivity(), R.style.challenge_text_reg);
        ((AppCompatTextView) _$_findCachedViewById(R.id.tv_dumbbells)).setTextAppearance(requireHostActivity(), R.style.challenge_text_reg);

        // Type 1 selects body weight and pager page 0. Every other value, including 0 or an
        // unknown type, selects dumbbells and page 1, and that value is still written to
        // GoalPreferences above.
        if (pType == 1L) {
            _$_findCachedViewById(R.id.line_body_weight).setVisibility(View.VISIBLE);
            ((AppCompatTextView) _$_findCachedViewById(R.id.tv_body_weight)).setTextColor(ContextCompat.getColor(requireHostActivity(), R.color.white));
            ((AppCompatTextView) _$_findCachedViewById(R.id.tv_body_weight)).setTextAppearance(requireHostActivity(), R.style.challenge_text_black);
        } else {
            _$_findCachedViewById(R.id.line_dumbbells).setVisibility(View.VISIBLE);
            ((AppCompatTextView) _$_findCachedViewById(R.id.tv_dumbbells)).setTextColor(ContextCompat.getColor(requireHostActivity(), R.color.white));
            ((AppCompatTextView) _$_findCachedViewById(R.id.tv_dumbbells)).setTextAppearance(requireHostActivity(), R.style.challenge_text_black);
        }

        ((DisableScrollViewPager) getRootView().findViewById(R.id.viewPager)).setCurrentItem(pType == 1L ? 0 : 1);
        // Posted after the pager has moved, so listeners react once the new page is current.
        EventCenter.getInstance().post("reset_home_day_index");
    }

}
