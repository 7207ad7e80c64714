/*
 * Home-screen fragment that pairs a three-page level pager with a list of plan days. initData
 * builds the day list and adapters from a plan id chosen by the page type and the saved level.
 * initView wires the pager, its page-change listener and the list. A page change then updates the
 * shared planId, and updateFooterView adds or removes a completion footer and scrolls to the
 * current day. Tapping a day may show a splash ad first. In that case the tapped position is
 * parked in pendingPosition and opened in onResume; otherwise openLevel starts or resumes that day
 * right away.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.index;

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
import zalledex.armworkoutformen.armexercises.ui.adapter.index.IndexLevelPageAdapter;
import zalledex.armworkoutformen.armexercises.ui.adapter.index.ZoomOutPageTransformer;

import common.ads.core.splash.helper.SplashAdHelper;
import common.app.base.plan.PlanHelper;
import common.app.base.plan.prefs.GoalPreferences;
import common.app.ui.NumberFormatter;
import common.workout.helper.ActivityTracker;
import common.workout.helper.data.DayLoader;
import common.workout.helper.progress.ProgressCalculator;
import common.workout.utils.TimeFormatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.workout.base.WorkoutSupportFragment;
import com.cytevex.widget.CustomAlertDialog;
import com.cylalor.workouthelper.vo.DayVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.arm.workout.ads.AdManager;
import app.arm.workout.level.LevelNavigator;
import app.arm.workout.ui.fragment.index.PageTouchListener;
import app.arm.workout.ui.fragment.index.RestartDialogListener;
import app.arm.workout.ui.fragment.index.ScrollRunnable;

import org.json.JSONArray;

public class IndexTypePagesFragment extends WorkoutSupportFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    public static final int DEFAULT_INDEX;
    public IndexLevelListAdapter listAdapter;
    public IndexLevelPageAdapter pageAdapter;
    /**
     * Holds day numbers 0..n-1. List positions from the adapter are mapped through it in
     * openLevel. The list object stays the same for the fragment's lifetime and is refilled in
     * place by initData.
     */
    public final List<Integer> dayList = new ArrayList<>();
    /**
     * Current plan id, read by the footer, scrolling and level-opening code. Both initData and the
     * page-change listener overwrite it from getPlanId.
     */
    public long planId = 100001L;
    /**
     * Position of a tapped day that is waiting until the splash ad closes, or -1 if none.
     * openLevel resets it, so a parked tap is opened only once.
     */
    public int pendingPosition = -1;
    public HashMap viewCache8;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache8;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Lazily created cache of views by id. A lookup made before the view exists returns null.
        // A null result from findViewById is stored, but it is looked up again next time because a
        // null entry counts as a miss.
        if (this.viewCache8 == null) {
            this.viewCache8 = new HashMap();
        }
        View view = (View) this.viewCache8.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache8.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public int getLayout() {
        return (int) R.layout.fragment_index_type_pages;
    }

    @Override
    public void initData() {
        super.initData();
        this.planId = getPlanId();
        // The list is cleared before refilling so that a repeated initData does not append a
        // second run of days.
        this.dayList.clear();
        long j = this.planId;
        int dayCount = 30;
        // Any of the six known plan ids gives 30 days (0..29); any other id gives a single day 0.
        if (j != 100001L && j != 100002L && j != 100003L && j != 100004L && j != 100005L && j != 100006L) {
            dayCount = 1;
        }
        for (int day = 0; day < dayCount; day++) {
            this.dayList.add(day);
        }
        this.listAdapter = new IndexLevelListAdapter(this.dayList, this.planId);
        FragmentManager childFragmentManager = getChildFragmentManager();
        // Both adapters are created here, so initData must run before initView attaches them to
        // the views.
        this.pageAdapter = new IndexLevelPageAdapter(childFragmentManager, getPageType());
    }

    @Override
    public void initView() {
        super.initView();
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.vp_level);
        int width = viewPager.getLayoutParams().width;
        ViewPager viewPager2 = (ViewPager) _$_findCachedViewById(R.id.vp_level);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, viewPager2.getLayoutParams().height);
        // This starts the pager in the page-0 placement (left aligned, 15dp left margin);
        // onPageSelected changes the placement when the page changes.
        layoutParams.setMargins(TimeFormatter.dpToPx(requireHostActivity(), 15.0f), 0, 0, 0);
        ViewPager viewPager3 = (ViewPager) _$_findCachedViewById(R.id.vp_level);
        // Turning clipping off on the pager and its container lets neighbouring pages draw outside
        // the pager's bounds.
        viewPager3.setClipChildren(false);
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.vp_container);
        relativeLayout.setClipChildren(false);
        ViewPager viewPager4 = (ViewPager) _$_findCachedViewById(R.id.vp_level);
        viewPager4.setLayoutParams(layoutParams);
        ViewPager viewPager5 = (ViewPager) _$_findCachedViewById(R.id.vp_level);
        // With a limit of 2, all three pages stay attached whichever one is current, so
        // highlightPage can reach every page.
        viewPager5.setOffscreenPageLimit(2);
        ViewPager viewPager6 = (ViewPager) _$_findCachedViewById(R.id.vp_level);
        viewPager6.setAdapter(this.pageAdapter);
        ((ViewPager) _$_findCachedViewById(R.id.vp_level)).setPageTransformer(true, new ZoomOutPageTransformer());
        ViewPager viewPager7 = (ViewPager) _$_findCachedViewById(R.id.vp_level);
        viewPager7.setPageMargin(0);
        ((ViewPager) _$_findCachedViewById(R.id.vp_level)).addOnPageChangeListener(new IndexTypePagesFragment$initViewPage$1(this));
        ((RelativeLayout) _$_findCachedViewById(R.id.vp_container)).setOnTouchListener(new PageTouchListener(this));
        ViewPager viewPager8 = (ViewPager) _$_findCachedViewById(R.id.vp_level);
        long j = this.planId;
        // Inverse of getPlanId's mapping: 100001/100004 open page 0, 100002/100005 page 1,
        // 100003/100006 page 2, and anything else page 0.
        viewPager8.setCurrentItem(j == 100001 ? 0 : j == 100004 ? 0 : (j == 100002 || j == 100005) ? 1 : (j == 100003 || j == 100006) ? 2 : 0);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rv_day_list);
        if (recyclerView != null) {
            recyclerView.setAdapter(listAdapter);
        }
        IndexLevelListAdapter indexLevelListAdapter = this.listAdapter;
        if (indexLevelListAdapter != null) {
            indexLevelListAdapter.setOnItemClickListener(this);
        }
        IndexLevelListAdapter indexLevelListAdapter2 = this.listAdapter;
        if (indexLevelListAdapter2 != null) {
            indexLevelListAdapter2.setOnItemChildClickListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public String[] listEvents() {
        return new String[]{"reset_home_day_index"};
    }

    @Override
    public void onEvent(String event, Object... args) {
        // The list is always refreshed, but it only scrolls when the plan is not exactly 100
        // percent complete.
        if (isAdded() && Objects.equals(event, "reset_home_day_index")) {
            RecyclerView.Adapter adapter = this.listAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (ProgressCalculator.getPlanProgress(getPlanId()) != 100.0d) {
                scrollToCurrentDay(this, 0, 1, null);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        // When the splash is skipped the day opens at once; otherwise the outcome of the ad
        // decides when it opens.
        if (GoalPreferences.INSTANCE.shouldSkipSplash()) {
            openLevel(position);
            return;
        }
        AdManager.getInstance().showSplash(requireHostActivity(), new SplashAdHelper.Listener() {
            @Override
            public final void onResult(boolean shown) {
                if (shown) {
                    // If the ad was shown, the tap is parked and onResume opens it when the
                    // fragment comes back to the foreground.
                    IndexTypePagesFragment.this.pendingPosition = position;
                } else {
                    IndexTypePagesFragment fragment = IndexTypePagesFragment.this;
                    int defaultIndex = IndexTypePagesFragment.DEFAULT_INDEX;
                    fragment.openLevel(position);
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        if (GoalPreferences.INSTANCE.shouldSkipSplash()) {
            openLevel(position);
            return;
        }
        AdManager.getInstance().showSplash(requireHostActivity(), new SplashAdHelper.Listener() {
            @Override
            public final void onResult(boolean shown) {
                if (shown) {
                    IndexTypePagesFragment.this.pendingPosition = position;
                } else {
                    IndexTypePagesFragment fragment = IndexTypePagesFragment.this;
                    int defaultIndex = IndexTypePagesFragment.DEFAULT_INDEX;
                    fragment.openLevel(position);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens any day parked by a click handler. It then reapplies the page dimming and the
        // footer, since progress may have changed while away.
        int position = this.pendingPosition;
        if (position != -1) {
            openLevel(position);
        }
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.vp_level);
        highlightPage(viewPager.getCurrentItem());
        updateFooterView();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        NumberFormatter.refresh(requireHostActivity());
    }

    public final void updateFooterView() {
        try {
            // The footer appears only at exactly 100.0 percent; any lower value removes it.
            if (ProgressCalculator.getPlanProgress(this.planId) == 100.0d) {
                IndexLevelListAdapter indexLevelListAdapter = this.listAdapter;
                // Removes the existing footers when there are any, so re-entering this branch does
                // not stack several footers.
                if (indexLevelListAdapter == null || indexLevelListAdapter.getFooterLayoutCount() != 0) {
                    IndexLevelListAdapter indexLevelListAdapter2 = this.listAdapter;
                    if (indexLevelListAdapter2 != null) {
                        indexLevelListAdapter2.removeAllFooterView();
                    }
                }
                LayoutInflater from = LayoutInflater.from(requireHostActivity());
                RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rv_day_list);
                // The list's parent is passed only for layout parameters; attachToRoot is false
                // because the adapter attaches the footer itself.
                View inflate = from.inflate((int) R.layout.index_list_days_footer, recyclerView != null ? (ViewGroup) recyclerView.getParent() : null, false);
                long j = this.planId;
                int index;
                // The slot in the finished-times array is the page index (0, 1 or 2) plus 3 for
                // second-type plans. For example, 100005 maps to 1 and, if PlanHelper.isSecondType
                // reports true, reads slot 4.
                if (j == 100001 || j == 100004) {
                    index = 0;
                } else if (j == 100002 || j == 100005) {
                    index = 1;
                } else if (j == 100003 || j == 100006) {
                    index = 2;
                } else {
                    index = 0;
                }
                if (PlanHelper.isSecondType(j)) {
                    index += 3;
                }
                String s = (String) GoalPreferences.finishedTimesDelegate.getValue(GoalPreferences.INSTANCE, GoalPreferences.delegatedProperties[12]);
                JSONArray jSONArray = new JSONArray(s);
                // Pads the array with zeros up to the slot. For example, a stored "[2]" with slot
                // 4 becomes [2,0,0,0,0], giving a count of 0. The padded array is not written back
                // to preferences.
                for (int length = jSONArray.length(); length <= index; length++) {
                    jSONArray.put(0);
                }
                int parseInt = Integer.parseInt(jSONArray.opt(index).toString());
                View findViewById = inflate.findViewById(R.id.tvFinishedSubTitle);
                TextView textView = (TextView) findViewById;
                String string;
                // A count of 0 shows the plain finished text. A count above 1 uses the "x times"
                // string, and exactly 1 uses the singular string.
                if (parseInt == 0) {
                    string = getString(R.string.plan_finished);
                } else if (parseInt > 1) {
                    string = getString(R.string.completely_finished_x_times, String.valueOf(parseInt));
                } else {
                    string = getString(R.string.completely_finished_one_time, String.valueOf(parseInt));
                }
                textView.setText(string);
                inflate.findViewById(R.id.tvRestart).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        IndexTypePagesFragment fragment = IndexTypePagesFragment.this;
                        int defaultIndex = IndexTypePagesFragment.DEFAULT_INDEX;
                        try {
                            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(fragment.requireHostActivity());
                            builder.setTitle(fragment.getString(R.string.are_you_sure_restart_1));
                            builder.setMessage(fragment.getString(R.string.challenge_again_dialog_content));
                            // Only the OK button acts, through RestartDialogListener; Cancel just
                            // closes the dialog. Errors while building the dialog are printed and
                            // swallowed.
                            builder.setPositiveButton(fragment.getString(R.string.action_ok), new RestartDialogListener(fragment));
                            builder.setNegativeButton(fragment.getString(R.string.action_cancel), null);
                            builder.show();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
                IndexLevelListAdapter indexLevelListAdapter3 = this.listAdapter;
                if (indexLevelListAdapter3 != null) {
                    indexLevelListAdapter3.addFooterView(inflate);
                }
            } else {
                IndexLevelListAdapter indexLevelListAdapter4 = this.listAdapter;
                if (indexLevelListAdapter4 != null) {
                    indexLevelListAdapter4.removeAllFooterView();
                }
            }
            // This runs in both branches, so the list redraws after the footer is added or removed
            // and then scrolls to the current day.
            RecyclerView.Adapter adapter = this.listAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            scrollToCurrentDay(this, 0, 1, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * When bit 1 of mask is set, the position argument is ignored and recomputed from progress.
     * The last argument is never read.
     */
    public static void scrollToCurrentDay(IndexTypePagesFragment indexTypePagesFragment, int position, int mask, Object obj) {
        int day = 0;
        if ((mask & 1) != 0) {
            Activity activity = indexTypePagesFragment.requireHostActivity();
            long planId = indexTypePagesFragment.planId;
            // Throws NullPointerException if ActivityTracker has no instance.
            Objects.requireNonNull(ActivityTracker.getInstance());
            ArrayList<DayVo> list = DayLoader.loadDays(activity, planId);
            if (list != null) {
                position = list.size();
                int lastStarted = 0;
                for (; day < position; day++) {
                    if (ProgressCalculator.getDayProgress(planId, day) > 0) {
                        lastStarted = day;
                    }
                }
                // Starts from the last day with any progress and moves one day further if that day
                // is fully done. For example, with 30 days where day 4 is the last started and is
                // at 100, the result is day 5. If day 29 is done, 30 is clamped to 29.
                if (ProgressCalculator.getDayProgress(planId, lastStarted) == 100) {
                    lastStarted++;
                }
                // If no days can be loaded, the position falls back to day 0.
                position = lastStarted >= position ? position - 1 : lastStarted;
            } else {
                position = 0;
            }
        }
        RecyclerView recyclerView = (RecyclerView) indexTypePagesFragment._$_findCachedViewById(R.id.rv_day_list);
        if (recyclerView != null) {
            recyclerView.post(new ScrollRunnable(indexTypePagesFragment, position));
        }
    }

    public final long getPageType() {
        Bundle arguments = getArguments();
        // Reads the page type from the "typePos" argument as a long. Without arguments it uses the
        // saved default.
        return arguments != null ? arguments.getLong("typePos") : GoalPreferences.INSTANCE.getDefaultTypePos();
    }

    public final long getPlanId() {
        long j;
        // For page type 1, the saved first-type level 0, 1 or 2 gives 100001, 100002 or 100003,
        // and other values give 100001. For any other type, the saved second-type level gives
        // 100004, 100005 or 100006, and other values give 100004.
        if (getPageType() == 1) {
            j = (long) getPageType();
            int levelIndex = GoalPreferences.INSTANCE.getFirstTypeLevel();
            if (j != 1) {
                if (levelIndex != 0) {
                    if (levelIndex != 1) {
                        if (levelIndex != 2) {
                            return 100004;
                        }
                        return 100006;
                    }
                    return 100005;
                }
                return 100004;
            } else if (levelIndex == 0) {
                return 100001;
            } else {
                if (levelIndex == 1) {
                    return 100002;
                }
                if (levelIndex != 2) {
                    return 100001;
                }
            }
        } else {
            j = (long) getPageType();
            int levelIndex2 = GoalPreferences.INSTANCE.getSecondTypeLevel();
            if (j != 1) {
                if (levelIndex2 != 0) {
                    if (levelIndex2 != 1) {
                        if (levelIndex2 != 2) {
                            return 100004;
                        }
                        return 100006;
                    }
                    return 100005;
                }
                return 100004;
            } else if (levelIndex2 == 0) {
                return 100001;
            } else {
                if (levelIndex2 == 1) {
                    return 100002;
                }
                if (levelIndex2 != 2) {
                    return 100001;
                }
            }
        }
        return 100003;
    }

    public final void openLevel(int position) {
        // Converts a list position to its day number through dayList. The day is resumed if
        // LevelNavigator reports it can be; otherwise it is started with the "home" source tag.
        int intValue = ((Number) this.dayList.get(position)).intValue();
        if (LevelNavigator.canResume(requireHostActivity(), this.planId, intValue)) {
            LevelNavigator.resume(requireHostActivity(), this.planId, intValue);
        } else {
            LevelNavigator.start(requireHostActivity(), this.planId, intValue, "home");
        }
        // Clearing the parked position here stops onResume from reopening the same day.
        this.pendingPosition = -1;
    }

    public final void highlightPage(int selected) {
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.vp_level);
        // Only pages 0 to 2 are visited. The selected page gets full opacity and the rest get half
        // opacity, and pages whose view is not available are skipped.
        for (int page = 0; page < 3; page++) {
            if (page == selected) {
                View childAt = app.level.IndexTypePagesFragment.pageChild(viewPager, page);
                if (childAt != null) {
                    childAt.setAlpha(1.0f);
                }
            } else {
                View childAt2 = app.level.IndexTypePagesFragment.pageChild(viewPager, page);
                if (childAt2 != null) {
                    childAt2.setAlpha(0.5f);
                }
            }
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
