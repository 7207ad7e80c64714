/*
 * Hosts the water-tracker screen: after making the status bar transparent with dark icons, it
 * loads either the goal fragment or the locked fragment as root, depending on whether
 * LanreDorPrefs reports the module as enabled. The caller's "extra_from" string, with null turned
 * into an empty string, is passed to whichever fragment is loaded in onCreate. onNewIntent repeats
 * the same choice only when neither fragment is already in the fragment manager. Drink callbacks
 * are released on destroy unless showAdOnDestroy has been cleared.
 */
package com.zaldadex.workout.lanredor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import zalledex.armworkoutformen.armexercises.R;

import analytics.Analytics;
import app.brivalix.DrinkLockedFragment;
import app.brivalix.WaterTrackerGoalFragment;
import support.BaseActivity;
import me.yokeyword.fragmentation.SupportHelper;
import app.imagetarget.TimeUtils;
import app.preferences.LanreDorPrefs;
import water.DrinkCallbacks;
import app.lanredor.DrinkSettings;

import com.google.android.gms.internal.ads.StatusBarUtils;

public final class LanreDorActivity extends BaseActivity {
    /**
     * Starts true; when set to false, onDestroy skips releasing the drink callbacks.
     */
    public boolean showAdOnDestroy = true;

    @Override
    public void attachBaseContext(Context newBase) {
        try {
            // If wrapping the context throws, the plain context is attached instead and the
            // exception is printed.
            super.attachBaseContext(TimeUtils.wrapContext(newBase));
        } catch (Exception e) {
            super.attachBaseContext(newBase);
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wt_activity_water_plan);
        int sdkInt = Build.VERSION.SDK_INT;
        getWindow().getDecorView().setSystemUiVisibility(9216);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags = (-67108865) & attributes.flags;
        Window window2 = getWindow();
        window2.setAttributes(attributes);
        // On API 21 the status bar gets a fixed translucent dark colour; every other level gets
        // colour 0, which is fully transparent.
        if (sdkInt == 21) {
            getWindow().setStatusBarColor(Color.parseColor("#DE484848"));
        } else {
            getWindow().setStatusBarColor(0);
        }
        StatusBarUtils.setTransparentStatusBarDarkIcons(this);
        boolean isModuleEnable = LanreDorPrefs.INSTANCE.isModuleEnable();
        String stringExtra = getIntent().getStringExtra("extra_from");
        // The extra may be absent; an empty string keeps the fragment argument and the event value
        // non-null.
        if (stringExtra == null) {
            stringExtra = "";
        }
        // Enabled module: the goal fragment becomes root and "drink_home_show" is logged with an
        // empty value; the return skips the locked path below.
        if (isModuleEnable) {
            Analytics.logEvent(this, "drink_home_show", "");
            WaterTrackerGoalFragment waterTrackerGoalFragment = new WaterTrackerGoalFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("extra_from", stringExtra);
            waterTrackerGoalFragment.setArguments(bundle2);
            supportDelegate.loadRootFragment(R.id.content_watertracker_fl, waterTrackerGoalFragment, true, false);
            return;
        }
        // Disabled module: the source string is sent as the event value, so analytics records
        // where the turn-on screen was opened from.
        Analytics.logEvent(this, "drink_turnon_show", stringExtra);
        DrinkLockedFragment drinkLockedFragment = new DrinkLockedFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("extra_from", stringExtra);
        drinkLockedFragment.setArguments(bundle3);
        supportDelegate.loadRootFragment(R.id.content_watertracker_fl, drinkLockedFragment, false, false);
    }

    @Override
    public void onDestroy() {
        if (this.showAdOnDestroy) {
            DrinkCallbacks ad2 = DrinkSettings.get(this).callbacks;
            if (ad2 != null) {
                ad2.release(this);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent leaves the current screen as it is.
        if (intent == null) {
            return;
        }
        WaterTrackerGoalFragment goalFragment = SupportHelper.findFragment(getSupportFragmentManager(), WaterTrackerGoalFragment.class);
        DrinkLockedFragment lockedFragment = SupportHelper.findFragment(getSupportFragmentManager(), DrinkLockedFragment.class);
        // If either fragment is already present, the new intent is ignored, so its "extra_from"
        // does not reach the running screen.
        if (goalFragment == null && lockedFragment == null) {
            if (LanreDorPrefs.INSTANCE.isModuleEnable()) {
                String stringExtra = intent.getStringExtra("extra_from");
                if (stringExtra == null) {
                    stringExtra = "";
                }
                WaterTrackerGoalFragment waterTrackerGoalFragment = new WaterTrackerGoalFragment();
                Bundle bundle = new Bundle();
                bundle.putString("extra_from", stringExtra);
                waterTrackerGoalFragment.setArguments(bundle);
                replaceFragment(waterTrackerGoalFragment, false);
                return;
            }
            // This locked fragment is built without arguments, unlike the one loaded in onCreate,
            // so it carries no "extra_from" value.
            replaceFragment(new DrinkLockedFragment(), false);
        }
    }
}
