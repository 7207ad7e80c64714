/*
 * Builds the workout settings screen as four setting groups shown by a ContainerView: a
 * rest-duration row, a voice-guide slider, a sound-effect slider and a restart-progress row.
 * initViews assembles the group list, hands it to the container, applies fonts and colors, then
 * calls rebuildGroups. The two slider listeners write each change to three places: static fields
 * (TtsManager.speechVolume, SoundEffects.effectVolume, SoundEffects.soundMute), TtsSettings
 * preferences and the row itself. They also give immediate audio feedback. Views are looked up
 * through findCachedView, which memoizes findViewById results by id.
 */
package com.zaldadex.workout.framework.feature.me;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.TtsSettings;

import zalledex.armworkoutformen.armexercises.R;

import app.data.access.ClickDispatcher;
import com.zaldadex.workout.base.BaseActivity;
import app.workout.callbacks.SettingsRowCallback;
import app.workout.callbacks.VoiceRowCallback;
import androidx.core.content.res.ResourcesCompat;
import app.listener.WorkoutListenerHub;
import com.zj.lib.setting.view.NormalRowDescriptor;
import app.me.SliderRowDescriptor;
import app.me.SpeedRowDescriptor;
import app.tts.SoundEffects;
import app.tts.SoundManager;
import app.tts.TtsInitializer;
import app.tts.TtsManager;
import app.tts.TtsState;

import com.zaldadex.workout.framework.data.WorkoutSp;
import com.google.android.gms.internal.ads.StatusBarUtils;
import com.zj.lib.setting.view.ContainerView;
import com.zj.lib.setting.view.GroupConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class WorkoutSettingsActivity extends BaseActivity {
    public static final int defaultFlag = 0;
    /**
     * Memo of views found by id for findCachedView; insertion-ordered, and it holds only lookups
     * that returned a view.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void initViews() {
        // Groups appear in list order: rest time, voice guide, sound effects, restart progress;
        // each gets top spacing, a white title color and a gray background.
        ArrayList<GroupConfig> arrayList = new ArrayList<>();
        GroupConfig groupConfig = new GroupConfig();
        groupConfig.topSpacing = true;
        NormalRowDescriptor restTimeRow = new NormalRowDescriptor(R.id.me_workout_rest_time);
        restTimeRow.title = R.string.rest_duration;
        // The right-hand text shows the current rest adjustment, turned into a display label by
        // getRestTimeLabel.
        restTimeRow.rightText = getRestTimeLabel();
        restTimeRow.iconRes = R.drawable.ic_general_edit;
        restTimeRow.listener = new WorkoutListenerHub(this);
        groupConfig.addRow(restTimeRow);
        groupConfig.titleColor = R.color.white;
        groupConfig.backgroundRes = R.color.gray_bgs;
        arrayList.add(groupConfig);
        GroupConfig groupConfig2 = new GroupConfig();
        groupConfig2.topSpacing = true;
        groupConfig2.factory = new ClickDispatcher(this);
        SliderRowDescriptor voiceRow = new SliderRowDescriptor(R.id.me_workout_voice_guide);
        String string = getString(R.string.td_voice_guide);
        voiceRow.label = string;
        String string2 = getString(R.string.counting_voice);
        // The slider and its switch start from the current static volume and mute state, so the
        // row matches what playback uses.
        voiceRow.value = TtsManager.speechVolume;
        voiceRow.enabled = !TtsInitializer.isVoiceMuted();
        voiceRow.sliderListener = new SliderRowDescriptor.SliderListener() {
            @Override
            public void onValueChanged(float f) {
                // The live volume, the persisted "tts_voice_volume" value and the row's own value
                // are updated together, so playback, the next launch and a redraw agree.
                TtsManager.speechVolume = f;
                TtsSettings prefs = TtsSettings.INSTANCE;
                prefs.putFloat(prefs.getPrefs(), "tts_voice_volume", f);
                voiceRow.value = f;
                Activity activity = WorkoutSettingsActivity.this;
                String string3 = activity.getString(R.string.test_result_tip);
                // Every "/" in the sample phrase is replaced by "_" before it is spoken; an empty
                // string is left as is.
                if (!TextUtils.isEmpty(string3)) {
                    string3 = string3.replace("/", "_");
                }
                // No sample is spoken while all sound or the voice is muted, or while the
                // "speaker_mute" preference is true; by then the new volume has already been
                // saved.
                if (TtsInitializer.isAllSoundMuted() || TtsInitializer.isVoiceMuted()) {
                    return;
                }
                SharedPreferences preferences = prefs.getPrefs();
                if (preferences != null && preferences.getBoolean("speaker_mute", false)) {
                    return;
                }
                // If TTS is usable the sample is spoken; otherwise no sample plays, and the
                // manager is marked engineChosen and asked to get or initialize its engine.
                if (TtsState.getInstance().canUseTts(activity)) {
                    TtsManager.getInstance(activity).speak(activity, string3, true, null);
                } else {
                    TtsManager.getInstance(activity).engineChosen = true;
                    TtsManager.getInstance(activity).getOrInitTts();
                }
            }

            @Override
            public void onStartTouch() {
                Activity activity = WorkoutSettingsActivity.this;
                // When dragging starts, all SoundManager sounds are stopped and a single space is
                // passed to speak; any exception is printed and swallowed, so the touch still
                // proceeds.
                try {
                    SoundManager.getInstance(activity).stopAll();
                    TtsManager.getInstance(activity).speak(activity, " ", true, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onToggled(boolean z) {
                TtsSettings prefs = TtsSettings.INSTANCE;
                // The switch is stored inverted: turning it on (z true) saves "voice_mute" as
                // false.
                prefs.putBoolean(prefs.getPrefs(), "voice_mute", !z);
            }
        };
        groupConfig2.addRow(voiceRow);
        groupConfig2.titleColor = R.color.white;
        groupConfig2.backgroundRes = R.color.gray_bgs;
        arrayList.add(groupConfig2);
        GroupConfig groupConfig3 = new GroupConfig();
        groupConfig3.topSpacing = true;
        groupConfig3.factory = new VoiceRowCallback(this);
        SpeedRowDescriptor soundRow = new SpeedRowDescriptor(R.id.me_workout_sound_effect);
        String string3 = getString(R.string.sound_effects);
        soundRow.label = string3;
        soundRow.speed = SoundEffects.effectVolume;
        soundRow.enabled = !SoundEffects.soundMute;
        soundRow.speedListener = new SpeedRowDescriptor.SpeedListener() {
            @Override
            public void onValueChanged(float f) {
                // Same pattern as the voice slider: the static volume, the "sound_effect_volume"
                // preference and the row value are set, then effect 0 is played as a sample at the
                // new level.
                SoundEffects.effectVolume = f;
                TtsSettings prefs = TtsSettings.INSTANCE;
                prefs.putFloat(prefs.getPrefs(), "sound_effect_volume", f);
                soundRow.speed = f;
                SoundEffects.play(0);
            }

            @Override
            public void onStartTouch() {
                Activity activity = WorkoutSettingsActivity.this;
                try {
                    SoundManager.getInstance(activity).stopAll();
                    TtsManager.getInstance(activity).speak(activity, " ", true, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onToggled(boolean z) {
                // soundMute is the negation of the switch; it is kept in the static field and
                // persisted as "sound_mute", so turning the switch off stores true.
                boolean muted = SoundEffects.soundMute = !z;
                TtsSettings prefs = TtsSettings.INSTANCE;
                prefs.putBoolean(prefs.getPrefs(), "sound_mute", muted);
                // Only when the switch is turned off are current sounds stopped and the blank
                // phrase spoken, with errors swallowed as in onStartTouch.
                if (!z) {
                    Activity activity = WorkoutSettingsActivity.this;
                    try {
                        SoundManager.getInstance(activity).stopAll();
                        TtsManager.getInstance(activity).speak(activity, " ", true, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        groupConfig3.addRow(soundRow);
        groupConfig3.titleColor = R.color.white;
        groupConfig3.backgroundRes = R.color.gray_bgs;
        arrayList.add(groupConfig3);
        GroupConfig groupConfig4 = new GroupConfig();
        groupConfig4.topSpacing = true;
        NormalRowDescriptor restartRow = new NormalRowDescriptor(R.id.me_workout_restart_progress);
        restartRow.title = R.string.restart_progress;
        restartRow.shadowRadius = R.color.me_red_text_color;
        restartRow.listener = new SettingsRowCallback(this);
        groupConfig4.addRow(restartRow);
        groupConfig4.titleColor = R.color.white;
        groupConfig4.backgroundRes = R.color.gray_bgs;
        arrayList.add(groupConfig4);
        // The container receives the group list, and its own listener is cleared to null; rows
        // keep the listeners set on them above.
        ContainerView containerView = (ContainerView) findCachedView(R.id.mContainerView);
        containerView.groups = arrayList;
        containerView.listener = null;
        // One font is applied to titles, subtitles and right-hand text; rebuildGroups runs last,
        // after the groups and every style are set.
        Typeface typeface = ResourcesCompat.getFont(this, R.font.barlow_semi_condensed_regular);
        ((ContainerView) findCachedView(R.id.mContainerView)).setTitleStyle(typeface);
        ((ContainerView) findCachedView(R.id.mContainerView)).setSubTitleStyle(typeface);
        ((ContainerView) findCachedView(R.id.mContainerView)).setRightTextStyle(typeface);
        ((ContainerView) findCachedView(R.id.mContainerView)).setRightTextSize(16);
        ((ContainerView) findCachedView(R.id.mContainerView)).setTitleColor(R.color.black);
        ((ContainerView) findCachedView(R.id.mContainerView)).setRightTextColor(R.color.text_gray);
        ((ContainerView) findCachedView(R.id.mContainerView)).rebuildGroups();
        TtsInitializer.isVoiceMuted();
        boolean soundMuted = SoundEffects.soundMute;
    }

    @Override
    public void setupToolbar() {
        // Sets up the toolbar, gives it its title, then makes the status bar transparent.
        initToolbar();
        setToolbarTitle(R.string.workout_settings);
        StatusBarUtils.setTransparentStatusBar(this, false);
    }

    public final String getRestTimeLabel() {
        int addRestTime2 = WorkoutSp.instance.getAddRestTime2();
        String[] stringArray = getResources().getStringArray(R.array.workout_rest_set_display);
        // Maps the stored rest adjustment to an entry of workout_rest_set_display: -10 gives index
        // 0, -5 gives 1, 0 gives 2, 5 gives 3 and 10 gives 4. Any other value also falls back to
        // index 2, so the array needs at least five entries.
        return addRestTime2 != -10 ? addRestTime2 != -5 ? addRestTime2 != 0 ? addRestTime2 != 5 ? addRestTime2 != 10 ? stringArray[2] : stringArray[4] : stringArray[3] : stringArray[2] : stringArray[1] : stringArray[0];
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_workout_settings;
    }

    /**
     * Returns the cached view for id i, or looks it up with findViewById and caches it. A null
     * lookup is returned without being cached, so it is tried again on the next call.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
