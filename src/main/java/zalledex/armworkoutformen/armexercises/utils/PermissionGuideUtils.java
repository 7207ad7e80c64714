/*
 * Decides whether to offer a battery or auto-start permission guide, and shows one. A singleton
 * created on first use configures the shared PermissionGuideManager with the app name, the icon
 * and a "pg" cache directory, then takes guideKey from the active guide's tag, or else from the
 * battery guide's tag. checkGuideState works out once, and caches, whether the manager holds any
 * guide. If it holds none and no guidance.zip exists, it starts a background download of the
 * generic guide. needsGuide and showGuide both call checkGuideState first; showGuide then opens a
 * common battery dialog, the device guide dialog, or a web page built from the unpacked generic
 * guide.
 */
package zalledex.armworkoutformen.armexercises.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.pedometer.util.PedometerHelper;
import app.dialog2.DismissListener;
import app.dialog2.GuideDialog;
import app.dialog2.PermissionRowBinder;
import app.permission.PermissionGuideManager;
import app.core.BatteryOptimizationUtil;
import app.core.XmlDataCache;
import app.prefs.TimestampedPreferences;
import app.settings.AppPreferences;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.report.WebViewActivity;

import app.permission.guide.GuideConfigProvider;
import app.permission.guide.GuideDataManager;
import guidedata.GuideZipDownloadTask;

import guide.GuideConfig;
import guide.GuideItem;

import guidedialog.BaseGuideDialog;
import guidedialog.CloseClickListener;
import guidedialog.GuideClickState;
import guidedialog.SetupClickListener;

import app.locale.LocaleConfig;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Objects;

public class PermissionGuideUtils {
    /**
     * Tag of the guide picked in the constructor; needsGuide uses it to pick which instruction zip
     * must be present.
     */
    public String guideKey;
    /**
     * Null means not yet evaluated; checkGuideState sets it once and afterwards returns the cached
     * value without reading the manager's guides again.
     */
    public Boolean guideChecked;

    public final PermissionGuideManager config;
    public static PermissionGuideUtils instance;

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static PermissionGuideUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionGuideUtils(context);
        }
        return instance;
    }

    public PermissionGuideUtils(Context context) {
        guideChecked = null;
        guideKey = null;
        new WeakReference<>(context.getApplicationContext());

        GuideConfig guideConfig = new GuideConfig();
        guideConfig.iconRes = R.mipmap.ic_launcher;
        guideConfig.appName = context.getString(R.string.app_name);
        guideConfig.enabled = true;


        String cacheDir = "";

        config = PermissionGuideManager.getInstance();
        if (!TextUtils.isEmpty(cacheDir)) {
            config.fallbackTitle = new File(cacheDir, "pg").getAbsolutePath();
        } else {
            // fallbackTitle holds a directory path, not a title: guidance.zip, guidance.html and
            // the instruction zips are all resolved inside it.
            config.fallbackTitle = new File(context.getCacheDir(), "pg").getAbsolutePath();
        }
        config.guideConfig = guideConfig;

        String dataUrl = "";
        if (!TextUtils.isEmpty(dataUrl)) {
            GuideDataManager.guideDataUrl = dataUrl;
        }
        config.init(context);

        // The active guide's tag wins; the battery guide's tag is used only when guideKey is still
        // empty, e.g. active tag null and battery tag "x" gives guideKey "x".
        if (config.activeGuide != null && config.activeGuide.tag != null) {
            guideKey = config.activeGuide.tag;
        }

        if (TextUtils.isEmpty(guideKey) && config.batteryGuide != null && config.batteryGuide.tag != null) {
            guideKey = config.batteryGuide.tag;
        }
    }

    public boolean checkGuideState(Context context) {
        if (guideChecked == null) {
            PermissionGuideManager config = this.config;
            // Re-initialises the manager with the caller's context before reading its guide
            // fields.
            config.init(context);
            // The assignment caches the result: true when at least one of the battery or active
            // guides is present.
            if (guideChecked = (config.batteryGuide != null || config.activeGuide != null)) {
                hasGuideKey();
            } else if (!hasGuidanceZip() && !hasGuidanceZip()) {
                // No device specific guide: fetch the generic web guide in the background
                GuideDataManager guideDataManager = GuideDataManager.getInstance();
                String baseDirPath = this.config.fallbackTitle;
                Objects.requireNonNull(GuideDataManager.getInstance());
                if (!TextUtils.isEmpty("common")) {
                    File zipFile = new File(baseDirPath, "guidance.zip");
                    // Downloads only when the generic zip is missing and GuideDataManager allows a
                    // download now.
                    if (!zipFile.exists() && GuideDataManager.canDownload(context)) {
                        Log.d("PG_UTILS", "downLoadGuideZip started " + guideDataManager.downloading);
                        // The shared downloading flag stops a second download thread from starting
                        // while one is already marked as running.
                        if (!guideDataManager.downloading) {
                            guideDataManager.downloading = true;
                            new Thread(new GuideZipDownloadTask(guideDataManager, baseDirPath, context, "common", zipFile, null)).start();
                        }
                    }
                }
            }

            // Remember the device model and the home launcher package
            SharedPreferences preferences = XmlDataCache.getPrefs(context);
            // With MANUFACTURER abc, DEVICE d1 and MODEL m2 this builds "abc" "d1" "m2 with the
            // model's closing quote left off; it is only added with the launcher package, giving
            // "abc" "d1" "m2" pkg.
            String mNewModelInfo = "\"" + Build.MANUFACTURER + "\" \"" + Build.DEVICE + "\" \"" + Build.MODEL;
            // Requires getPrefs to return a TimestampedPreferences.
            String mModelNameSaved = ((TimestampedPreferences) preferences).preferences.getString("pg_model_info", "");
            // startsWith lets a saved value that has the launcher package appended still match, so
            // the value is rewritten only when the device identity changes.
            if (!mModelNameSaved.startsWith(mNewModelInfo)) {
                try {
                    PackageManager pm = context.getPackageManager();
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (resolveInfo != null && resolveInfo.activityInfo != null) {
                        mNewModelInfo += ("\" " + resolveInfo.activityInfo.packageName);
                    }
                    TimestampedPreferences.EditorImpl editor = (TimestampedPreferences.EditorImpl) ((TimestampedPreferences) preferences).edit();
                    editor.putString("pg_model_info", mNewModelInfo);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Never null here, because the branch above assigns it whenever it was null.
        return guideChecked;
    }

    public boolean hasGuideKey() {
        return !TextUtils.isEmpty(this.guideKey);
    }

    /**
     * Reports whether the generic web guide archive is already in the guide directory.
     */
    public final boolean hasGuidanceZip() {
        String title = config.fallbackTitle;
        Objects.requireNonNull(GuideDataManager.getInstance());
        return new File(title, "guidance.zip").exists();
    }

    /**
     * True when a device guide exists and its instruction zip is downloaded, unless the active
     * guide is battery_common with skipCommonDialog set, battery optimization already disabled and
     * no battery guide. With checkWebGuide, a missing device guide plus a present guidance.zip
     * also counts.
     */
    public boolean needsGuide(Context context, boolean checkWebGuide) {
        boolean checked = checkGuideState(context);
        boolean needsGuide = false;
        if (checked) {
            // Stays true when there is no guide key, so then only the presence of a guide matters.
            boolean zipReady = true;
            if (hasGuideKey()) {
                String title = config.fallbackTitle;
                GuideDataManager guideDataManager = GuideDataManager.getInstance();
                String guideType = guideKey;
                Objects.requireNonNull(guideDataManager);
                // One specific key selects guide_instruction2.zip; every other key selects
                // guide_instruction.zip.
                String zipName = "huawei_battery".equals(guideType) ? "guide_instruction2.zip" : "guide_instruction.zip";
                zipReady = new File(title, zipName).exists();
            }
            if (zipReady) {
                GuideItem mActiveGuide = config.activeGuide;
                needsGuide = !(mActiveGuide != null && "battery_common".equals(mActiveGuide.tag)
                        && config.activeGuide.skipCommonDialog && BatteryOptimizationUtil.isBatteryOptimizationDisabled(context)
                        && config.batteryGuide == null);
            }
        }
        // This preference forces true whatever was computed above, even when no guide exists.
        if (AppPreferences.instance.getShowTroubleShoot2()) {
            return true;
        }
        // Example: checked false, guidance.zip present and checkWebGuide true gives true; the same
        // case with checkWebGuide false gives false.
        return (checkWebGuide ? needsGuide || (!checked && hasGuidanceZip()) : needsGuide);
    }

    public void showGuide(Context context, boolean checkWebGuide) {
        if(checkGuideState(context)) {
            // The guide dialog is built before the null check; it is shown only on the device
            // guide path below.
            BaseGuideDialog dialog = new GuideDialog(context, false);
            if (context != null) {
                GuideItem batteryGuide;
                GuideItem activeGuide;
                PermissionGuideManager config = this.config;
                batteryGuide = config.batteryGuide;
                activeGuide = config.activeGuide;
                if (config.guideConfig != null) {
                    // Re-reads the app name through the current context, so the dialog texts use
                    // the current resources.
                    config.guideConfig.appName = context.getString(R.string.app_name);
                }

                if(activeGuide != null && activeGuide.commonDialogEnabled){
                    Locale locale = LocaleConfig.locale;
                    String language = locale.getLanguage().toLowerCase(LocaleConfig.locale);
                    String country = locale.getCountry().toLowerCase(LocaleConfig.locale);
                    // Chinese counts as supported only for the cn or tw country codes; any other
                    // language, e.g. es, falls through to the common dialog check.
                    boolean supportedLanguage = "de".equals(language)||"en".equals(language)||"fr".equals(language)||"hi".equals(language)||"ja".equals(language)
                            ||"ko".equals(language)||"pt".equals(language)||"ru".equals(language)||"th".equals(language)||"vi".equals(language)||
                            ("zh".equals(language) && ("cn".equals(country) || "tw".equals(country)));
                    // Languages without a dedicated guide get the common battery dialog
                    if(!supportedLanguage && !activeGuide.skipCommonDialog){
                        boolean showBatteryGuideRtl = false;
                        GuideClickState clickState = new GuideClickState();
                        try {
                            String lang = "" + context.getResources().getConfiguration().locale.getLanguage();
                            // The direction is taken from the context's configuration locale, not
                            // from LocaleConfig.locale, so the two checks can disagree.
                            if(lang.equals("ar") || lang.equals("iw") || lang.equals("fa") || lang.equals("ur")){
                                showBatteryGuideRtl = true;
                            }
                            View dialogView = showBatteryGuideRtl?LayoutInflater.from(context).inflate(R.layout.pg_dialog_pm_battery_common_rtl, null):LayoutInflater.from(context).inflate(R.layout.pg_dialog_pm_battery_common, null);
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setView(dialogView);
                            Dialog dialog2 = builder.create();
                            TextView tip1 = (TextView) dialogView.findViewById(R.id.pg_battery_opt_tip_1);
                            TextView tip2 = (TextView) dialogView.findViewById(R.id.pg_battery_opt_tip_2);
                            TextView tip3 = (TextView) dialogView.findViewById(R.id.pg_battery_opt_tip_3);
                            // The two HTML fragments wrap the highlighted words of each step in
                            // bold dark text; step 2 also receives the app name.
                            String tip1Str = context.getResources().getString(R.string.pg_battery_common_guide_step_1, "<font color = \"#151515\"><b>","</b></font>");
                            String tip2Str = context.getResources().getString(R.string.pg_battery_common_guide_step_2, "<font color = \"#151515\"><b>","</b></font>",PermissionGuideManager.getInstance().guideConfig.appName);
                            String tip3Str = context.getResources().getString(R.string.pg_battery_common_guide_step_3, "<font color = \"#151515\"><b>","</b></font>");
                            // API 24 added the flags overload of fromHtml; older versions use the
                            // single-argument form.
                            if (Build.VERSION.SDK_INT >= 24) {
                                tip1.setText(Html.fromHtml(tip1Str,Html.FROM_HTML_MODE_LEGACY));
                                tip2.setText(Html.fromHtml(tip2Str,Html.FROM_HTML_MODE_LEGACY));
                                tip3.setText(Html.fromHtml(tip3Str,Html.FROM_HTML_MODE_LEGACY));
                            }else{
                                tip1.setText(Html.fromHtml(tip1Str));
                                tip2.setText(Html.fromHtml(tip2Str));
                                tip3.setText(Html.fromHtml(tip3Str));
                            }
                            ((ImageButton) dialogView.findViewById(R.id.btn_close)).setOnClickListener(new CloseClickListener(clickState, activeGuide, context, dialog2));
                            ((Button)dialogView.findViewById(R.id.btn_setup)).setOnClickListener(new SetupClickListener(clickState, context, activeGuide));
                            // Returning after the common dialog keeps the device guide dialog
                            // below from also opening.
                            dialog2.show();
                            Objects.requireNonNull(GuideConfigProvider.getInstance());
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If building the common dialog fails, nothing is shown.
                            return;
                        }
                    }
                }
                // Binds the protect row to the active guide and the auto start row to the binder's
                // primaryItem.
                PermissionRowBinder binder = new PermissionRowBinder(context, dialog, batteryGuide, activeGuide, false);
                TableRow autoStartRow = dialog.autoStartRow;
                ImageView autoStartStatusImage = dialog.autoStartCheck;
                ImageView autoStartIndicatorImage = dialog.autoStartIcon;
                binder.bindRow(context, dialog, dialog.protectRow, dialog.protectCheck, dialog.protectIcon, R.drawable.pg_ic_permission_protect_on, activeGuide, "PM_GUIDE_PROTECT_CLICK");
                binder.bindRow(binder.context, binder.dialog, autoStartRow, autoStartStatusImage, autoStartIndicatorImage, R.drawable.pg_ic_permission_auto_on, binder.primaryItem, "PM_GUIDE_AUTO_START_CLICK");
                // The dismiss listener is given the binder, so it can work with the bound rows and
                // guides.
                binder.dialog.setOnDismissListener(new DismissListener(binder));
                try {
                    // Avoids calling show on a dialog that is already visible.
                    if (!binder.dialog.isShowing()) {
                        binder.dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            } else {
                return;
            }
        } else if(checkWebGuide && hasGuidanceZip()){
            String title = config.fallbackTitle;
            File file = new File(title);
            String htmlUri = Uri.fromFile(new File(file, "guidance.html")).toString();
            try {
                GuideDataManager guideDataManager = GuideDataManager.getInstance();
                Objects.requireNonNull(GuideDataManager.getInstance());
                // Unpacks the archive into the same directory before each launch, so guidance.html
                // is there when the page loads.
                guideDataManager.unzipGuideData(new File(file, "guidance.zip"), file, false);
                int webViewType = WebViewActivity.DEFAULT_TYPE;
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("bundle_key_url", htmlUri);
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, which lets the activity start from a
                // context that is not an Activity.
                intent.setFlags(268435456);
                PedometerHelper.startActivitySafely(context, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
