package com.zaldadex.workout.framework.feature.me;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.base.BaseActivity;
import app.dialog.ActionClickListener;
import app.dialog.FeedbackClickListener;
import app.fit.VoiceConfig;
import app.main.MultiCallback;
import app.me.TtsItemClickListener;
import app.settings.AppPreferences;
import app.tts.TtsManager;
import app.tts.TtsState;

import com.google.android.gms.internal.ads.StatusBarUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Voice options. With the new voice on, the user picks the device engine (its options below) or
 * the downloaded coach voice; the option rows are handled by TtsItemClickListener by position:
 * test voice, restart, more engines, voice language, voice data, device TTS settings.
 */
public final class TTSSettingsActivity extends BaseActivity {
    public static final int settingsId = 0;
    public static final int COMPANION_PLACEHOLDER = 0;
    public final List<String> settingItems = new ArrayList<>();
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_tts_settings;
    }

    @Override
    public void initViews() {
        // The order must stay the index order that TtsItemClickListener matches.
        settingItems.add(getString(R.string.tts_test_voice));
        settingItems.add(getString(R.string.tts_restart_engine));
        settingItems.add(getString(R.string.ttslib_download_tts_engine));
        settingItems.add(getString(R.string.tts_voice_language));
        settingItems.add(getString(R.string.tts_download_voice_data));
        settingItems.add(getString(R.string.tts_device_settings));
        LinearLayout items = (LinearLayout) findCachedViewById(R.id.ly_tts_setting_items);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (String item : settingItems) {
            TextView row = (TextView) inflater.inflate(R.layout.item_tts_setting, items, false);
            row.setText(item);
            row.setOnClickListener(new TtsItemClickListener(item, this));
            items.addView(row);
        }

        // The engine choice shows only with the new voice; without it the device engine is used.
        if (VoiceConfig.isNewVoiceEnabled(this)) {
            findCachedViewById(R.id.ly_tts_engine).setVisibility(View.VISIBLE);
            findCachedViewById(R.id.ly_tts1).setOnClickListener(new FeedbackClickListener(this, 2));
            findCachedViewById(R.id.ly_tts2).setOnClickListener(new ActionClickListener(this, 2));
            boolean tts1 = AppPreferences.instance.getTTSSettingSelectTTS12();
            findCachedViewById(R.id.ly_general_tts1_setting).setVisibility(tts1 ? View.VISIBLE : View.GONE);
            findCachedViewById(R.id.ly_tts2_setting).setVisibility(tts1 ? View.GONE : View.VISIBLE);
            ((ImageView) findCachedViewById(R.id.iv_tts_engine_check)).setImageResource(tts1 ? R.drawable.icon_exercise_check : R.drawable.bg_setting_tts_uncheck_round);
            ((ImageView) findCachedViewById(R.id.iv_tts2_engine_check)).setImageResource(tts1 ? R.drawable.bg_setting_tts_uncheck_round : R.drawable.icon_exercise_check);
        }
    }

    @Override
    public void setupToolbar() {
        initToolbar();
        setToolbarTitle(R.string.tts_option);
        StatusBarUtils.setTransparentStatusBar(this, false);
    }

    /**
     * Back from the restart row (page 3 of MainActivity): the test phrase plays once the new
     * engine is ready, or at once if it already is.
     */
    @Override
    public void initData() {
        if (getIntent().getBooleanExtra("from_tts_activity", false)) {
            TtsManager manager = TtsManager.getInstance(this);
            manager.pendingAction = new MultiCallback(this);
            if (TtsState.getInstance().canUseTts(this)) {
                manager.pendingAction.onReady();
            }
        }
    }

    /**
     * Same lookup cache as in the other screens: null results are not stored.
     */
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(Integer.valueOf(i), view);
            }
        }
        return view;
    }
}
