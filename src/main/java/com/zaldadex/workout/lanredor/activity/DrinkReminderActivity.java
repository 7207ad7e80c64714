/*
 * Shows a drink-water popup that an outside tap cannot close, logs that it was shown, refreshes
 * the drink settings controller, and fills in a random tip plus handlers for the close icon and
 * the action button. When DrinkSettings holds drink callbacks, onCreate attaches them to the ad
 * frame and onDestroy releases them, so both ends of the lifecycle read the same callbacks object.
 * View lookups go through a per-instance cache keyed by resource id.
 */
package com.zaldadex.workout.lanredor.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import analytics.Analytics;
import androidx.appcompat.app.AppCompatActivity;
import app.selviren.VideoDownloadHelper;
import app.imagetarget.TimeUtils;
import app.listener.DialogClickListener3;
import app.ui.picker.ActionClickListener;
import water.DrinkCallbacks;
import app.lanredor.DrinkSettings;

import com.google.android.gms.internal.ads.ug_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DrinkReminderActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void attachBaseContext(Context newBase) {
        try {
            // If wrapping the context throws, the plain context is attached instead, so the
            // activity always gets a base context; the exception is only printed.
            super.attachBaseContext(TimeUtils.wrapContext(newBase));
        } catch (Exception e) {
            super.attachBaseContext(newBase);
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wt_activity_drink);
        // Touches outside the window do not finish the activity, so an outside tap does not close
        // the popup.
        setFinishOnTouchOutside(false);
        Analytics.logEvent(this, "popup_drink_show", "");
        DrinkSettings.get(this).controller().refresh();
        ((TextView) _$_findCachedViewById(R.id.wt_alert_subtitle)).setText(getString(VideoDownloadHelper.pickRandomDrinkWaterTip()));
        ((ImageView) _$_findCachedViewById(R.id.wt_alert_close_iv)).setOnClickListener(new ActionClickListener(this, 3));
        ((LinearLayout) _$_findCachedViewById(R.id.wt_alert_dialog_btn)).setOnClickListener(new DialogClickListener3(this, 4));
        DrinkCallbacks ad2 = DrinkSettings.get(this).callbacks;
        // Callbacks may be unset; then nothing is attached and the ad frame stays empty.
        if (ad2 != null) {
            FrameLayout wt_ad_layout = (FrameLayout) _$_findCachedViewById(R.id.wt_ad_layout);
            ad2.attach(this, wt_ad_layout);
        }
    }

    @Override
    public void onDestroy() {
        DrinkCallbacks ad2 = DrinkSettings.get(this).callbacks;
        if (ad2 != null) {
            // Released before super.onDestroy, pairing with the attach done in onCreate.
            ad2.release(this);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ug_2.n(this);
    }

    /**
     * Calls findViewById only on the first request for an id and stores a found view in viewCache;
     * a missing view is not cached, so later calls look it up again and may still return null.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
                view = findViewById(id);
                if (view != null) {
                    map.put(Integer.valueOf(id), view);
                } else
                    view = null;
                }
        return view;
    }
}
