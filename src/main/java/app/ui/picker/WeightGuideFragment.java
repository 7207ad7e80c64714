/*
 * Guide screen holding a weight picker: setupViews restores the picker from HealthPrefs and wires
 * the check row to a switch listener. onPause saves the chosen unit back while the guide is
 * unfinished. Views come from an id-keyed cache that is cleared at setup, start and destroy, so a
 * new view hierarchy is searched afresh.
 */
package app.ui.picker;

import android.view.View;
import android.widget.FrameLayout;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideActivity;
import zalledex.armworkoutformen.armexercises.view.WeightPickerView;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.base.BaseScreenFragment;
import app.listener.SwitchClickListener;
import health.HealthPrefs;

public final class WeightGuideFragment extends BaseScreenFragment {

   public static final int DEFAULT_FLAG = 0;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public int getLayoutId() {
        return R.layout.layout_guide_4;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving is skipped once the guide activity reports completion; the cast requires the host
        // to be NewUserGuideActivity.
        if (!((NewUserGuideActivity) requireActivity()).guideCompleted) {
            HealthPrefs.setWeightUnit(((WeightPickerView) findCachedView(R.id.weightPicker)).getCurUnit());
        }
    }

    @Override
    public void setupViews() {
        // Cleared first so the lookups below search the current rootView rather than views from a
        // previous inflation.
        this.viewCache.clear();
        // Failures while applying the stored unit are printed, and the weight is still set
        // afterwards.
        try {
            if (((WeightPickerView) findCachedView(R.id.weightPicker)) != null) {
                ((WeightPickerView) findCachedView(R.id.weightPicker)).getCurWeightData();
                ((WeightPickerView) findCachedView(R.id.weightPicker)).setCurUnit(HealthPrefs.getWeightUnit());
                ((WeightPickerView) findCachedView(R.id.weightPicker)).updateValues();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        double v1 = HealthPrefs.getLastInputWeightValue2();
        // Only a stored value above 0 counts as present.
        if (v1 > 0.0d) {
            ((WeightPickerView) findCachedView(R.id.weightPicker)).setCurWeight(v1);
            ((WeightPickerView) findCachedView(R.id.weightPicker)).updateValues();
        } else {
            // nothing stored yet: start from a default weight
            ((WeightPickerView) findCachedView(R.id.weightPicker)).setCurWeight(143.30047042017043d);
            ((WeightPickerView) findCachedView(R.id.weightPicker)).updateValues();
        }
        FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.ly_check);
        if (frameLayout != null) {
            frameLayout.setOnClickListener(new SwitchClickListener(this, 3));
        }
    }

    /**
     * Looks in the cache first, then in rootView.findViewById; only non-null results are cached,
     * and null is returned when rootView or the view is absent.
     */
    public View findCachedView(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            View named = rootView;
            if (named == null) {
                return null;
            }
            view = named.findViewById(id);
            if (view == null) {
                return null;
            }
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.viewCache.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.viewCache.clear();
    }
}
