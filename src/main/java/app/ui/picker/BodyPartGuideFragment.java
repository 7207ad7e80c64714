/*
 * Shows three body-part choices on a guide screen and keeps at most one highlighted, following a
 * stored preference. initView maps ids 100001, 100002 and 100003 to ZoneView wrappers of the
 * biceps, triceps and forearms views, attaches a click listener built with action 0 to each
 * background, and restores the saved choice. Those listeners call selectPart with their id, which
 * stores or clears the choice and redraws the backgrounds. findCachedView keeps view lookups in
 * viewCache, which is emptied when the view is destroyed.
 */
package app.ui.picker;

import android.view.View;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.settings.AppPreferences;
import app.ui.base.BaseScreenFragment;

import com.chibatching.kotpref.pref.AbstractPref;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class BodyPartGuideFragment extends BaseScreenFragment {
    /**
     * Filled in initView in insertion order; before that it is empty, so selectPart finds no view
     * to recolour.
     */
    public Map<Long, ZoneView> partsById = new LinkedHashMap<>();
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.layout_guide_1;
    }

    @Override
    public void initView() {
        // These ids must match what the listeners pass to selectPart: WeightGoalStepClickListener
        // sends 100001, WeightGoalBackClickListener sends 100002 and WeightRecordClickListener
        // sends 100003.
        Pair[] indexPairArr = {new Pair<>(100001L, new ZoneView(getMActivity(), findCachedView(R.id.bg_biceps), (TextView) findCachedView(R.id.tv_biceps))), new Pair<>(100002L, new ZoneView(getMActivity(), findCachedView(R.id.bg_triceps), (TextView) findCachedView(R.id.tv_triceps))), new Pair<>(100003L, new ZoneView(getMActivity(), findCachedView(R.id.bg_forearms), (TextView) findCachedView(R.id.tv_forearms)))};
        LinkedHashMap<Long, ZoneView> linkedHashMap = new LinkedHashMap<>(MapsKt.mapCapacity(3));
        MapsKt.putAll(linkedHashMap, indexPairArr);
        this.partsById = linkedHashMap;
        findCachedView(R.id.bg_biceps).setOnClickListener(new WeightGoalStepClickListener(this, 0));
        findCachedView(R.id.bg_triceps).setOnClickListener(new WeightGoalBackClickListener(this, 0));
        findCachedView(R.id.bg_forearms).setOnClickListener(new WeightRecordClickListener(this, 0));
        AppPreferences appPreferences = AppPreferences.instance;
        // A stored 0 skips the restore entirely. Any other value highlights the matching part, if
        // there is one, and resets the others. A stored -1 matches no part, so every part is
        // reset.
        if (appPreferences.getUserGuideZone2() != 0) {
            ZoneView zoneView = this.partsById.get(Long.valueOf(appPreferences.getUserGuideZone2()));
            if (zoneView != null) {
                zoneView.background.setBackgroundResource(R.drawable.bg_round_gradient_r_18);
            }
            for (Map.Entry<Long, ZoneView> entry : this.partsById.entrySet()) {
                if (((Number) entry.getKey()).longValue() != AppPreferences.instance.getUserGuideZone2()) {
                    entry.getValue().applyBackground();
                }
            }
        }
    }

    /**
     * Returns the cached view for an id, otherwise looks it up in the fragment's root view and
     * caches it. A missing root or id returns null without caching, so a later call tries the
     * lookup again.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        Integer valueOf = Integer.valueOf(i);
        View view = map.get(valueOf);
        if (view != null) {
            return view;
        }
        View rootView = getView();
        View findViewById = rootView != null ? rootView.findViewById(i) : null;
        if (findViewById == null) {
            return null;
        }
        map.put(valueOf, findViewById);
        return findViewById;
    }

    public final void selectPart(long j) {
        // A fragment that is not attached ignores the tap and leaves the stored choice unchanged.
        if (!isAdded()) {
            return;
        }
        AppPreferences appPreferences = AppPreferences.instance;
        // Tapping the selected part again clears the selection
        if (appPreferences.getUserGuideZone2() == j) {
            // The choice is cleared by storing -1, which no part id matches, so a later initView
            // resets every background.
            ReadWriteProperty preferenceDelegate = AppPreferences.userGuideZonePref;
            KProperty<Object> kProperty = AppPreferences.p[7];
            ((AbstractPref) preferenceDelegate).setValue(appPreferences, kProperty, -1L);
            ZoneView zoneView = this.partsById.get(Long.valueOf(j));
            if (zoneView != null) {
                zoneView.applyBackground();
            }
            return;
        }
        // The tapped part is highlighted first, then its id is stored, then every other part is
        // reset, so only the tapped part keeps the highlight.
        ZoneView zoneView2 = this.partsById.get(Long.valueOf(j));
        if (zoneView2 != null) {
            zoneView2.background.setBackgroundResource(R.drawable.bg_round_gradient_r_18);
        }
        ReadWriteProperty preferenceDelegate2 = AppPreferences.userGuideZonePref;
        KProperty<Object> kProperty2 = AppPreferences.p[7];
        ((AbstractPref) preferenceDelegate2).setValue(appPreferences, kProperty2, Long.valueOf(j));
        for (Map.Entry<Long, ZoneView> entry : this.partsById.entrySet()) {
            if (((Number) entry.getKey()).longValue() != j) {
                entry.getValue().applyBackground();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views here makes a recreated view hierarchy be looked up afresh instead
        // of reusing views that are no longer attached.
        this.viewCache.clear();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }
}
