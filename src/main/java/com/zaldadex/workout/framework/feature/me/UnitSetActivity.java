/*
 * Shows a settings screen with two rows, weight unit and height unit, each in its own group in a
 * ContainerView and labeled with the unit currently stored in HealthPrefs. Taps are handled by
 * listeners attached to each row, a UnitSetCallback and an ActivityCallbacks both built with this
 * activity, not by the container. Child views are memoized by id in viewCache.
 */
package com.zaldadex.workout.framework.feature.me;

import android.graphics.Typeface;
import android.view.View;

import zalledex.armworkoutformen.armexercises.R;

import com.google.android.gms.internal.ads.StatusBarUtils;
import com.zj.lib.setting.view.ContainerView;
import com.zj.lib.setting.view.GroupConfig;

import app.listener.ActivityCallbacks;
import app.me.UnitSetCallback;
import com.zaldadex.workout.base.BaseActivity;
import androidx.core.content.res.ResourcesCompat;
import health.HealthPrefs;
import permission.guide.UnitConverter;
import com.zj.lib.setting.view.NormalRowDescriptor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UnitSetActivity extends BaseActivity {
    public static final int INITIAL_VALUE = 0;

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Filled lazily by getCachedView as ids are first resolved.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void initViews() {
        ArrayList<GroupConfig> arrayList = new ArrayList<>();
        GroupConfig g = new GroupConfig();


        g.topSpacing = true;
        NormalRowDescriptor p = new NormalRowDescriptor(R.id.me_general_weight_unit);
        p.title = R.string.weight_unit;
        // true selects the weight-unit label; the height row below passes false.
        p.rightText = getUnitText(true);
        p.listener = new UnitSetCallback(this);
        g.addRow(p);
        g.titleColor = R.color.white;
        g.backgroundRes = R.color.gray_bgs;

        arrayList.add(g);
        GroupConfig g2 = new GroupConfig();
        g2.topSpacing = true;
        NormalRowDescriptor p2 = new NormalRowDescriptor(R.id.me_general_height_unit);
        p2.title = R.string.height_unit;

        p2.rightText = getUnitText(false);
        p2.listener = new ActivityCallbacks(this);

        g2.addRow(p2);
        g2.titleColor = R.color.white;
        g2.backgroundRes = R.color.gray_bgs;
        arrayList.add(g2);
        ContainerView containerView = (ContainerView)getCachedView(R.id.mContainerView);
        containerView.groups = arrayList;
        // With no container-level listener, only the per-row listeners set above are attached to
        // these rows.
        containerView.listener = null;
        // Configure the appearance
        Typeface tf = ResourcesCompat.getFont(this, R.font.barlow_semi_condensed_regular);
        ((ContainerView) getCachedView(R.id.mContainerView)).setTitleStyle(tf); // Row title font
        ((ContainerView) getCachedView(R.id.mContainerView)).setSubTitleStyle(tf);
        ((ContainerView) getCachedView(R.id.mContainerView)).setRightTextStyle(tf); // Right-aligned text font
        ((ContainerView) getCachedView(R.id.mContainerView)).setRightTextSize(16);
// Right text size
        ((ContainerView) getCachedView(R.id.mContainerView)).setTitleColor(R.color.black);
// Row title color
        ((ContainerView) getCachedView(R.id.mContainerView)).setRightTextColor(R.color.text_gray); // Right text color
        ((ContainerView) getCachedView(R.id.mContainerView)).rebuildGroups();
    }

    @Override
    public void setupToolbar() {
        initToolbar();
        setToolbarTitle(R.string.set_units);
        StatusBarUtils.setTransparentStatusBar(this, false);
    }

    /**
     * true returns the weight-unit label from UnitConverter. false returns "cm" when isCentimeter
     * accepts the stored height unit and "in" otherwise, so every non-centimeter unit is shown as
     * inches.
     */
    public final String getUnitText(boolean z) {
        if (z) {
            return UnitConverter.getWeightUnitLabel(HealthPrefs.INSTANCE.getWeightUnit());
        }
        return UnitConverter.isCentimeter(HealthPrefs.INSTANCE.getHeightUnit()) ? "cm" : "in";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unit_set;
    }

    /**
     * Same lazy lookup as elsewhere: a hit returns the cached view, while a miss calls
     * findViewById and caches only a non-null result.
     */
    public View getCachedView(int i) {
        Map<Integer, View> map = viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(Integer.valueOf(i), view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
