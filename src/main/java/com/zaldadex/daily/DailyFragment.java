/*
 * Builds and refreshes the daily dashboard. initView finds the step, water, weight, workout-chart,
 * calories-chart and week-history cards and adds icons to their titles. It then wires the goal,
 * record and chart-card clicks and calls buildCardList, which orders those cards inside
 * cardsContainer from AppConfig's daily card config. onResume and the "daily_home_refresh" event
 * call refreshCharts, which redraws the weight card and resets both charts to zero data. Views
 * found by id are cached in viewCache16 until onDestroyView. The settings menu item opens settings
 * for result with request code 3, and an OK result rebuilds the card list.
 */
package com.zaldadex.daily;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.daily.detail.weight.WeightRecordActivity;
import com.zaldadex.daily.model.DailyCardConfig;
import com.zaldadex.daily.view.WeekCalendarView;
import com.zaldadex.workout.base.BaseMainFragment;
import com.fitness.common.body.BodyInfo;
import com.fitness.common.body.sync.WeightSyncUtils;
import com.fitness.common.time.DateUtils;
import com.fitness.common.utils.ToastUtils;
import com.fitness.daily.DailyViewIds;
import com.fitness.daily.GoalDialogListener;
import com.fitness.daily.config.AppConfig;
import zalledex.armworkoutformen.armexercises.router.AppRouter;
import com.fitness.daily.week.calendar.data.WorkoutChartData;
import com.fitness.ui.NumberFormatter;
import com.cytevex.widget.RoundProgressBar;
import com.cytevex.widget.picker.WeightGoalDialog;
import com.cytevex.widget.picker.WeightRecordDialog;
import com.cytevex.widget.workoutchart.DailyCaloriesChartLayout;
import com.cytevex.widget.workoutchart.DailyWorkoutChartLayout;
import com.tracking.events.EventLogger;
import com.widgets.dialog.listener.WeightRecordListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public class DailyFragment extends BaseMainFragment
        implements WeekCalendarView.WeekCardListener {

    public static final int NO_VALUE = 0;
    /**
     * Maps a view id to the View found under getView(). It is created lazily and cleared when the
     * view hierarchy is destroyed.
     */
    public HashMap viewCache16;
    /**
     * These card references are set in initView, and buildCardList moves them into cardsContainer,
     * so initView must run before any card list is built.
     */
    public View mStepTrackCard;
    public View mWaterCard;
    public CardView mLoseWeightCard;
    public CardView mDailyWorkoutChartCard;
    public CardView mDailyCaloriesChartCard;
    public CardView mWeekHistoryCard;

    // bit 4 of the mask means no size was given, so the 18dp default is used
    public static void applyCompoundIcon(DailyFragment fragment, TextView view, int iconRes, int size, int mask, Object marker) {
        // Every call in initView passes size 0 with mask 4, so those icons are always 18dp. A call
        // without that bit uses the given size as both width and height.
        if ((mask & 4) != 0) {
            size = NumberFormatter.dpToPx(fragment.requireHostActivity(), 18.0F);
        }

        Drawable icon = ContextCompat.getDrawable(fragment.requireHostActivity(), iconRes);
        // getDrawable may return null, and then the view keeps its current compound drawables.
        if (icon != null) {
            icon.setBounds(0, 0, size, size);
            view.setCompoundDrawables(icon, null, null, null);
        }

    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // The map is emptied rather than dropped, so the next lookup reuses it.
        HashMap cache = this.viewCache16;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        // The cache is created on first use, so lookups also work after a clear.
        if (this.viewCache16 == null) {
            this.viewCache16 = new HashMap();
        }

        View view = (View) this.viewCache16.get(viewId);
        // A null entry (not cached, or cached as null because findViewById found nothing) causes a
        // fresh search under the root view.
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // Before the view exists or after it is destroyed, the method returns null without
                // caching anything, so callers that dereference the result must run while the view
                // is alive.
                return null;
            }

            view = root.findViewById(viewId);
            this.viewCache16.put(viewId, view);
        }

        return view;
    }

    @Override
    public boolean isRefreshable() {
        // Always reports that this fragment supports refreshing.
        return true;
    }

    @Override
    public void onFirstShow() {
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_daily;
    }

    @Override
    public void initView() {
        super.initView();
        // Each lookup is checked with Intrinsics, which throws a NullPointerException carrying the
        // quoted text if the layout lacks that id.
        View card = this.getRootView().findViewById(R.id.stepCard);
        Intrinsics.checkNotNullExpressionValue(card, "rootView.findViewById(R.id.stepCard)");
        this.mStepTrackCard = card;
        card = this.getRootView().findViewById(R.id.waterCard);
        Intrinsics.checkNotNullExpressionValue(card, "rootView.findViewById(R.id.waterCard)");
        this.mWaterCard = card;
        card = this.getRootView().findViewById(R.id.weightCard);
        Intrinsics.checkNotNullExpressionValue(card, "rootView.findViewById(R.id.weightCard)");
        this.mLoseWeightCard = (CardView) card;
        card = this.getRootView().findViewById(R.id.dailyWorkoutChartCard);
        Intrinsics.checkNotNullExpressionValue(card, "rootView.findViewById(R.id.dailyWorkoutChartCard)");
        this.mDailyWorkoutChartCard = (CardView) card;
        card = this.getRootView().findViewById(R.id.dailyCaloriesChartCard);
        Intrinsics.checkNotNullExpressionValue(card, "rootView.findViewById(R.id.dailyCaloriesChartCard)");
        this.mDailyCaloriesChartCard = (CardView) card;
        // The week history card's id comes from DailyViewIds rather than R.id, although the check
        // message quotes R.id.
        card = this.getRootView().findViewById(DailyViewIds.weekHistoryCard);
        Intrinsics.checkNotNullExpressionValue(card, "rootView.findViewById(R.id.weekHistoryCard)");
        this.mWeekHistoryCard = (CardView) card;
        TextView title = (TextView) this._$_findCachedViewById(R.id.tvEmptyWeightTip);
        Intrinsics.checkNotNullExpressionValue(title, "tvEmptyWeightTip");
        // The empty-weight tip icon is sized 12dp inline, smaller than the 18dp default that
        // applyCompoundIcon gives the card titles below.
        int iconSize = NumberFormatter.dpToPx(this.requireHostActivity(), 12.0F);
        Drawable tipIcon = ContextCompat.getDrawable(this.requireHostActivity(), R.drawable.icon_daily_weight_b);
        if (tipIcon != null) {
            tipIcon.setBounds(0, 0, iconSize, iconSize);
            title.setCompoundDrawables(tipIcon, null, null, null);
        }

        title = (TextView) this._$_findCachedViewById(R.id.tvEmptyWeightTitle);
        Intrinsics.checkNotNullExpressionValue(title, "tvEmptyWeightTitle");
        // Mask 4 with size 0 selects the 18dp default in applyCompoundIcon.
        applyCompoundIcon(this, title, R.drawable.icon_daily_weight_a, 0, 4, null);
        title = (TextView) this._$_findCachedViewById(R.id.tvWeightTitle);
        Intrinsics.checkNotNullExpressionValue(title, "tvWeightTitle");
        applyCompoundIcon(this, title, R.drawable.icon_daily_weight_a, 0, 4, null);
        title = (TextView) this._$_findCachedViewById(R.id.tvWorkoutTitle);
        Intrinsics.checkNotNullExpressionValue(title, "tvWorkoutTitle");
        applyCompoundIcon(this, title, R.drawable.icon_daily_workout_a, 0, 4, null);
        title = (TextView) this._$_findCachedViewById(R.id.tvCaloriesTitle);
        Intrinsics.checkNotNullExpressionValue(title, "tvCaloriesTitle");
        applyCompoundIcon(this, title, R.drawable.icon_daily_calories_a, 0, 4, null);

        // Opens the weight goal dialog, seeded with the current weight or a fallback when none is
        // stored, and logs a click event.
        final class SetGoalClick extends Lambda implements Function1 {
            public SetGoalClick() {
                super(1);
            }

            @Override
            public Object invoke(Object clicked) {
                int unit = BodyInfo.getWeightUnit();
                double weight = BodyInfo.getCurrentWeight();
                if (weight == 0.0) {
                    // no weight recorded yet: fall back to a default
                    if (BodyInfo.getGender() == 2) {
                        weight = ToastUtils.normalizeWeight(55.0, 1);
                    } else {
                        weight = ToastUtils.normalizeWeight(75.0, 1);
                    }
                }
                Activity activity = DailyFragment.this.requireHostActivity();
                WeightGoalDialog dialog = new WeightGoalDialog(activity, weight, unit, null, 8);
                // The listener is attached before show() so that the dialog's result reaches
                // GoalDialogListener.
                dialog.goalListener = new GoalDialogListener(this);
                dialog.show();
                EventLogger.logEvent(DailyFragment.this.requireHostActivity(), "daily_weight_click", "");
                return kotlin.Unit.INSTANCE;
            }
        }
        // The goal button uses NumberFormatter's throttled listener, while btnRecord below uses a
        // plain OnClickListener.
        NumberFormatter.setThrottledClickListener((TextView) this._$_findCachedViewById(R.id.btnSetGoal), 0L,
                new SetGoalClick(), 1);
        ((TextView) this._$_findCachedViewById(R.id.btnRecord)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                Activity activity = DailyFragment.this.requireHostActivity();
                // Unlike the goal dialog, the record dialog gets the stored weight as is, with no
                // fallback when it is 0.
                double weight = BodyInfo.getCurrentWeight();
                int unit = BodyInfo.getWeightUnit();
                WeightRecordDialog dialog = new WeightRecordDialog(activity, weight, unit, null, null, 24);
                dialog.recordListener = new WeightRecordListener() {
                    @Override
                    public void onWeightRecorded(double recordedWeight, int recordedUnit, long recordTime) {
                        // The weight and unit are saved before updateWeightCard runs, so the card
                        // reads the new values.
                        BodyInfo.recordWeight(recordedWeight, recordTime);
                        BodyInfo.setWeightUnit(recordedUnit);
                        DailyFragment.this.updateWeightCard();
                        // Both times are reduced to the start of their day, so a weight recorded
                        // earlier today still counts, but a backdated entry, for example one dated
                        // yesterday, skips the reminder.
                        if (DateUtils.startOfDay(recordTime) == DateUtils.startOfDay(System.currentTimeMillis())) {
                            DailyFragment.this.showWeightReminder();
                        }
                        EventLogger.logEvent(DailyFragment.this.requireHostActivity(), "weight_update_save", "");
                    }

                    @Override
                    public void onCancel() {
                    }
                };
                dialog.show();
            }
        });
        // CardNavigator type 0 opens the workout details and type 1 opens the calories details.
        NumberFormatter.setThrottledClickListener((CardView) this._$_findCachedViewById(R.id.dailyWorkoutChartCard), 0L,
                new CardNavigator(0, this), 1);
        NumberFormatter.setThrottledClickListener((CardView) this._$_findCachedViewById(R.id.dailyCaloriesChartCard), 0L,
                new CardNavigator(1, this), 1);
        ((WeekCalendarView) this._$_findCachedViewById(DailyViewIds.weekCalendarView)).setWeekCardOperateListener(this);
        // This comes last because it places the card views assigned above.
        this.buildCardList();
    }

    @Override
    public WorkoutChartData buildChartData(long day) {
        // Each day gets a new chart data object with an empty label.
        return new WorkoutChartData("");
    }

    @Override
    public void onDayChanged(long day, int index) {
    }

    @Override
    public String[] listEvents() {
        // This is the only event subscribed to, and onEvent handles it.
        return new String[]{"daily_home_refresh"};
    }

    @Override
    public String getDayLabel(long day, int index) {
        // No custom label is supplied for any day.
        return null;
    }

    @Override
    public boolean isEnabledForDay() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the settings launch in onMenuItemClick, and -1 is
        // Activity.RESULT_OK, so only a confirmed settings change rebuilds the cards.
        if (requestCode == 3 && resultCode == -1) {
            this.buildCardList();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the view is destroyed, so views from the old hierarchy are
        // not returned after it is recreated.
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onEvent(String event, Object... args) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(args, "args");
        // Events that arrive while the fragment is detached are ignored, so no view work runs
        // without a host.
        if (this.isAdded()) {
            if (Intrinsics.areEqual(event, "daily_home_refresh")) {
                this.refreshCharts();
            }

        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // A null menu item leaves itemId null and does nothing.
        Integer itemId;
        if (item != null) {
            itemId = item.getItemId();
        } else {
            itemId = null;
        }

        if (itemId != null && itemId == R.id.action_set_daily) {
            this.startActivityForResult(AppRouter.INSTANCE.getDailySettingIntent(this.requireHostActivity()), 3);
        }

        // The click is reported as handled for every item, including ones this method ignores.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Charts are redrawn each time the fragment resumes, which covers data changed on other
        // screens.
        this.refreshCharts();
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        String title = this.getString(R.string.daily);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.daily)");
        // toUpperCase() without arguments uses the default locale.
        title = title.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(title, "(this as java.lang.String).toUpperCase()");
        this.setToolbarTitle(title);
        this.setToolbarMenu(R.menu.menu_daily_fragment);
    }

    /**
     * Shows either the empty weight layout (no goal set) or the filled layout with current weight,
     * distance left and percentage progress; it does nothing while the fragment is detached.
     */
    public void updateWeightCard() {
        if (this.isAdded()) {
            try {
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so exactly one of the two
                // layouts shows.
                if (!AppConfig.instance.hasWeightGoal()) {
                    RelativeLayout layout = (RelativeLayout) this._$_findCachedViewById(R.id.weightEmptyLayout);
                    if (layout != null) {
                        layout.setVisibility(0);
                    }

                    layout = (RelativeLayout) this._$_findCachedViewById(R.id.weightLayout);
                    if (layout != null) {
                        layout.setVisibility(8);
                    }
                } else {
                    RelativeLayout layout = (RelativeLayout) this._$_findCachedViewById(R.id.weightEmptyLayout);
                    if (layout != null) {
                        layout.setVisibility(8);
                    }

                    layout = (RelativeLayout) this._$_findCachedViewById(R.id.weightLayout);
                    if (layout != null) {
                        layout.setVisibility(0);
                    }

                    FrameLayout weightCard = (CardView) this._$_findCachedViewById(R.id.weightCard);
                    if (weightCard != null) {
                        // The listener is set again on each update, replacing the previous one.
                        weightCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                w0.b.a.h.a.b(DailyFragment.this.requireHostActivity(), WeightRecordActivity.class, new f[0]);
                            }
                        });
                    }

                    int unit = BodyInfo.getWeightUnit();
                    TextView textView = (TextView) this._$_findCachedViewById(R.id.tvCurWeightUnit);
                    if (textView != null) {
                        textView.setText(ToastUtils.getWeightUnitLabel(unit));
                    }

                    float current = (float) BodyInfo.getCurrentWeight();
                    textView = (TextView) this._$_findCachedViewById(R.id.tvCurWeight);
                    if (textView != null) {
                        // Weights are converted into the chosen unit only for display, and the
                        // current weight is shown with one decimal.
                        textView.setText(NumberFormatter.formatDecimal(ToastUtils.convertWeight((double) current, unit), 1));
                    }

                    float goal = (float) BodyInfo.getGoalWeight();
                    float start = (float) BodyInfo.getStartWeight();
                    // direction is 1 when losing toward the goal (start above goal), -1 when
                    // gaining, and 0 when start equals goal.
                    int direction = start > goal ? 1 : start == goal ? 0 : -1;
                    float left;
                    // Example: start 80, goal 70, current 74 gives 4 left, and current 68 gives 0.
                    // When gaining, start 60, goal 65, current 62 gives 3.
                    if (direction >= 0) {
                        left = Math.max(current - goal, 0.0F);
                    } else {
                        left = Math.max(goal - current, 0.0F);
                    }

                    TextView leftView = (TextView) this._$_findCachedViewById(R.id.tvWeightLeft);
                    if (leftView != null) {
                        // The distance left is rounded to one decimal and clamped at 0 before it
                        // is shown with the unit label.
                        leftView.setText(this.getString(R.string.xx_dist_left, new Object[]{String.valueOf(Math.max(NumberFormatter.round(ToastUtils.convertWeight((double) left, unit), 1), 0.0D)), ToastUtils.getWeightUnitLabel(unit)}));
                    }

                    float progress;
                    // Example of losing: start 80, goal 70, current 74 gives (80-74)/(80-70) =
                    // 0.6. Example of gaining: start 60, goal 65, current 62 gives 0.4. Equal
                    // start and goal count as complete, 1.0. The divisor is never zero because
                    // each branch requires start and goal to differ.
                    if (direction > 0) {
                        progress = Math.max(start - current, 0.0F);
                        progress /= start - goal;
                    } else if (start < goal) {
                        progress = Math.max(current - start, 0.0F);
                        progress /= goal - start;
                    } else {
                        progress = 1.0F;
                    }

                    // The fraction becomes a percent, for example 0.6 becomes 60, against a bar
                    // maximum of 100.
                    progress *= (float) 100;
                    RoundProgressBar progressBar = (RoundProgressBar) this._$_findCachedViewById(R.id.pbWeight);
                    if (progressBar != null) {
                        progressBar.setMax(100);
                    }

                    progressBar = (RoundProgressBar) this._$_findCachedViewById(R.id.pbWeight);
                    if (progressBar != null) {
                        // The percent is rounded to a whole number and clamped at 0.
                        progressBar.setProgress(Math.max((int) NumberFormatter.roundValue(progress, 0), 0));
                    }
                }

            } catch (Exception e) {
                // Any failure is printed and swallowed, which can leave the card partly updated.
                e.printStackTrace();
            }

        }
    }

    /**
     * Called only after a weight is recorded for today, and it runs WeightSyncUtils.sync with the
     * host activity.
     */
    public void showWeightReminder() {
        WeightSyncUtils.sync(this.requireHostActivity());
    }

    public void refreshCharts() {
        try {
            // The weight card is redrawn first, then both charts get zero values: a single value
            // for the workout chart and seven for the calories chart.
            this.updateWeightCard();
            DailyWorkoutChartLayout workoutChart = (DailyWorkoutChartLayout) this._$_findCachedViewById(R.id.dailyWorkoutChartLayout);
            if (workoutChart != null) {
                workoutChart.setChartData(0.0F);
            }

            DailyCaloriesChartLayout caloriesChart = (DailyCaloriesChartLayout) this._$_findCachedViewById(R.id.dailyCaloriesChartLayout);
            if (caloriesChart != null) {
                caloriesChart.setChartData(CollectionsKt.listOf(Float.valueOf(0.0F), Float.valueOf(0.0F), Float.valueOf(0.0F), Float.valueOf(0.0F), Float.valueOf(0.0F), Float.valueOf(0.0F), Float.valueOf(0.0F)), 0.0F);
            }

            WeekCalendarView calendarView = (WeekCalendarView) this._$_findCachedViewById(DailyViewIds.weekCalendarView);
            if (calendarView != null) {
                // The week calendar recomputes its days, which calls back into buildChartData for
                // its data.
                calendarView.refreshWeek();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds cardsContainer with the week history card first, followed by each enabled card in
     * the configured order. It does nothing if the config or its list is missing.
     */
    public void buildCardList() {
        AppConfig appConfig = AppConfig.instance;
        DailyCardConfig cardConfig = appConfig.getDailyCardConfig();
        if (cardConfig != null) {
            List<Integer> configList = cardConfig.getConfigList();
            if (configList != null) {
                // When card 4 is missing from the list, cards 4 and 5 are moved to the front. For
                // example, [1, 2, 3, 5] becomes [4, 5, 1, 2, 3], because 5 is removed first so it
                // is not duplicated. This changes the list object returned by the config.
                if (!configList.contains(4)) {
                    configList.remove(Integer.valueOf(5));
                    configList.add(0, Integer.valueOf(5));
                    configList.add(0, Integer.valueOf(4));
                }

                Map<Integer, Boolean> cardStatusMap;
                statusLookup:
                {
                    // The config is read again for the status map. A missing config or map leaves
                    // the map null, and then no card passes the enabled check.
                    cardConfig = appConfig.getDailyCardConfig();
                    if (cardConfig != null) {
                        cardStatusMap = cardConfig.getCardStatusMap();
                        if (cardStatusMap != null) {
                            break statusLookup;
                        }
                    }

                    cardStatusMap = null;
                }

                ((LinearLayout) this._$_findCachedViewById(R.id.cardsContainer)).removeAllViews();
                ((LinearLayout) this._$_findCachedViewById(R.id.cardsContainer)).addView((View) this.mWeekHistoryCard);
                Iterator<Integer> iterator = configList.iterator();

                while (true) {
                    while (true) {
                        int cardType;
                        Object enabled;
                        do {
                            if (!iterator.hasNext()) {
                                // The build ends here once the configured list is exhausted.
                                return;
                            }

                            cardType = iterator.next().intValue();
                            if (cardStatusMap != null) {
                                enabled = cardStatusMap.get(cardType);
                            } else {
                                enabled = null;
                            }
                        } while (!Intrinsics.areEqual(enabled, Boolean.TRUE));

                        // Types 1 to 5 map to the weight, workout-chart, calories-chart, step and
                        // water cards, and any other id is ignored. Each id should appear at most
                        // once, because adding a view that already has a parent throws
                        // IllegalStateException.
                        switch (cardType) {
                            case 1:
                                ((LinearLayout) this._$_findCachedViewById(R.id.cardsContainer)).addView((View) this.mLoseWeightCard);
                                break;
                            case 2:
                                ((LinearLayout) this._$_findCachedViewById(R.id.cardsContainer)).addView((View) this.mDailyWorkoutChartCard);
                                break;
                            case 3:
                                ((LinearLayout) this._$_findCachedViewById(R.id.cardsContainer)).addView((View) this.mDailyCaloriesChartCard);
                                break;
                            case 4:
                                ((LinearLayout) this._$_findCachedViewById(R.id.cardsContainer)).addView((View) this.mStepTrackCard);
                                break;
                            case 5:
                                ((LinearLayout) this._$_findCachedViewById(R.id.cardsContainer)).addView((View) this.mWaterCard);
                        }
                    }
                }
            }
        }

    }
}
