/*
 * Builds the daily reports screen from a set of cards. initView looks up the five card views, puts
 * icons on the card titles and wires the goal, record and chart-card clicks, then calls
 * refreshCards to place the enabled cards into cardsContainer in their configured order.
 * updateWeightCard switches the weight card between its empty and filled layouts and works out the
 * weight left and the progress percent from the start, goal and current weights. refreshCharts
 * runs on every resume and on the "daily_home_refresh" event, redrawing the weight card and
 * resetting both charts with zero values. Most view lookups go through a per-view cache that
 * onDestroyView clears.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.reports;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.daily.detail.weight.WeightRecordActivity;
import com.zaldadex.daily.model.DailyCardConfig;
import com.zaldadex.workout.base.BaseMainFragment;
import com.cytevex.widget.RoundProgressBar;
import com.cytevex.widget.picker.WeightGoalDialog;
import com.cytevex.widget.picker.WeightRecordDialog;
import com.cytevex.widget.workoutchart.DailyCaloriesChartLayout;
import com.cytevex.widget.workoutchart.DailyWorkoutChartLayout;

import common.core.base.body.BodyInfo;
import common.core.base.body.sync.WeightSyncUtils;
import common.core.base.config.locale.AppLocale;
import common.core.base.time.DateUtils;
import common.core.base.unit.WeightUnitUtils;
import common.core.daily.config.AppConfig;
import common.core.util.NumberFormatter;
import common.picker.widget.listener.WeightRecordListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.arm.workout.ui.daily.weight.WeightGoalListener;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import org.jetbrains.anko.internals.AnkoInternals;

public class BaseDailyFragment extends BaseMainFragment {
    public static final int ZERO;
    public View mWaterCard;
    public CardView mLoseWeightCard;
    public CardView mDailyWorkoutChartCard;
    public CardView mDailyCaloriesChartCard;
    /**
     * Maps view id to View for _$_findCachedViewById; it is created on first lookup and cleared
     * when the view hierarchy is destroyed.
     */
    public HashMap findViewCache;
    public View mStepTrackCard;

    static {
        ZERO = 0;
    }

    /**
     * Arrays.asList returns a fixed-size list, so callers cannot add or remove entries;
     * refreshCharts passes these seven zeros to the calories chart.
     */
    public List<Float> getZeroChartData() {
        Float zero = 0.0F;
        return Arrays.asList(zero, zero, zero, zero, zero, zero, zero);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_daily;
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        String title = getString(R.string.daily);
        // The title is uppercased with the app's own locale rather than the device default.
        setToolbarTitle(title.toUpperCase(AppLocale.locale));
    }

    @Override
    public void initView() {
        super.initView();

        // init fields
        mStepTrackCard = getRootView().findViewById(R.id.stepCard);
        // The card views are kept in fields so that refreshCards can re-add them after it empties
        // cardsContainer.
        mWaterCard = getRootView().findViewById(R.id.waterCard);
        mLoseWeightCard = (CardView) getRootView().findViewById(R.id.weightCard);
        mDailyWorkoutChartCard = (CardView) getRootView().findViewById(R.id.dailyWorkoutChartCard);
        mDailyCaloriesChartCard = (CardView) getRootView().findViewById(R.id.dailyCaloriesChartCard);

        TextView tvEmptyWeightTip = (TextView) _$_findCachedViewById(R.id.tvEmptyWeightTip);
        // setCompoundDrawables draws only within bounds that are already set, so a 12dp square is
        // set before the icon is attached.
        int iconSize = NumberFormatter.dpToPx(requireHostActivity(), 12.0F);
        Drawable drawable = ContextCompat.getDrawable(requireHostActivity(), R.drawable.icon_daily_weight_b);
        if (drawable != null) {
            drawable.setBounds(0, 0, iconSize, iconSize);
            tvEmptyWeightTip.setCompoundDrawables(drawable, null, null, null);
        }
        // Passing 0 as the size with mask bit 4 set makes setDrawableStart use its 18dp default.
        setDrawableStart(this, (TextView) _$_findCachedViewById(R.id.tvEmptyWeightTitle),
                R.drawable.icon_daily_weight_a, 0, 4, null);
        setDrawableStart(this, (TextView) _$_findCachedViewById(R.id.tvWeightTitle),
                R.drawable.icon_daily_weight_a, 0, 4, null);
        setDrawableStart(this, (TextView) _$_findCachedViewById(R.id.tvWorkoutTitle),
                R.drawable.icon_daily_workout_a, 0, 4, null);
        setDrawableStart(this, (TextView) _$_findCachedViewById(R.id.tvCaloriesTitle),
                R.drawable.icon_daily_calories_a, 0, 4, null);

        // set listeners
        final class SetGoalClickHandler extends Lambda<Unit> implements Function1<TextView, Unit> {
            SetGoalClickHandler() {
                super(1);
            }

            @Override
            public Unit invoke(TextView view) {
                int unit = BodyInfo.getWeightUnit();
                Ref.DoubleRef lastTimeWeight = new Ref.DoubleRef();
                lastTimeWeight.element = BodyInfo.getCurrentWeight();
                // A stored weight of 0.0 means nothing has been recorded yet; gender value 2 gets
                // a default built from 55.0 and any other value one from 75.0, both through unit
                // 1.
                if (lastTimeWeight.element == 0.0) {
                    if (BodyInfo.getGender() == 2) {
                        lastTimeWeight.element = WeightUnitUtils.getDefaultWeight(55.0, 1);
                    } else {
                        lastTimeWeight.element = WeightUnitUtils.getDefaultWeight(75.0, 1);
                    }
                }
                WeightGoalDialog dialog = new WeightGoalDialog(requireHostActivity(), lastTimeWeight.element, unit, null, 8);
                // The listener receives the same Ref holder that supplied the dialog's starting
                // weight.
                dialog.weightGoalListener = new WeightGoalListener(this, lastTimeWeight);
                dialog.show();
                return Unit.INSTANCE;
            }
        }
        NumberFormatter.setThrottledClick((TextView) _$_findCachedViewById(R.id.btnSetGoal), 0L,
                new SetGoalClickHandler(), 1);
        ((TextView) _$_findCachedViewById(R.id.btnRecord)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // show dialog
                double lastTimeWeight = BodyInfo.getCurrentWeight();
                int weightUnit = BodyInfo.getWeightUnit();
                // The dialog opens on the stored weight and unit, with no null check on the
                // weight.
                WeightRecordDialog dialog = new WeightRecordDialog(requireHostActivity(), lastTimeWeight, weightUnit, null, null, 24);
                dialog.weightRecordListener = new WeightRecordListener() {
                    @Override
                    public void onRecordSaved(double weight, int unit, long time) {
                        // The record and unit are saved before updateWeightCard, because that
                        // method reads them back from BodyInfo.
                        BodyInfo.saveWeightRecord(weight, time);
                        BodyInfo.saveWeightUnit(unit);
                        updateWeightCard();
                        // Only a record whose day index matches today's triggers
                        // onTodayWeightChanged; a backdated entry just updates the card.
                        if (DateUtils.getDayIndex(time)
                                == DateUtils.getDayIndex(System.currentTimeMillis())) {
                            onTodayWeightChanged((float) weight);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                };
                dialog.show();
            }
        });
        // Index 0 routes the workout chart card and index 1 the calories chart card to their
        // detail screens.
        NumberFormatter.setThrottledClick((CardView) _$_findCachedViewById(R.id.dailyWorkoutChartCard),
                0L, new CardDetailClickHandler(0, this), 1);
        NumberFormatter.setThrottledClick((CardView) _$_findCachedViewById(R.id.dailyCaloriesChartCard),
                0L, new CardDetailClickHandler(1, this), 1);

        refreshCards();
    }

    /**
     * Runs only after a weight is saved for today; this version starts a weight sync with the host
     * activity.
     */
    public void onTodayWeightChanged(float weight) {
        WeightSyncUtils.syncWeight(requireHostActivity());
    }

    /**
     * The last parameter is ignored. Any bit 4 in the mask overrides the iconSize argument with
     * 18dp; otherwise the given size is used as is.
     */
    public static void setDrawableStart(BaseDailyFragment fragment, TextView view, int resId, int iconSize, int mask, Object unused) {
        // bit 4 of the mask selects the default 18dp icon size
        if ((mask & 4) != 0) {
            iconSize = NumberFormatter.dpToPx(fragment.requireHostActivity(), 18.0F);
        }
        Drawable iconStart = ContextCompat.getDrawable(fragment.requireHostActivity(), resId);
        if (iconStart != null) {
            iconStart.setBounds(0, 0, iconSize, iconSize);
            view.setCompoundDrawables(iconStart, null, null, null);
        }
    }

    public void updateWeightCard() {
        // Stops when the fragment is detached, since getString and the view lookups below need a
        // host.
        if (!isAdded()) {
            return;
        }
        try {
            // With no weight data, the empty layout is shown and the card's listener is replaced
            // by a no-op. This keeps a listener set by an earlier filled state from still opening
            // the record screen.
            if (!AppConfig.INSTANCE.hasWeightData()) {
                RelativeLayout weightEmptyLayout = (RelativeLayout) _$_findCachedViewById(R.id.weightEmptyLayout);
                if (weightEmptyLayout != null) {
                    weightEmptyLayout.setVisibility(View.VISIBLE);
                }
                RelativeLayout weightLayout = (RelativeLayout) _$_findCachedViewById(R.id.weightLayout);
                if (weightLayout != null) {
                    weightLayout.setVisibility(View.GONE);
                }
                CardView weightCard = (CardView) _$_findCachedViewById(R.id.weightCard);
                if (weightCard != null) {
                    weightCard.setOnClickListener(NoOpClickListener.INSTANCE);
                }
            } else {
                RelativeLayout weightEmptyLayout = (RelativeLayout) _$_findCachedViewById(R.id.weightEmptyLayout);
                if (weightEmptyLayout != null) {
                    weightEmptyLayout.setVisibility(View.GONE);
                }
                RelativeLayout weightLayout = (RelativeLayout) _$_findCachedViewById(R.id.weightLayout);
                if (weightLayout != null) {
                    weightLayout.setVisibility(View.VISIBLE);
                }
                CardView weightCard = (CardView) _$_findCachedViewById(R.id.weightCard);
                if (weightCard != null) {
                    weightCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            openWeightRecord();
                        }
                    });
                }

                // The weights are stored in one unit and converted to the chosen display unit only
                // for the text shown.
                int unit = BodyInfo.getWeightUnit();
                TextView tvCurWeightUnit = (TextView) _$_findCachedViewById(R.id.tvCurWeightUnit);
                if (tvCurWeightUnit != null) {
                    tvCurWeightUnit.setText(WeightUnitUtils.getUnitLabel(unit));
                }
                float currentLastWeight = BodyInfo.getCurrentWeight();
                TextView tvCurWeight = (TextView) _$_findCachedViewById(R.id.tvCurWeight);
                if (tvCurWeight != null) {
                    tvCurWeight.setText(NumberFormatter.formatFloat(WeightUnitUtils.convertWeight(currentLastWeight, unit), 1));
                }

                float goalWeight = BodyInfo.getGoalWeight();
                float startWeight = BodyInfo.getStartWeight();
                // positive when losing weight, negative when gaining
                int direction = startWeight > goalWeight ? 1 : startWeight == goalWeight ? 0 : -1;
                // The distance left is clamped at zero once the goal is reached. For example,
                // start 80, goal 70 and current 74 give direction 1 and 4 left; with equal start
                // and goal, direction 0 uses the losing branch.
                float countTo100 = direction >= 0
                        ? Math.max(currentLastWeight - goalWeight, 0.0F)
                        : Math.max(goalWeight - currentLastWeight, 0.0F);
                TextView tvWeightLeft = (TextView) _$_findCachedViewById(R.id.tvWeightLeft);
                if (tvWeightLeft != null) {
                    tvWeightLeft.setText(getString(R.string.xx_dist_left,
                            String.valueOf(Math.max(NumberFormatter.roundOneDigit(WeightUnitUtils.convertWeight(countTo100, unit), 1), 0.0)),
                            WeightUnitUtils.getUnitLabel(unit)));
                }
                // When losing, start 80, goal 70 and current 74 give (80-74)/(80-70) = 0.6, shown
                // as 60. When gaining, start 60, goal 70 and current 65 give 5/10, shown as 50.
                // Equal start and goal always give 100. A current weight on the wrong side of the
                // start gives 0.
                float percent = (direction > 0
                        ? Math.max(startWeight - currentLastWeight, 0.0F) / (startWeight - goalWeight)
                        : startWeight < goalWeight
                        ? Math.max(currentLastWeight - startWeight, 0.0F) / (goalWeight - startWeight)
                        : 1.0F) * 100;
                RoundProgressBar pbWeight = (RoundProgressBar) _$_findCachedViewById(R.id.pbWeight);
                if (pbWeight != null) {
                    // With a maximum of 100, the rounded percent can be passed straight in as the
                    // progress value.
                    pbWeight.setMax(100);
                }
                RoundProgressBar pbWeightProgress = (RoundProgressBar) _$_findCachedViewById(R.id.pbWeight);
                if (pbWeightProgress != null) {
                    // The rounded percent is clamped at 0 before it is set.
                    pbWeightProgress.setProgress(Math.max((int) NumberFormatter.roundPercent(percent, 0), 0));
                }
            }
        } catch (Exception e) {
            // Any failure is only logged, so the card may stay partly updated.
            e.printStackTrace();
        }
    }

    public final View getStepTrackCard() {
        return mStepTrackCard;
    }

    public final View getWaterCard() {
        return mWaterCard;
    }

    public void refreshCharts() {
        try {
            // The weight card is refreshed first, then both chart layouts are reset to zero
            // values.
            updateWeightCard();
            DailyWorkoutChartLayout dailyWorkoutChartLayout = (DailyWorkoutChartLayout) _$_findCachedViewById(R.id.dailyWorkoutChartLayout);
            if (dailyWorkoutChartLayout != null) {
                dailyWorkoutChartLayout.updateChartData(0.0F);
            }
            DailyCaloriesChartLayout dailyCaloriesChartLayout = (DailyCaloriesChartLayout) _$_findCachedViewById(R.id.dailyCaloriesChartLayout);
            if (dailyCaloriesChartLayout != null) {
                dailyCaloriesChartLayout.updateChartData(getZeroChartData(), 0.0F);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openWeightRecord() {
        // Opens the weight record screen with no extras; this is what a tap on the filled weight
        // card does.
        AnkoInternals.internalStartActivity(requireHostActivity(), WeightRecordActivity.class, new Pair[0]);
    }

    /**
     * Rebuilds cardsContainer from the stored card order, adding only the cards whose status is
     * enabled.
     */
    public void refreshCards() {
        DailyCardConfig cardConfig = AppConfig.INSTANCE.getDailyCardConfig();
        if (cardConfig != null) {
            List<Integer> cardList = cardConfig.getConfigList();
            if (cardList != null) {
                // A list without card 4 is given cards 4 and 5 at its front. For example,
                // [1,2,3,5] becomes [1,2,3], then [5,1,2,3], then [4,5,1,2,3]. The change is made
                // on the list object returned by the config.
                if (!cardList.contains(4)) {
                    cardList.remove(Integer.valueOf(5));
                    cardList.add(0, 5);
                    cardList.add(0, 4);
                }
                // The config is read a second time, here to get the per-card enabled map.
                DailyCardConfig statusConfig = AppConfig.INSTANCE.getDailyCardConfig();
                HashMap<Integer, Boolean> cardStatusMap = statusConfig != null ? statusConfig.getCardStatusMap() : null;
                LinearLayout cardsContainer = (LinearLayout) _$_findCachedViewById(R.id.cardsContainer);
                // The container is emptied first because addView throws when a view already has a
                // parent.
                cardsContainer.removeAllViews();
                for (Integer card : cardList) {
                    int cardType = card.intValue();
                    // A card is added only when its status is exactly TRUE; a missing map, a
                    // missing key or a false value leaves the card out.
                    if (Boolean.TRUE.equals(cardStatusMap != null ? cardStatusMap.get(cardType) : null)) {
                        // card types: 1 weight, 2 workout chart, 3 calories chart, 4 step tracker, 5 water
                        switch (cardType) {
                            case 1:
                                ((LinearLayout) _$_findCachedViewById(R.id.cardsContainer)).addView(mLoseWeightCard);
                                break;
                            case 2:
                                ((LinearLayout) _$_findCachedViewById(R.id.cardsContainer)).addView(mDailyWorkoutChartCard);
                                break;
                            case 3:
                                ((LinearLayout) _$_findCachedViewById(R.id.cardsContainer)).addView(mDailyCaloriesChartCard);
                                break;
                            case 4:
                                ((LinearLayout) _$_findCachedViewById(R.id.cardsContainer)).addView(mStepTrackCard);
                                break;
                            case 5:
                                ((LinearLayout) _$_findCachedViewById(R.id.cardsContainer)).addView(mWaterCard);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The charts and weight card are redrawn on every return to the screen.
        refreshCharts();
    }

    @Override
    public String[] listEvents() {
        // The only event this fragment subscribes to; onEvent handles it.
        return new String[]{"daily_home_refresh"};
    }

    @Override
    public void onEvent(String event, Object... args) {
        // Events that arrive while the fragment is detached are ignored.
        if (!isAdded()) {
            return;
        }
        if ("daily_home_refresh".equals(event)) {
            refreshCharts();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (findViewCache == null) {
            findViewCache = new HashMap();
        }
        // A stored null counts as a miss, so a view that was missing earlier is looked up again.
        View view = (View) findViewCache.get(viewId);
        if (view == null) {
            View rootView = getView();
            // Before the view is created or after it is destroyed, null is returned and nothing is
            // cached.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            findViewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps lookups from returning views of the destroyed hierarchy.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 with RESULT_OK rebuilds the cards; other results and cancellations are
        // ignored.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                refreshCards();
            }
        }
    }
}
