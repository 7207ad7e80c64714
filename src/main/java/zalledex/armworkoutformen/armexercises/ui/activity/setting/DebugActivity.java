/*
 * Builds a debug settings screen. initViews sets each switch from stored state in UnitConverter,
 * AppPreferences or AccountLoginHandler, then attaches a listener object, and gives each row a
 * click handler that opens a dialog, starts a coroutine or runs a debug action. findCachedView
 * keeps looked-up views in viewCache, so repeated lookups of one id cost a single findViewById.
 * showLoading and dismissLoading share the progressDialog field, so at most one loading dialog is
 * tracked at a time.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.setting;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import zalledex.armworkoutformen.armexercises.R;

import actions.TestDataClickListener;

import app.audio.player2.AccountLoginHandler;

import com.zaldadex.workout.base.BaseActivity;

import kotlin.jvm.functions.Function1;

import com.google.android.gms.internal.ads.SingleClickHelper;

import app.debug.ClickDispatcher;
import app.debug.CrashClickListener;
import app.debug.DebugDialogClickListener;
import app.debug.DebugErrorCodeDialog;
import app.debug.DebugFlagToggleListener;
import app.debug.ToggleSettingI;
import app.debug.ToggleSettingF;
import debug.IabToggleListener;
import app.debug.NavigationClickListener;
import app.debug.ToggleSettingG;
import debug.SkipVideoToggleListener;
import app.debug.ToggleSettingH;
import app.debug.ToggleSettingK;
import app.debug.ToggleSettingJ;
import debug.TtsDialogToggleListener;
import app.debug.WorkoutProgressSeeder;
import app.debug.WorkoutSeedToggleListener;

import kotlin.jvm.internal.Lambda;

import permission.guide.UnitConverter;

import java.util.LinkedHashMap;
import java.util.Map;

import app.listener.ButtonClickListener;

import app.settings.AppPreferences;

import app.ui.ActivityClickListener;
import app.ui.SettingsClickListener;

import kotlin.Unit;

import app.tts.AppUtils;

public final class DebugActivity extends BaseActivity {
    public static final int defaultValue = 0;
    
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the loading dialog opened by showLoading; it is null when none has been opened, or
     * after dismissLoading closed a showing one.
     */
    public ProgressDialog progressDialog;
    /**
     * Maps layout ids to views already found; findCachedView fills it lazily and it lives as long
     * as the activity.
     */
    public Map<Integer, View> viewCache;
    
    public DebugActivity() {
        viewCache = new LinkedHashMap<>();
    }
    
    /**
     * Closes any tracked dialog first so the field never drops a dialog that is still on screen,
     * then opens a new one with no title and the loading text.
     */
    public static final void showLoading(DebugActivity activity) {
        activity.dismissLoading();
        ProgressDialog dialog = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
        activity.progressDialog = dialog;
        if (dialog != null) {
            // Cancelable means back can close it; the field then still holds that closed dialog
            // until the next showLoading replaces it, since dismissLoading only clears a showing
            // dialog.
            dialog.setCancelable(true);
        }
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }
    
    /**
     * Each switch gets its checked state before its listener, so the initial setChecked does not
     * fire the listener and rewrite the stored value it was just read from.
     */
    @Override
    public void initViews() {
        ((SwitchCompat) this.findCachedView(R.id.switch_debug)).setChecked(UnitConverter.isDebug(this));
        ((SwitchCompat) this.findCachedView(R.id.switch_debug))
                .setOnCheckedChangeListener(new DebugFlagToggleListener(this));
        SwitchCompat alwaysShowGuideSwitch = (SwitchCompat) this.findCachedView(R.id.switch_always_show_guide);
        // The same preferences instance is read again below for the quick-complete and ad-related
        // switches.
        AppPreferences preferences = AppPreferences.instance;
        alwaysShowGuideSwitch.setChecked(preferences.getAlwaysShowNewUserGuide2());
        ((SwitchCompat) this.findCachedView(R.id.switch_always_show_guide))
                .setOnCheckedChangeListener(ToggleSettingF.INSTANCE);
        
        // Each local class is a Kotlin one-argument function (arity 1 passed to Lambda) whose
        // argument is the clicked view; it ignores the view and returns Unit as Function1
        // requires.
        final class LoginResultTestClick extends Lambda implements Function1 {
            @Override
            public Object invoke(Object view) {
                // Fully qualified because the imported ClickDispatcher name refers to the
                // app.debug class used for the ad row further down.
                new DebugErrorCodeDialog(DebugActivity.this, new app.data.access.ClickDispatcher(DebugActivity.this)).show();
                return Unit.INSTANCE;
            }
            
            public LoginResultTestClick() {
                super(1);
            }
        }
        SingleClickHelper.setOnSingleClickListener((LinearLayout) this.findCachedView(R.id.ly_login_result_test), 0L, new LoginResultTestClick(), 1);
        
        final class SyncDataClick extends Lambda implements Function1 {
            @Override
            public Object invoke(Object view) {
                // Starts DebugUploadCoroutine on the scope AppUtils gives for this activity,
                // adding no extra context; DEFAULT start schedules it at once, and the click
                // returns without waiting.
                kotlinx.coroutines.BuildersKt.launch(AppUtils.getLifecycleScope(DebugActivity.this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new DebugUploadCoroutine(DebugActivity.this, null));
                return Unit.INSTANCE;
            }
            
            public SyncDataClick() {
                super(1);
            }
        }
        SingleClickHelper.setOnSingleClickListener((LinearLayout) this.findCachedView(R.id.ly_sync_data_to_fb), 0L, new SyncDataClick(), 1);
        
        final class DeleteDataClick extends Lambda implements Function1 {
            @Override
            public Object invoke(Object view) {
                // Same launch pattern as the sync row, but runs DebugDeleteCoroutine.
                kotlinx.coroutines.BuildersKt.launch(AppUtils.getLifecycleScope(DebugActivity.this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new DebugDeleteCoroutine(DebugActivity.this, null));
                return Unit.INSTANCE;
            }
            
            public DeleteDataClick() {
                super(1);
            }
        }
        SingleClickHelper.setOnSingleClickListener((LinearLayout) this.findCachedView(R.id.ly_delete_facebook_data), 0L, new DeleteDataClick(), 1);
        
        ((SwitchCompat) this.findCachedView(R.id.set_progress_to_29))
                .setOnCheckedChangeListener(WorkoutProgressSeeder.INSTANCE);
        ((SwitchCompat) this.findCachedView(R.id.set_a_year_exercises))
                .setOnCheckedChangeListener(new WorkoutSeedToggleListener(this));
        ((SwitchCompat) this.findCachedView(R.id.quick_complete_exercises))
                .setChecked(preferences.getQuickCompleted2());
        ((SwitchCompat) this.findCachedView(R.id.quick_complete_exercises))
                .setOnCheckedChangeListener(ToggleSettingG.INSTANCE);
        ((LinearLayout) this.findCachedView(R.id.ly_ad)).setOnClickListener(new ClickDispatcher(this, 0));
        ((LinearLayout) this.findCachedView(R.id.ly_abtest)).setOnClickListener(new SettingsClickListener(this, 1));
        ((LinearLayout) this.findCachedView(R.id.ly_abtest_local))
                .setOnClickListener(new ActivityClickListener(this, 1));
        ((LinearLayout) this.findCachedView(R.id.ly_show_all_exercise))
                .setOnClickListener(new NavigationClickListener(this, 0));
        ((LinearLayout) this.findCachedView(R.id.ly_gen_test_steps))
                .setOnClickListener(new TestDataClickListener(this, 1));
        ((LinearLayout) this.findCachedView(R.id.ly_gen_test_water))
                .setOnClickListener(new DebugDialogClickListener(this, 0));
        ((LinearLayout) this.findCachedView(R.id.ly_test_crash)).setOnClickListener(CrashClickListener.INSTANCE);
        ((SwitchCompat) this.findCachedView(R.id.iab_switch)).setChecked(AccountLoginHandler.loggingOut);
        ((SwitchCompat) this.findCachedView(R.id.iab_switch)).setOnCheckedChangeListener(IabToggleListener.instance);
        ((SwitchCompat) this.findCachedView(R.id.skip_video_da_switch)).setChecked(AccountLoginHandler.loggedIn);
        ((SwitchCompat) this.findCachedView(R.id.skip_video_da_switch))
                .setOnCheckedChangeListener(SkipVideoToggleListener.instance);
        ((SwitchCompat) this.findCachedView(R.id.show_tts2_dialog)).setChecked(AccountLoginHandler.loginPending);
        ((SwitchCompat) this.findCachedView(R.id.show_tts2_dialog))
                .setOnCheckedChangeListener(TtsDialogToggleListener.instance);
        ((LinearLayout) this.findCachedView(R.id.ly_go_result_page))
                .setOnClickListener(new ButtonClickListener(this, 2));
        
        // Unlike the switches above, these four are null-checked, because findCachedView returns
        // null when an id is not in the inflated layout, and the switch is then skipped.
        SwitchCompat splashAdJustLoad = (SwitchCompat) this.findCachedView(R.id.splash_ad_just_load);
        if (splashAdJustLoad != null) {
            splashAdJustLoad.setChecked(preferences.getSplashAdJustLoad2());
        }
        // This second lookup of the same id is answered from viewCache, not from findViewById.
        SwitchCompat splashAdJustLoadListenerTarget = (SwitchCompat) this.findCachedView(R.id.splash_ad_just_load);
        if (splashAdJustLoadListenerTarget != null) {
            splashAdJustLoadListenerTarget.setOnCheckedChangeListener(ToggleSettingH.INSTANCE);
        }
        
        SwitchCompat drinkAdJustLoad = (SwitchCompat) this.findCachedView(R.id.drink_ad_just_load);
        if (drinkAdJustLoad != null) {
            drinkAdJustLoad.setChecked(preferences.getDrinkAdJustLoad2());
        }
        SwitchCompat drinkAdJustLoadListenerTarget = (SwitchCompat) this.findCachedView(R.id.drink_ad_just_load);
        if (drinkAdJustLoadListenerTarget != null) {
            drinkAdJustLoadListenerTarget.setOnCheckedChangeListener(ToggleSettingI.INSTANCE);
        }
        
        SwitchCompat showTroubleShoot = (SwitchCompat) this.findCachedView(R.id.show_trouble_shoot);
        if (showTroubleShoot != null) {
            showTroubleShoot.setChecked(preferences.getShowTroubleShoot2());
        }
        SwitchCompat showTroubleShootListenerTarget = (SwitchCompat) this.findCachedView(R.id.show_trouble_shoot);
        if (showTroubleShootListenerTarget != null) {
            showTroubleShootListenerTarget.setOnCheckedChangeListener(ToggleSettingJ.INSTANCE);
        }
        
        SwitchCompat splashNotShowInMain = (SwitchCompat) this.findCachedView(R.id.splash_ad_not_show_in_main);
        if (splashNotShowInMain != null) {
            splashNotShowInMain.setChecked(preferences.getSplashNotShowInMain2());
        }
        SwitchCompat splashNotShowInMainListenerTarget =
                (SwitchCompat) this.findCachedView(R.id.splash_ad_not_show_in_main);
        if (splashNotShowInMainListenerTarget != null) {
            splashNotShowInMainListenerTarget.setOnCheckedChangeListener(ToggleSettingK.INSTANCE);
        }
    }
    
    /**
     * Dismisses and forgets the dialog only while it is showing; an exception thrown during
     * dismiss is printed, not passed to the caller.
     */
    public final void dismissLoading() {
        try {
            ProgressDialog dialog = this.progressDialog;
            if (dialog != null) {
                if (dialog.isShowing()) {
                    ProgressDialog current = this.progressDialog;
                    if (current != null) {
                        current.dismiss();
                    }
                    // Cleared only after dismiss, so a later showLoading does not try to close
                    // this dialog again.
                    this.progressDialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // Looks up a view by id and caches it for later calls.
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        // A miss goes to findViewById; a null result is not cached, so an id absent from the
        // layout is searched again on every call and yields null each time.
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
