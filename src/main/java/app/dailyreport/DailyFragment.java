/*
 * A fragment that shows the user's step goal and start and goal weights, and opens a dialog to
 * edit the weights. refreshViews rereads the stored display-order JSON to decide whether the step
 * tracker block is shown. It then fills the step goal text from AppPreferences and the weights
 * from HealthPrefs. It runs on every onResume, again after the weight dialog saves, and from
 * StepGoalListener. Views come from getCachedView, which memoizes findViewById in viewCache, and
 * that cache is emptied when the view is destroyed.
 */
package app.dailyreport;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseFragment;
import app.dialog3.GoalChangeListener;
import app.listener.DialogClickListener3;
import app.listener.ReplaceActionClickListener;
import app.listener.SwitchClickListener;
import app.settings.AppPreferences;
import app.settings.DisplayOrderPreferences;
import permission.guide.UnitConverter;
import zalledex.armworkoutformen.armexercises.R;
import app.utils.RoundUtils;
import com.zaldadex.daily.data.DailySp;
import com.cytevex.widget.picker.WeightGoalDialog;
import health.HealthDataManager;
import health.HealthPrefs;
import kotlin.reflect.KProperty;
import q.IntEnums;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DailyFragment extends BaseFragment {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Maps view ids to views found under getView(). Only non-null results are stored, so a miss is
     * looked up again on the next call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void initView() {
        ((ConstraintLayout) this.getCachedView(R.id.ly_step_tracker))
                .setOnClickListener(new DialogClickListener3(this, 2));
        ((ConstraintLayout) this.getCachedView(R.id.ly_weight))
                .setOnClickListener(new SwitchClickListener(this, 4));
        ((ConstraintLayout) this.getCachedView(R.id.ly_set_a_goal))
                .setOnClickListener(new ReplaceActionClickListener(this, 2));
    }

    /**
     * Returns the cached view, or finds it under the fragment's root view and caches it. It
     * returns null when there is no root yet or the id is absent, and that null is not cached.
     * Callers here cast and use the result directly, so each id they pass must exist in
     * fragment_goal.
     */
    public View getCachedView(int parmId) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(parmId);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(parmId);
                if (view != null) {
                    cache.put(parmId, view);
                    return view;
                }
            }

            view = null;
        }
        return view;
    }

    /**
     * Only key 1 of statusMap affects this screen. When it is stored as false, the step tracker
     * title, card and placeholder are hidden, and otherwise all three are shown.
     */
    public final void refreshViews() {
        new ArrayList<>();
        new LinkedHashMap<>();
        Map<Integer, Boolean> statusMap = new LinkedHashMap<>();
        DisplayOrderPreferences preferences = DisplayOrderPreferences.instance;
        // A non-empty stored string is parsed as JSON. An empty one falls back to default status
        // entries built from getAllTypes.
        if (preferences.getOrders2().length() > 0) {
            List<Integer> dataList = new ArrayList<>();
            statusMap = new LinkedHashMap<>();
            Intrinsics.checkNotNullParameter(dataList, "dataList");
            Intrinsics.checkNotNullParameter(statusMap, "statusMap");
            String order = preferences.getOrders2();
            try {
                if (!dataList.isEmpty()) {
                    dataList.clear();
                }

                if (!statusMap.isEmpty()) {
                    statusMap.clear();
                }

                JSONObject o = new JSONObject(order);
                // optJSONArray returns null for an absent or non-array key, and the loops below
                // turn that null into defaults of 0 and true.
                JSONArray orderArray = o.optJSONArray("dataList");
                JSONArray statusMapArray = o.optJSONArray("statusMap");

                // dataList always gets exactly 8 entries. optInt gives 0 for any index past the
                // end of the stored array.
                for (int i = 0; i < 8; ++i) {
                    dataList.add(i,
                            orderArray != null ? Integer.valueOf(orderArray.optInt(i)) : 0
                    );
                }

                // statusMap holds the entries for keys 1 and 2.
                int key = 1;
                while (true) {
                    // Keys 1 and 2 read array indices 1 and 2, so index 0 is never used.
                    // optBoolean yields false for a missing index, so a stored [true] gives
                    // {1=false, 2=false} and hides the step tracker.
                    statusMap.put(
                            key,
                            statusMapArray != null ? Boolean.valueOf(statusMapArray.optBoolean(key)) : Boolean.valueOf(true)
                    );
                    if (key == 2) {
                        break;
                    }
                    ++key;
                }
            } catch (JSONException e) {
                // Invalid JSON fails in the JSONObject constructor before any put. statusMap then
                // stays empty, key 1 is absent and the step tracker stays visible.
                e.printStackTrace();
            }
        } else {
            for (int type : ContentsJsonAdapter.getAllTypes()) {
                int reportItemType = IntEnums.ordinal(type);
                // Entries come only from ordinal values 1 and 2 and are always TRUE, so this
                // branch never hides the step tracker.
                if (reportItemType == 1 || reportItemType == 2) {
                    statusMap.put(IntEnums.ordinal(type), Boolean.TRUE);
                }
            }
        }

        Boolean showStepTracker = statusMap.get(Integer.valueOf(1));

        // A missing key counts as shown. The values 8 and 0 are View.GONE and View.VISIBLE.
        if (showStepTracker != null ? !showStepTracker.booleanValue() : false) {
            ((TextView) this.getCachedView(R.id.tv_step_tracker)).setVisibility(8);
            ((ConstraintLayout) this.getCachedView(R.id.ly_step_tracker)).setVisibility(8);
            this.getCachedView(R.id.view_place_holder).setVisibility(8);
        } else {
            ((TextView) this.getCachedView(R.id.tv_step_tracker)).setVisibility(0);
            ((ConstraintLayout) this.getCachedView(R.id.ly_step_tracker)).setVisibility(0);
            this.getCachedView(R.id.view_place_holder).setVisibility(0);
        }

        this.getMActivity();
        AppPreferences appPreferences = AppPreferences.instance;
        kotlin.properties.ReadWriteProperty hasOpenStep = AppPreferences.hasOpenStepPref;
        KProperty<Object>[] properties = AppPreferences.p;
        // kotpref delegates need the owning object and its KProperty, so the value is read with
        // the descriptor at index 27 of AppPreferences.p. When the flag is false, the goal text is
        // cleared to an empty string.
        if ((Boolean) ((com.chibatching.kotpref.pref.AbstractPref) hasOpenStep).getValue(appPreferences, properties[27])) {
            this.getMActivity();
            kotlin.properties.ReadWriteProperty stepGoal = AppPreferences.stepGoalPref;
            // The goal is written as an integer, a space and the R.string.steps text. For example,
            // a stored 6000 becomes "6000 " followed by that text.
            String stepGoalText = ((Number) ((com.chibatching.kotpref.pref.AbstractPref) stepGoal).getValue(appPreferences, properties[28])).intValue() + " "
                    + this.getMActivity().getString(R.string.steps);
            ((TextView) this.getCachedView(R.id.tv_step_goals)).setText((CharSequence) stepGoalText);
        } else {
            ((TextView) this.getCachedView(R.id.tv_step_goals)).setText((CharSequence) "");
        }

        DailySp sp = DailySp.instance;
        // The weight texts are filled only while this DailySp flag is true, and are cleared
        // otherwise.
        if (sp.getHasUnlockWeight2()) {
            int unitType = HealthPrefs.getWeightUnit();
            float startWeight = HealthPrefs.getWeightStart2();
            float goalWeight = HealthPrefs.getWeightGoal2();
            // Both weights are converted to the unit from HealthPrefs.getWeightUnit, passed
            // through RoundUtils.roundToText with 1, and suffixed with the same unit label.
            String startW = RoundUtils.roundToText(
                    UnitConverter.convertWeight(startWeight, unitType), 1
            ) + " " + UnitConverter.getWeightUnitLabel(unitType
            );
            String goalW = RoundUtils.roundToText(
                    UnitConverter.convertWeight(goalWeight, unitType), 1
            ) + " " + UnitConverter.getWeightUnitLabel(unitType
            );
            ((TextView) this.getCachedView(R.id.tv_start_weights)).setText((CharSequence) startW);
            ((TextView) this.getCachedView(R.id.tv_set_a_goals)).setText((CharSequence) goalW);
        } else {
            ((TextView) this.getCachedView(R.id.tv_start_weights)).setText((CharSequence) "");
            ((TextView) this.getCachedView(R.id.tv_set_a_goals)).setText((CharSequence) "");
        }
    }

    /**
     * Opens WeightGoalDialog seeded with the stored start weight and unit. Its goalChangeListener
     * stores the result and redraws through refreshViews.
     */
    public final void showWeightGoalDialog() {
        double startWeight = HealthPrefs.getWeightStart2();
        // A stored start weight of exactly 0 counts as unset. The dialog then starts from 55 kg
        // when getGender2() returns 2 and from 75 kg otherwise, converted by convertWeightFromKg
        // with unit argument 1.
        boolean noStartWeight = startWeight == 0.0;
        if (noStartWeight) {
            if (HealthPrefs.getGender2() == 2) {
                startWeight = UnitConverter.convertWeightFromKg(55.0, 1);
            } else {
                startWeight = UnitConverter.convertWeightFromKg(75.0, 1);
            }
        }

        WeightGoalDialog dialog = new WeightGoalDialog(this.getMActivity(),
                startWeight,
                HealthPrefs.getWeightUnit(),
                null,
                8
        );
        dialog.goalChangeListener = new GoalChangeListener() {
            @Override
            public void onGoalChanged(double startWeight, double goalWeight, int unitType) {
                // Callbacks arriving while isAdded() is false are dropped, and nothing is stored.
                if (!DailyFragment.this.isAdded()) {
                    return;
                }
                // The start weight, goal and unit are all stored, and setHasUnlockWeight(true)
                // runs, before refreshViews. refreshViews reads DailySp's getHasUnlockWeight2 to
                // decide whether to fill the weight texts.
                HealthPrefs.recordWeightDefault(startWeight, 0L, 2);
                HealthPrefs.setWeightStart((float) startWeight);
                HealthPrefs.setWeightGoal((float) goalWeight);
                HealthPrefs.setWeightUnit(unitType);
                DailySp.instance.setHasUnlockWeight(true);
                // requireActivity throws when there is no activity. The isAdded check above keeps
                // this line from running on a detached fragment.
                HealthDataManager.INSTANCE.syncWeight(DailyFragment.this.requireActivity());
                DailyFragment.this.refreshViews();
            }

            @Override
            public void onReset() {
            }
        };
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied so that later lookups don't return views cached before super.onDestroyView().
        this.viewCache.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on each resume, so values changed while the fragment was not resumed appear on
        // screen.
        this.refreshViews();
    }

    @Override
    public void clearViewCache() {
        // Empties viewCache in the same way as onDestroyView.
        this.viewCache.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goal;
    }
}
