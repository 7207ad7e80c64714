/*
 * Guide screen holding a height picker: setupViews restores the unit and height from HealthPrefs
 * and wires the check row's click listener. onPause writes the chosen unit back unless the guide
 * activity reports it is completed. Views are found through a per-fragment cache that is cleared
 * at setup, start and destroy, so entries from an earlier view hierarchy are dropped.
 */
package app.ui.picker;

import android.view.View;
import android.widget.FrameLayout;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideActivity;
import zalledex.armworkoutformen.armexercises.view.HeightPickerView;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.base.BaseScreenFragment;
import app.debug.DebugDialogClickListener;
import health.HealthPrefs;

public final class HeightGuideFragment extends BaseScreenFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Maps view ids to views already found under rootView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public int getLayoutId() {
        return R.layout.layout_guide_5;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The unit is saved only while the guide is still in progress; requireActivity is cast to
        // NewUserGuideActivity, so the fragment must be hosted by it.
        if (!((NewUserGuideActivity) requireActivity()).guideCompleted) {
            HealthPrefs.setHeightUnit(((HeightPickerView) findCachedView(R.id.heightPicker)).getCurUnit());
        }
    }

    @Override
    public void setupViews() {
        this.viewCache.clear();
        restoreHeight();
        FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.ly_check);
        if (frameLayout != null) {
            frameLayout.setOnClickListener(new DebugDialogClickListener(this, 1));
        }
    }

    /**
     * Returns the cached view for id, otherwise searches rootView and caches any hit; a null
     * rootView or a missing id returns null without caching.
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

    public final void restoreHeight() {
        // Exceptions while applying the stored unit are printed and swallowed, so the height below
        // is still applied.
        try {
            if (findCachedView(R.id.heightPicker) != null) {
                ((HeightPickerView) findCachedView(R.id.heightPicker)).getCurHeightData();
                ((HeightPickerView) findCachedView(R.id.heightPicker)).setCurUnit(HealthPrefs.getHeightUnit());
                ((HeightPickerView) findCachedView(R.id.heightPicker)).updatePickers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        float lastHeightValue = HealthPrefs.getLastInputHeightValue2();
        // A stored height greater than 0 wins; zero or a negative value falls back to the default
        // 175.0.
        if (lastHeightValue > 0.0f) {
            ((HeightPickerView) findCachedView(R.id.heightPicker)).setCurHeight(lastHeightValue);
            ((HeightPickerView) findCachedView(R.id.heightPicker)).updatePickers();
            return;
        }
        ((HeightPickerView) findCachedView(R.id.heightPicker)).setCurHeight(175.0d);
        ((HeightPickerView) findCachedView(R.id.heightPicker)).updatePickers();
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
