/*
 * Home screen for one workout plan: a three-page level pager above a list of the plan's days.
 * initData must run before initView. It works out the plan id from the type position and the
 * stored level, fills the day indexes and builds both adapters; initView then attaches them and
 * selects the page that matches the plan. onResume starts any pending day, dims the pages that are
 * not selected and rebuilds the completion footer, which also scrolls the list to the current day.
 * Tapping a day starts it directly or only after an ad, depending on a stored flag.
 */
package app.level;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.adapter.index.IndexLevelListAdapter;

import zalledex.armworkoutformen.armexercises.ui.adapter.index.ZoomOutPageTransformer;

import app.ads.AdManager;

import app.base.BaseFragment;

import app.config.AppConfig;

import app.listener.DialogClickListener2;

import app.settings.AppPreferences;

import app.ui2.LevelPagerAdapter;

import com.google.android.gms.internal.ads.DensityUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.internal.ads.StatusBarUtils;
import androidx.lifecycle.helper.utils.WorkoutProgressSp;
import com.cylalor.workouthelper.vo.DayVo;

import kotlin.jvm.internal.Intrinsics;

import permission.guide.UnitConverter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;

public class IndexTypePagesFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    public LevelPagerAdapter pagerAdapter;
    public IndexLevelListAdapter dayListAdapter;
    /**
     * A value of -1 means no day is waiting. onResume starts any other value through startDay,
     * which sets it back to -1.
     */
    public int pendingIndex = -1;

    /**
     * Holds its default until initData replaces it with computePlanId's result.
     */
    public long planId = 100001L;
    /**
     * Filled with 0..n-1, so a list position is also the day id that startDay passes on.
     */
    public final List<Integer> dayIndexes = new ArrayList<>();

    public static final int DEFAULT_POSITION = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_type_pages;
    }

    @Override
    public void initData() {

        planId = computePlanId();

        dayIndexes.clear();
        // Only the six known plan ids get 30 day rows; any other id gets a single row.
        int totalDays = (planId == 100001L || planId == 100002L
                || planId == 100003L || planId == 100004L
                || planId == 100005L || planId == 100006L)
                ? 30 : 1;

        for (int i = 0; i < totalDays; i++) {
            dayIndexes.add(i);
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        long typePos = getTypePos();

        // Both adapters are built here, so initView depends on initData having run first.
        dayListAdapter = new IndexLevelListAdapter(dayIndexes, planId);
        pagerAdapter = new LevelPagerAdapter(fragmentManager, typePos);
    }

    @Override
    public void initView() {
        ViewPager vp_level = (ViewPager) findCachedView(R.id.vp_level);
        RelativeLayout vp_container = (RelativeLayout) findCachedView(R.id.vp_container);

        // Keeps only the pager's width and height in fresh params, then adds a 15dp left margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(vp_level.getLayoutParams().width, vp_level.getLayoutParams().height);
        int m = DensityUtils.dpToPx(requireActivity(), 15.0F);
        params.setMargins(m, 0, 0, 0);

        // With clipping off, neighbouring pages can draw outside the pager's own bounds.
        vp_level.setClipChildren(false);
        vp_container.setClipChildren(false);
        vp_level.setLayoutParams(params);

        // A limit of 2 keeps all three pages attached, so updatePageAlpha can find each of them.
        vp_level.setOffscreenPageLimit(2);
        vp_level.setAdapter(pagerAdapter);
        vp_level.setPageTransformer(true, new ZoomOutPageTransformer());
        vp_level.setPageMargin(0);

        vp_level.addOnPageChangeListener(new LevelPageChangeListener(this));
        
        vp_container.setOnTouchListener(new LevelPagerTouchListener(this));

        // Show the page that matches the current plan
        vp_level.setCurrentItem((planId == 100001L || planId == 100004L) ? 0
                : (planId == 100002L || planId == 100005L) ? 1
                : (planId == 100003L || planId == 100006L) ? 2 : 0);

        RecyclerView rv_day_list = (RecyclerView) findCachedView(R.id.rv_day_list);
        if (rv_day_list != null) {
            rv_day_list.setAdapter(dayListAdapter);
        }
        if (dayListAdapter != null) {
            dayListAdapter.setOnItemClickListener(this);
            dayListAdapter.setOnItemChildClickListener(this);
        }
    }

    public final void updateFooter() {
        try {
            if (WorkoutProgressSp.getPlanProgress(planId) == 100) {
                // Clears existing footers first, so repeated calls never stack a second footer;
                // the clear is skipped only when the adapter exists and has no footers.
                if (!(dayListAdapter != null && dayListAdapter.getFooterLayoutCount() == 0)) {
                    if (dayListAdapter != null) {
                        dayListAdapter.removeAllFooterView();
                    }
                }
                RecyclerView rv_day_list = (RecyclerView) findCachedView(R.id.rv_day_list);
                View view = LayoutInflater.from(requireActivity()).inflate(R.layout.index_list_days_footer,
                        (ViewGroup) (rv_day_list != null ? rv_day_list.getParent() : null), false);

                int level2 =
                        (planId == 100001L || planId == 100004L) ? 0
                                : (planId == 100002L || planId == 100005L) ? 1
                                : (planId == 100003L || planId == 100006L) ? 2 : 0;

                // Second-type plans use slots 3 to 5 of the counter array; for example, level 1
                // becomes slot 4.
                level2 = UnitConverter.isSecondTypePlan(planId) ? level2 + 3 : level2;

                String sos = AppPreferences.INSTANCE.getIndex30DaysFinishedTime();

                // The stored string is a JSON array of per-slot finish counts; malformed text
                // throws and is rethrown below.
                JSONArray jsonArray = new JSONArray(sos);
                // Pads the array with zeros so the slot always exists: a stored "[2]" read at slot
                // 4 becomes [2,0,0,0,0], giving a count of 0.
                while (jsonArray.length() <= level2) {
                    jsonArray.put(0);
                }
                // A count of 0 shows the plain finished text, 1 the one-time text, and anything
                // higher the x-times text.
                int count = Integer.parseInt(jsonArray.opt(level2).toString());
                ((TextView) view.findViewById(R.id.tvFinishedSubTitle)).setText(count != 0 ?
                        (count > 1 ? getString(R.string.completely_finished_x_times, String.valueOf(count)) : getString(R.string.completely_finished_one_time, String.valueOf(count)))
                        : getString(R.string.plan_finished));

                view.findViewById(R.id.tvRestart).setOnClickListener(new DialogClickListener2(this, 2));
                if (dayListAdapter != null) {
                    dayListAdapter.addFooterView(view);
                }
            } else {
                if (dayListAdapter != null) {
                    dayListAdapter.removeAllFooterView();
                }
            }
            if (dayListAdapter != null) {
                dayListAdapter.notifyDataSetChanged();
            }

            // Flag 1 makes the scroll position come from plan progress rather than from the 0
            // passed in.
            scrollToCurrentDay(this, 0, 1, null);
        } catch (Throwable throwable) {
            // Checked exceptions such as JSONException are passed on unchanged without being
            // declared.
            throw rethrow(throwable);
        }
    }

    public static void scrollToCurrentDay(IndexTypePagesFragment indexTypePagesFragment, int position, int i, Object o) {
        // When bit 1 of i is set, the position is taken from the plan progress
        if ((i & 1) != 0) {
            Activity requireActivity = indexTypePagesFragment.requireActivity();
            long planId = indexTypePagesFragment.planId;
            ArrayList<DayVo> planData = AppConfig.getInstance().getDayList(requireActivity, planId);
            if (planData != null) {
                int size2 = planData.size();
                int progress = 0;
                int resultPos = 0;
                // Finds the last day with any progress. If days 0 to 2 are at 100 and day 3 is at
                // 40, resultPos is 3.
                while (progress < size2) {
                    if (WorkoutProgressSp.getDayProgressPercent(planId, progress) > 0) {
                        resultPos = progress;
                    }
                    progress++;
                }
                // A finished day moves the target to the next one: had day 3 been at 100,
                // resultPos would be 4.
                if (WorkoutProgressSp.getDayProgressPercent(planId, resultPos) == 100) {
                    ++resultPos;
                }

                // Finishing the last day of a 30-day plan gives 30, which is clamped to 29.
                if (resultPos >= size2) {
                    position = size2 - 1;
                } else {
                    position = resultPos;
                }
            } else {
                position = 0;
            }
        }
        RecyclerView recyclerView = (RecyclerView) indexTypePagesFragment.findCachedView(R.id.rv_day_list);
        if (recyclerView != null) {
            // Posting lets the scroll run after the layout pass queued by any earlier
            // notifyDataSetChanged.
            recyclerView.post(new ScrollToPositionTask(indexTypePagesFragment, position));
        }
    }

    public final long getTypePos() {
        // An explicit "typePos" argument takes priority, and Bundle.getLong gives 0 when the key
        // is absent; without arguments the stored guide type is used.
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getLong("typePos");
        }
        return AppPreferences.INSTANCE.getGuideAndIndexType();
    }

    public final long computePlanId() {
        // A type position of 1 picks 100001 to 100003 from the body level; any other picks 100004
        // to 100006 from the dumbbell level. A level outside 0 to 2 falls back to the first id of
        // its group.
        return getTypePos() == 1
                ? (getTypePos() == 1
                ? (AppPreferences.INSTANCE.getIndexLevelBody() == 0 ? 100001 :
                AppPreferences.INSTANCE.getIndexLevelBody() == 1 ? 100002 :
                        AppPreferences.INSTANCE.getIndexLevelBody() == 2 ? 100003 : 100001)
                : (AppPreferences.INSTANCE.getIndexLevelBody() == 0 ? 100004 :
                AppPreferences.INSTANCE.getIndexLevelBody() == 1 ? 100005 :
                        AppPreferences.INSTANCE.getIndexLevelBody() == 2 ? 100006 : 100004))
                : (getTypePos() == 1
                ? (AppPreferences.INSTANCE.getIndexLevelDumbbell() == 0 ? 100001 :
                AppPreferences.INSTANCE.getIndexLevelDumbbell() == 1 ? 100002 :
                        AppPreferences.INSTANCE.getIndexLevelDumbbell() == 2 ? 100003 : 100001)
                : (AppPreferences.INSTANCE.getIndexLevelDumbbell() == 0 ? 100004 :
                AppPreferences.INSTANCE.getIndexLevelDumbbell() == 1 ? 100005 :
                        AppPreferences.INSTANCE.getIndexLevelDumbbell() == 2 ? 100006 : 100004));

    }

    public final void startDay(int index) {
        // Throws IndexOutOfBoundsException when the position is beyond the day list.
        int dayId = (int) dayIndexes.get(index);
        // Either shows the day's info or opens the workout with source "home", then clears any
        // pending index.
        if (UnitConverter.shouldShowDayInfo(requireActivity(), planId, dayId)) {
            UnitConverter.showDayInfo(requireActivity(), planId, dayId);
        } else {
            UnitConverter.openWorkout(requireActivity(), planId, dayId, "home");
        }
        pendingIndex = -1;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // When the flag is set, the day starts at once; otherwise the ad callback receives the
        // position so the day can be started later.
        if (AppPreferences.INSTANCE.getSplashNotShowInMain()) {
            startDay(position);
        } else
            AdManager.getInstance().showAd(requireActivity(), new LevelAdBackCallback(this,position));
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (AppPreferences.INSTANCE.getSplashNotShowInMain()) {
            startDay(position);
        } else
            AdManager.getInstance().showAd(requireActivity(), new LevelAdBackRetryCallback(this,position));
    }

    @Override
    public String[] getEventNames() {
        return new String[]{"reset_home_day_index"};
    }

    @Override
    public void onEvent(String event, Object... args) {
        // Events arriving while the fragment is detached are dropped, since requireActivity would
        // throw.
        if (!isAdded()) {
            return;
        }
        if (Intrinsics.areEqual(event, "reset_home_day_index")) {
            if (dayListAdapter != null) {
                dayListAdapter.notifyDataSetChanged();
            }
            // Reads the plan id afresh, so a level changed elsewhere is taken into account; a
            // completed plan is not scrolled.
            if (WorkoutProgressSp.getPlanProgress(computePlanId()) == 100) {
                return;
            }

            scrollToCurrentDay(this, 0, 1, null);
        }
    }

    /**
     * The selected page is drawn at full opacity and the other two at half.
     */
    public final void updatePageAlpha(int currentItem) {
        ViewPager viewPager = (ViewPager) findCachedView(R.id.vp_level);
        // The loop covers exactly three pages, matching the three levels.
        for (int i = 0; i < 3; i++) {
            if (i == currentItem) {
                View child = pageChild(viewPager, i);
                if (child != null) {
                    child.setAlpha(1.0f);
                }
            } else {
                View child = pageChild(viewPager, i);
                if (child != null) {
                    child.setAlpha(0.5f);
                }
            }
        }
    }

    // Returns the pager child laid out at the given page, ranked by left edge, or null.
    public static View pageChild(ViewPager viewPager, int page) {
        // Ranks each child by how many siblings lie further left: lefts 0, 300 and 600 give ranks
        // 0, 1 and 2. When lefts are equal, the earliest child in that rank wins.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            int rank = 0;
            for (int j = 0; j < viewPager.getChildCount(); j++) {
                if (viewPager.getChildAt(j).getLeft() < child.getLeft()) {
                    rank++;
                }
            }
            if (rank == page) {
                return child;
            }
        }
        return null;
    }

    /** Cached view for findViewById(id). */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public View findCachedView(int id) {
        // Only non-null results are cached, so a lookup made before the view exists is retried
        // next time.
        View v = viewCache.get(id);
        if (v == null) {
            View root = getView();
            if (root != null) {
                v = root.findViewById(id);
                if (v != null) {
                    viewCache.put(id, v);
                }
            }
        }
        return v;
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; without this they would be returned
        // after the view is recreated.
        viewCache.clear();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // A see-through status bar with light icons over the home header.
        StatusBarUtils.setTransparentStatusBarLightIcons(requireActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingIndex != -1) {
            startDay(pendingIndex);
        }
        // The page alpha is refreshed before the footer is rebuilt, because the footer then
        // scrolls the list.
        updatePageAlpha(((ViewPager) findCachedView(R.id.vp_level)).getCurrentItem());
        updateFooter();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable escapes unchanged; the
        // RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
