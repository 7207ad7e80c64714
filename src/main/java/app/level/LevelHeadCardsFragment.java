/*
 * Fills the header card of a workout level: the background banner, the level and type names, the
 * daily minutes and exercise count, and a completion ring with its percentage. initData picks the
 * plan id from the arguments or from saved preferences, and bindLevelInfo then reads everything
 * for that id from WorkoutScreenHelper and WorkoutProgressSp. Views are looked up through a cache
 * that is emptied when the view hierarchy is destroyed. The card is rebound on each resume and on
 * each daily_home_refresh event while the fragment is added.
 */
package app.level;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.WorkoutScreenHelper;
import com.cytevex.widget.RoundProgressBar;
import androidx.lifecycle.helper.utils.WorkoutProgressSp;

import app.base.BaseFragment;
import app.settings.AppPreferences;
import zalledex.armworkoutformen.armexercises.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LevelHeadCardsFragment extends BaseFragment {

    /** workout id for the displayed plan, default 100001L */
    public long levelId = 100001L;

    /** simple View cache keyed by resource id */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_level_head_cards;
    }

    /** Resolves the level id from the arguments or from the saved level of the current type */
    @Override
    public void initData() {
        Bundle bu = getArguments();
        long resolvedLevelId;

        // An explicit level_id argument wins over any stored choice.
        if (bu != null && bu.containsKey("level_id")) {
            resolvedLevelId = bu.getLong("level_id");
        } else if (AppPreferences.INSTANCE.getGuideAndIndexType2() == 1) {
            long temp = AppPreferences.INSTANCE.getGuideAndIndexType2();
            int tempLevel = AppPreferences.INSTANCE.getIndexLevelBody2();
            resolvedLevelId = (temp != 1)
                    ? ((tempLevel == 1) ? 100005L : (tempLevel == 2) ? 100006L : 100004L)
                    : (tempLevel == 0) ? 100001L
                    : (tempLevel == 1) ? 100002L
                    : (tempLevel == 2) ? 100003L
                    : 100001L;
        } else {
            // Otherwise the dumbbell level is used. With a type other than 1, level 1 gives
            // 100005, level 2 gives 100006, and anything else gives 100004.
            long temp = AppPreferences.INSTANCE.getGuideAndIndexType2();
            int tempLevel = AppPreferences.INSTANCE.getIndexLevelDumbbell2();
            resolvedLevelId = (temp != 1)
                    ? ((tempLevel == 1) ? 100005L : (tempLevel == 2) ? 100006L : 100004L)
                    : (tempLevel == 0) ? 100001L
                    : (tempLevel == 1) ? 100002L
                    : (tempLevel == 2) ? 100003L
                    : 100001L;
        }

        this.levelId = resolvedLevelId;
    }

    /** find view by id with simple cache */
    public View findViewCached(int viewId) {
        View cached = viewCache.get(viewId);
        // Only hits are stored. A lookup made before the view exists returns null and is tried
        // again next time instead of being cached as missing.
        if (cached == null) {
            View root = getView();
            if (root != null) {
                cached = root.findViewById(viewId);
                if (cached != null) {
                    viewCache.put(viewId, cached);
                }
            }
        }
        return cached;
    }

    /** bind data for head cards */
    public final void bindLevelInfo() {
        WorkoutScreenHelper mLevelInfoHelper = WorkoutScreenHelper.INSTANCE;
        int indexLevelBg = mLevelInfoHelper.getPlanBanner(levelId);
        ((ImageView) findViewCached(R.id.iv_bg)).setImageDrawable(getMActivity().getDrawable(indexLevelBg));

        String section = mLevelInfoHelper.getPlanLevelName(getMActivity(), levelId);
        ((TextView) findViewCached(R.id.tv_level)).setText(section);

        String type = mLevelInfoHelper.getPlanTypeName(getMActivity(), levelId);
        ((TextView) findViewCached(R.id.tv_type)).setText(type);

        String times = getMActivity().getString(
                R.string.min_per_day,
                mLevelInfoHelper.getDayMinutes(levelId),
                mLevelInfoHelper.getDayExerciseCount(levelId)
        );
        ((TextView) findViewCached(R.id.tv_times)).setText(times);

        double percent = WorkoutProgressSp.INSTANCE.getCompletionRate(levelId);
        int progress;
        if (percent == 100.0) {
            progress = 100;
        } else if (percent >= 99.0 && percent < 100.0) {
            // values just below 100 are shown as 99 instead of being rounded up
            progress = 99;
        } else {
            // Other values are truncated, not rounded, so 45.8 shows as 45.
            progress = (int) percent;
        }
        ((RoundProgressBar) findViewCached(R.id.pb_process)).setProgress(progress);
        ((TextView) findViewCached(R.id.tv_process)).setText(
                getMActivity().getString(R.string.x_finished, progress + "%")
        );
    }

    private static final String EVENT_DAILY_HOME_REFRESH = "daily_home_refresh";

    @Override
    public String[] getEventNames() {
        return new String[]{EVENT_DAILY_HOME_REFRESH};
    }

    @Override
    public void onEvent(String event, Object... args) {
        // Events that arrive while the fragment is not added are dropped before the base handling
        // runs.
        if (!isAdded()) return;
        super.onEvent(event, args);
        if (EVENT_DAILY_HOME_REFRESH.equals(event)) {
            bindLevelInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView(); // keep fragment base behavior
        // Clearing here stops views from a destroyed hierarchy being handed out after the view is
        // recreated.
        viewCache.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on every resume shows any progress change made since the card was last bound.
        bindLevelInfo();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }
}
