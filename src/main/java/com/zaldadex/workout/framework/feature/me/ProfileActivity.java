/*
 * Builds the profile settings screen from values stored in HealthPrefs: gender, weight, height, a
 * fit-permission row and date of birth, laid out as three groups in a ContainerView. Tapping a row
 * reaches onRowClick through the container listener. It opens the matching picker dialog, seeded
 * with the stored value or a default, and attaches a listener built with this activity.
 * onActivityResult handles request code 13 by closing the permission dialog held statically in
 * DeviceUtils and reporting grant or denial to the static permission callback, then clearing both.
 * Child views are looked up by id and memoized in viewCache.
 */
package com.zaldadex.workout.framework.feature.me;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.lifecycle.TtsSettings;

import zalledex.armworkoutformen.armexercises.R;

import app.imagetarget.TimeUtils;

import com.google.android.gms.internal.ads.StatusBarUtils;
import com.google.android.gms.internal.ads.WorkoutPlanUtils;
import com.cytevex.widget.picker.BirthdaySetDialog;
import com.cytevex.widget.picker.HeightSetDialog;
import com.cytevex.widget.picker.WeightSetDialog;
import com.zj.lib.setting.view.ContainerView;
import com.zj.lib.setting.view.GroupConfig;

import analytics.Analytics;
import app.me.DateSelectionListener;
import app.me.FitPermissionDescriptor;
import app.me.ProfileGenderListener;
import app.me.ProfileHeightListener;
import app.me.ProfileRowFactory;
import app.me.ProfileWeightListener;
import com.zaldadex.workout.base.BaseActivity;
import fit.DeviceUtils;
import fit.PermissionCallback;
import health.HealthPrefs;
import permission.guide.UnitConverter;
import androidx.core.content.res.ResourcesCompat;
import rows.RowListener;
import com.zj.lib.setting.view.NormalRowDescriptor;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ProfileActivity extends BaseActivity implements RowListener {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Holds views found by getCachedView, so each id is searched in the layout only until it first
     * resolves to a view.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void initViews() {
        // Builds three groups in display order: gender alone; then weight, height and the
        // fit-permission row; then date of birth. Each group gets dividers, white titles and the
        // gray background.
        ArrayList<GroupConfig> arrayList = new ArrayList<>();
        GroupConfig g = new GroupConfig();
        g.showDividers = true;
        // Both branches build the same gender row and differ only in the right icon: RTL layouts
        // get the edit icon, others get a chevron.
        if (TimeUtils.isRtl(this)) {
            NormalRowDescriptor genderRow = new NormalRowDescriptor(R.id.me_profile_gender);
            genderRow.title = R.string.gender;
            genderRow.rightText = TtsSettings.genderText(HealthPrefs.getGender2(), this);
            genderRow.rightIconRes = R.drawable.ic_general_edit;
            g.addRow(genderRow);
        } else {
            NormalRowDescriptor genderRow = new NormalRowDescriptor(R.id.me_profile_gender);
            genderRow.title = R.string.gender;
            genderRow.rightText = TtsSettings.genderText(HealthPrefs.getGender2(), this);
            genderRow.rightIconRes = R.drawable.icon_course_chevron_right;
            g.addRow(genderRow);
        }
        g.titleColor = R.color.white;
        g.backgroundRes = R.color.gray_bgs;
        arrayList.add(g);
        GroupConfig g2 = new GroupConfig();
        g2.showDividers = true;
        NormalRowDescriptor weightRow = new NormalRowDescriptor(R.id.me_profile_weight);
        weightRow.title = R.string.weight;
        weightRow.rightText = getWeightDisplayText();
        weightRow.rightIconRes = R.drawable.ic_general_edit;
        g2.addRow(weightRow);
        NormalRowDescriptor heightRow = new NormalRowDescriptor(R.id.me_profile_height);
        heightRow.title = R.string.height;
        heightRow.rightText = getHeightDisplayText();
        heightRow.rightIconRes = R.drawable.ic_general_edit;
        g2.addRow(heightRow);
        // The fit-permission row is the only row that is not a NormalRowDescriptor and is built
        // with the activity. g2 is also the only group given a custom factory, a ProfileRowFactory
        // for this activity.
        g2.addRow(new FitPermissionDescriptor(this, R.id.me_profile_fit_permission));
        g2.factory = new ProfileRowFactory(this);
        g2.titleColor = R.color.white;
        g2.backgroundRes = R.color.gray_bgs;
        arrayList.add(g2);
        GroupConfig g3 = new GroupConfig();
        g3.showDividers = true;
        NormalRowDescriptor birthdayRow = new NormalRowDescriptor(R.id.me_profile_birthday);
        birthdayRow.title = R.string.date_of_birth;
        long birthday2 = HealthPrefs.getBirthday2();
        // A stored birthday of 0 counts as unset and shows an empty string. Any other value is
        // read as epoch milliseconds by Date and formatted like 2000-01-31.
        birthdayRow.rightText = birthday2 == 0 ? "" : WorkoutPlanUtils.formatDate(new Date(birthday2), "yyyy-MM-dd");
        birthdayRow.rightIconRes = R.drawable.ic_general_edit;
        g3.addRow(birthdayRow);
        g3.titleColor = R.color.white;
        g3.backgroundRes = R.color.gray_bgs;
        arrayList.add(g3);
        // The container gets its groups and listener first, then the style setters below, and
        // rebuildGroups runs last of all.
        ContainerView containerView = (ContainerView) getCachedView(R.id.mContainerView);

        // With this activity as listener, row taps arrive in onRowClick carrying the row's id.
        containerView.groups = arrayList;
        containerView.listener = this;

        // Configure the appearance
        ((ContainerView) getCachedView(R.id.mContainerView)).setItemHeight(60);
        ((ContainerView) getCachedView(R.id.mContainerView)).setItemPadding(15);
        ((ContainerView) getCachedView(R.id.mContainerView)).setHeaderSize(18);
        ((ContainerView) getCachedView(R.id.mContainerView)).setHeaderColor(R.color.me_group_header_text_color);
// Group title color
        ((ContainerView) getCachedView(R.id.mContainerView)).setDividerColor(R.color.common_divider_color);
// Divider line color

        Typeface semiCondensedRegular = ResourcesCompat.getFont(this, R.font.barlow_semi_condensed_regular);
        ((ContainerView) getCachedView(R.id.mContainerView)).setHeaderStyle(semiCondensedRegular); // Group title font
        ((ContainerView) getCachedView(R.id.mContainerView)).setRightTextStyle(semiCondensedRegular); // Right-aligned text font
        ((ContainerView) getCachedView(R.id.mContainerView)).setTitleStyle(semiCondensedRegular); // Row title font

        ((ContainerView) getCachedView(R.id.mContainerView)).setTitleSize(16);
        ((ContainerView) getCachedView(R.id.mContainerView)).rebuildGroups();
    }


    @Override
    public void setupToolbar() {
        initToolbar();
        setToolbarTitle(R.string.my_profile);
        StatusBarUtils.setTransparentStatusBar(this, false);
    }

    /**
     * A last-input height of exactly 0.0f counts as never entered, so the text falls back to 175
     * formatted in the stored height unit. Any other value uses the height text from HealthPrefs.
     */
    public final String getHeightDisplayText() {
        String heightText;
        int heightUnit = HealthPrefs.getHeightUnit();
        boolean z = false;
        if (HealthPrefs.getLastInputHeightValue2() == 0.0f) {
            z = true;
        }
        if (z) {
            heightText = UnitConverter.formatHeight(175.0d, heightUnit, true);
        } else {
            heightText = HealthPrefs.getHeightText(true);
        }
        return heightText;
    }

    /**
     * Same fallback rule as height. With no stored weight, a gender value of 2 shows 55 and any
     * other gender value shows 75, both formatted in the stored weight unit.
     */
    public final String getWeightDisplayText() {
        String weightText;
        int weightUnit = HealthPrefs.getWeightUnit();
        boolean z = false;
        if (HealthPrefs.getLastInputWeightValue2() == 0.0f) {
            z = true;
        }
        if (z) {
            if (HealthPrefs.getGender2() == 2) {
                weightText = UnitConverter.formatWeight(55.0d, weightUnit, true);
            } else {
                weightText = UnitConverter.formatWeight(75.0d, weightUnit, true);
            }
        } else {
            weightText = HealthPrefs.getWeightText(true);
        }
        return weightText;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request code 13 is handled here; other results go no further than the superclass.
        // The dialog and the callback sit in separate try blocks, so an exception while dismissing
        // still lets the callback run.
        if (i == 13) {
            try {
                Dialog dialog = DeviceUtils.permissionDialog;
                if (dialog != null && dialog.isShowing()) {
                    Dialog dialog2 = DeviceUtils.permissionDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    // Nulling the static field drops the reference to the dialog once it is
                    // closed.
                    DeviceUtils.permissionDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // -1 is Activity.RESULT_OK; any other result code is reported as a denial.
                if (i2 == -1) {
                    Analytics.logEvent(this, "FitPermission", "获取权限成功");
                    PermissionCallback callback = DeviceUtils.permissionCallback;
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    Analytics.logEvent(this, "FitPermission", "获取权限失败");
                    PermissionCallback callback2 = DeviceUtils.permissionCallback;
                    if (callback2 != null) {
                        callback2.onDenied();
                    }
                }
                // Clearing the static callback after either outcome means a later result cannot
                // call it again.
                DeviceUtils.permissionCallback = null;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }


    @Override
    public void onRowClick(int i) {
        // Each row id opens its own picker seeded from HealthPrefs. Every listener gets this
        // activity, and all but the gender listener also get the clicked row id. Ids with no
        // branch, such as the fit-permission row, do nothing here.
        if (i == R.id.me_profile_gender) {
            GenderSetDialog genderSetDialog = new GenderSetDialog(this, HealthPrefs.getGender2());
            genderSetDialog.listener = new ProfileGenderListener(this);
            genderSetDialog.show();
        } else if (i == R.id.me_profile_weight) {
            double lastInputWeightValue2 = HealthPrefs.getLastInputWeightValue2();
            boolean z = false;
            // A stored weight of 0 means none entered, so the picker starts at 55 when the gender
            // value is 2 and at 75 otherwise, passed through weightToKg with unit 1.
            if (lastInputWeightValue2 == 0.0d) {
                z = true;
            }
            if (z) {
                if (HealthPrefs.getGender2() == 2) {
                    lastInputWeightValue2 = UnitConverter.weightToKg(55.0d, 1);
                } else {
                    lastInputWeightValue2 = UnitConverter.weightToKg(75.0d, 1);
                }
            }
            WeightSetDialog weightSetDialog = new WeightSetDialog(this, lastInputWeightValue2, HealthPrefs.getWeightUnit(),null,8);
            weightSetDialog.listener = new ProfileWeightListener(this, i);
            weightSetDialog.show();
        } else if (i == R.id.me_profile_height) {
            int heightUnit = HealthPrefs.getHeightUnit();
            double lastInputHeightValue2 = (double) HealthPrefs.getLastInputHeightValue2();
            // Same rule for height: 0 means unset, and the picker starts at 175 passed through
            // heightToCm with unit 0.
            boolean z2 = lastInputHeightValue2 == 0.0d;
            if (z2) {
                lastInputHeightValue2 = UnitConverter.heightToCm(175.0d, 0);
            }
           HeightSetDialog heightSetDialog = new HeightSetDialog(this, lastInputHeightValue2, heightUnit,0,null,24);
            heightSetDialog.listener = new ProfileHeightListener(this, i);
            heightSetDialog.show();
        } else if (i == R.id.me_profile_birthday) {
            // The birthday picker gets the raw stored value, including 0 when no birthday was set.
            BirthdaySetDialog birthdaySetDialog = new BirthdaySetDialog(this, HealthPrefs.getBirthday2(),null,4);
            birthdaySetDialog.listener = new DateSelectionListener(this, i);
            birthdaySetDialog.show();
        }
        
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_me_profile;
    }

    /**
     * Returns the cached view on a hit; on a miss it calls findViewById and caches the result only
     * when it is non-null. A missing id returns null and is searched again on the next call.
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

    /**
     * Toggle events from the container are ignored on this screen.
     */
    @Override
    public void onToggleChanged(int i, boolean z) {
    }
}
