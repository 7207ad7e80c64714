/*
 * Builds the general settings screen and performs the app reset. initViews puts reminder and unit
 * rows in one group and a reset row in a second group. It hands both groups to the ContainerView,
 * styles its text and rebuilds it. resetApp clears the language, sound and speech state and logs
 * out. It then wipes preferences and the app data directory through clearAllData, clears pedometer
 * and audio data, and posts a restart one second later. dismissProgress closes the progress dialog
 * when one is showing.
 */
package com.zaldadex.workout.framework.feature.me;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import zalledex.armworkoutformen.armexercises.R;

import app.style.AudioFiles;
import com.zaldadex.workout.base.BaseActivity;
import kotlin.io.FilesKt;
import app.daily.recent.GeneralSettingsHandler;
import app.daily.recent.UnitSettingsHandler;
import java.util.Iterator;
import app.imagetarget.TimeUtils;
import app.login.LoginManager;
import app.main.MultiCallback;
import app.me.RestartAppRunnable;
import app.pedometer.util.PedometerHelper;
import androidx.core.content.res.ResourcesCompat;
import com.zj.lib.setting.view.NormalRowDescriptor;
import kotlin.text.StringsKt;
import app.tts.SoundManager;
import app.tts.TtsManager;

import com.google.android.gms.internal.ads.StatusBarUtils;
import com.zj.lib.setting.view.ContainerView;
import com.zj.lib.setting.view.GroupConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GeneralSettingsActivity extends BaseActivity {
    public static final int flags = 0;
    public static final int DEFAULT_FLAGS;
    /**
     * dismissProgress sets this to null after closing it, so a second call does nothing.
     */
    public ProgressDialog progressDialog;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_general_settings;
    }

    @Override
    public void initViews() {
        ArrayList<GroupConfig> arrayList = new ArrayList<>();
        GroupConfig groupConfig = new GroupConfig();
        groupConfig.topSpacing = true;
        // Each row is identified by a view id, and each handler is constructed with this activity.
        NormalRowDescriptor settingRow = new NormalRowDescriptor(R.id.me_general_reminder);
        settingRow.title = R.string.alert;
        settingRow.listener = new GeneralSettingsHandler(this);
        groupConfig.addRow(settingRow);
        NormalRowDescriptor settingRow2 = new NormalRowDescriptor(R.id.me_general_unit);
        settingRow2.title = R.string.set_units;
        settingRow2.listener = new UnitSettingsHandler(this);
        groupConfig.addRow(settingRow2);
        groupConfig.titleColor = R.color.white;
        groupConfig.backgroundRes = R.color.gray_bgs;
        arrayList.add(groupConfig);
        GroupConfig groupConfig2 = new GroupConfig();
        groupConfig2.topSpacing = true;
        NormalRowDescriptor settingRow3 = new NormalRowDescriptor(R.id.me_general_delete);
        settingRow3.title = R.string.reset_app;
        // shadowRadius is given a color resource here, the red text color for the reset row.
        settingRow3.shadowRadius = R.color.me_red_text_color;
        settingRow3.listener = new MultiCallback(this);
        groupConfig2.addRow(settingRow3);
        groupConfig2.titleColor = R.color.white;
        groupConfig2.backgroundRes = R.color.gray_bgs;
        arrayList.add(groupConfig2);
        // rebuildGroups is called only after the groups and every style setter below it have been
        // applied, so the rebuild sees all of them.
        ContainerView containerView = (ContainerView) findCachedView(R.id.mContainerView);
        containerView.groups = arrayList;
        containerView.listener = null;
        // A single font loaded from resources is used for titles, subtitles and right-hand text.
        Typeface typeface = ResourcesCompat.getFont(this, R.font.barlow_semi_condensed_regular);
        ((ContainerView) findCachedView(R.id.mContainerView)).setTitleStyle(typeface);
        ((ContainerView) findCachedView(R.id.mContainerView)).setSubTitleStyle(typeface);
        ((ContainerView) findCachedView(R.id.mContainerView)).setRightTextStyle(typeface);
        ((ContainerView) findCachedView(R.id.mContainerView)).setRightTextSize(16);
        ((ContainerView) findCachedView(R.id.mContainerView)).setTitleColor(R.color.black);
        ((ContainerView) findCachedView(R.id.mContainerView)).setRightTextColor(R.color.text_gray);
        ((ContainerView) findCachedView(R.id.mContainerView)).rebuildGroups();
    }

    @Override
    public void setupToolbar() {
        initToolbar();
        setToolbarTitle(R.string.setting_general);
        StatusBarUtils.setTransparentStatusBar(this, false);
    }

    public final void dismissProgress() {
        // The dialog is closed only when it exists and is showing. Any exception is printed and
        // swallowed, so callers never see a failure.
        try {
            if (this.progressDialog != null) {
                ProgressDialog progressDialog2 = this.progressDialog;
                if (progressDialog2.isShowing()) {
                    ProgressDialog progressDialog3 = this.progressDialog;
                    if (progressDialog3 != null) {
                        progressDialog3.dismiss();
                    }
                    this.progressDialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order: the language index is reset to -1, sound and speech are released through the
     * application context, the user is logged out, and then data is removed. The restart runs 1000
     * ms later from the container view. An exception skips the remaining steps and is only
     * printed, and in that case no restart is posted.
     */
    public final void resetApp(Activity activity) {
        try {
            TimeUtils.setLanguageIndex(activity, -1);
            Context applicationContext = activity.getApplicationContext();
            SoundManager.getInstance(applicationContext).clearAll();
            TtsManager.getInstance(applicationContext).releaseTts();
            LoginManager.INSTANCE.logout(activity);
            clearAllData(activity);
            PedometerHelper.clearData(this);
            AudioFiles.deleteAll(this);
            PedometerHelper.clearCache(this);
            ((ContainerView) findCachedView(R.id.mContainerView)).postDelayed(new RestartAppRunnable(activity), 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void clearAllData(Context context) {
        // shared_prefs sits beside the cache directory under the app data directory. Each file
        // name with ".xml" removed is a preferences name, and that file is cleared with apply(),
        // which also empties the in-memory copy.
        File file = new File(context.getCacheDir().getParent(), "shared_prefs");
        String[] list = file.list();
        for (String str : list) {
            context.getSharedPreferences(StringsKt.replace(str, ".xml", "", false), 0).edit().clear().apply();
        }
        // Walk the app data directory and delete every entry
        File dataDir = new File(context.getCacheDir().getParent());
        // walkBottomUp yields children before their directory, so each directory has already been
        // emptied when delete is tried on it.
        Iterator<File> iterator = FilesKt.walkBottomUp(dataDir).iterator();

        boolean allDeleted = true;
        while (iterator.hasNext()) {
            File file2 = (File) iterator.next();
            // The data directory itself stays, as Android keeps it (its parent is not the app's),
            // so the preference writes that follow can make shared_prefs again.
            if (file2.equals(dataDir)) {
                continue;
            }
            // A file counts as removed if delete succeeds or it no longer exists. The flag drops
            // to false at the first failure and stays false.
            allDeleted = (file2.delete() || !file2.exists()) && allDeleted;
        }
    }

    /**
     * Found views are stored by id; a missing id returns null, is not cached, and is looked up
     * again next time.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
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
