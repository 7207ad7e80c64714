/*
 * Displays the header card for one workout level: background image, level name, type,
 * minutes-per-day text and a completion percentage. initData picks workoutLevelId from the
 * "level_id" argument or, failing that, from the goal type and level indexes in GoalPreferences.
 * refreshViews reads every displayed value for that id from ItemDataHelper and ProgressHelper. The
 * card refreshes on each onResume and whenever a "daily_home_refresh" event arrives while the
 * fragment is added.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.index;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import common.base.workout.progress.ProgressHelper;
import common.core.app.main.data.ItemDataHelper;
import common.core.app.main.prefs.GoalPreferences;

import com.zaldadex.workout.base.WorkoutSupportFragment;
import com.cytevex.widget.RoundProgressBar;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class IndexLevelHeadCardsFragment extends WorkoutSupportFragment {

    public HashMap viewCache;
    /**
     * Starts at 100001 and is overwritten by initData.
     */
    public long workoutLevelId = 100001;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int getLayout() {
        return zalledex.armworkoutformen.armexercises.R.layout.fragment_index_level_head_cards;
    }

    @Override
    public void initData() {
        long j;
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            Intrinsics.checkNotNull(arguments);
            // An explicit argument wins and returns early, skipping the preference lookup.
            if (arguments.containsKey("level_id")) {
                Bundle arguments2 = getArguments();
                Intrinsics.checkNotNull(arguments2);
                j = arguments2.getLong("level_id");
                this.workoutLevelId = j;
                return;
            }
        }
        // Without a level argument, derive the level from the saved goal type and level index
        GoalPreferences goalPreferences = GoalPreferences.INSTANCE;
        // Goal type 1 reads the goal level index, and any other type reads the other level index
        // instead.
        if (goalPreferences.getGoalType() == 1) {
            // The goal type is read again here; when it is 1, the index maps 0 to 100001, 1 to
            // 100002, 2 to 100003, and any other value such as 3 or -1 to 100001.
            long goalType = goalPreferences.getGoalType();
            int goalLevelIndex = goalPreferences.getGoalLevelIndex();
            // When the re-read type is not 1, the index maps 0 to 100004, 1 to 100005, 2 to
            // 100006, and anything else to 100004.
            if (goalType != 1) {
                if (goalLevelIndex != 0) {
                    if (goalLevelIndex != 1) {
                        if (goalLevelIndex != 2) {
                            j = 100004;
                        } else {
                            j = 100006;
                        }
                    } else {
                        j = 100005;
                    }
                } else {
                    j = 100004;
                }
            } else if (goalLevelIndex == 0) {
                j = 100001;
            } else if (goalLevelIndex == 1) {
                j = 100002;
            } else if (goalLevelIndex != 2) {
                j = 100001;
            } else {
                j = 100003;
            }
        } else {
            long goalType2 = goalPreferences.getGoalType();
            // The same two tables apply to this index; for example, goal type 2 with other level
            // index 1 gives 100005.
            int otherLevelIndex = goalPreferences.getOtherLevelIndex();
            if (goalType2 != 1) {
                if (otherLevelIndex != 0) {
                    if (otherLevelIndex != 1) {
                        if (otherLevelIndex != 2) {
                            j = 100004;
                        } else {
                            j = 100006;
                        }
                    } else {
                        j = 100005;
                    }
                } else {
                    j = 100004;
                }
            } else if (otherLevelIndex == 0) {
                j = 100001;
            } else if (otherLevelIndex == 1) {
                j = 100002;
            } else if (otherLevelIndex != 2) {
                j = 100001;
            } else {
                j = 100003;
            }
        }
        this.workoutLevelId = j;
    }

    @Override
    public String[] listEvents() {
        // The only event this fragment subscribes to.
        return new String[]{"daily_home_refresh"};
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onEvent(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(str, "event");
        Intrinsics.checkNotNullParameter(objArr, "args");
        // Events that arrive while the fragment is detached are dropped entirely, including the
        // superclass handling.
        if (isAdded()) {
            super.onEvent(str, Arrays.copyOf(objArr, objArr.length));
            // The hash comparison is a quick first check, and equals confirms the match.
            if (str.hashCode() == 168680417 && str.equals("daily_home_refresh")) {
                refreshViews();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up progress made elsewhere.
        refreshViews();
    }

    public final void refreshViews() {
        // Every view is found through the cache, so this needs the view hierarchy to exist; it is
        // called only from onResume and from onEvent while the fragment is added.
        ItemDataHelper itemDataHelper = ItemDataHelper.INSTANCE;
        ((ImageView) _$_findCachedViewById(R.id.iv_bg)).setImageDrawable(requireHostActivity().getDrawable(itemDataHelper.getBackgroundRes(this.workoutLevelId)));
        String levelName = itemDataHelper.getLevelName(requireHostActivity(), this.workoutLevelId);
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_level);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_level");
        textView.setText(levelName);
        String levelType = itemDataHelper.getLevelType(requireHostActivity(), this.workoutLevelId);
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tv_type);
        Intrinsics.checkNotNullExpressionValue(textView2, "tv_type");
        textView2.setText(levelType);
        // min_per_day receives the minutes first and the workout count second as its format
        // arguments.
        String string = requireHostActivity().getString(R.string.min_per_day, new Object[]{itemDataHelper.getWorkoutMinutes(this.workoutLevelId), itemDataHelper.getWorkoutCount(this.workoutLevelId)});
        Intrinsics.checkNotNullExpressionValue(string, "mActivity.getString(\n   …workoutLevelId)\n        )");
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.tv_times);
        Intrinsics.checkNotNullExpressionValue(textView3, "tv_times");
        textView3.setText(string);
        double progress = ProgressHelper.getProgress(this.workoutLevelId);
        // Anything just below 100 is shown as 99 so the card never reads complete too early
        int i = 100;
        if (progress != 100.0d) {
            // Traced: 100.0 stays 100, 99.4 becomes 99, 62.8 becomes 62 because the cast
            // truncates, and 101.5 becomes 101.
            i = (progress < 99.0d || progress >= 100.0d) ? (int) progress : 99;
        }
        ((RoundProgressBar) _$_findCachedViewById(R.id.pb_process)).setProgress(i);
        // The same integer drives both the round progress bar and this text, which reads, for
        // example, "99%" inside x_finished.
        TextView textView4 = (TextView) _$_findCachedViewById(R.id.tv_process);
        Intrinsics.checkNotNullExpressionValue(textView4, "tv_process");
        textView4.setText(requireHostActivity().getString(R.string.x_finished, new Object[]{String.valueOf(i) + "%"}));
    }
}
