/*
 * Screen for setting the voice-guidance and sound-effect volumes and switching each on or off.
 * initViews seeds two seek bars from TtsManager.speechVolume and
 * SoundEffects.INSTANCE.effectVolume, which it scales from 0–1 to 0–100, and two switches from the
 * mute states. It then attaches listener objects that receive this activity. The enable and
 * disable helpers either dim and lock a row or restore it from the stored volume. Every view
 * lookup goes through findCachedView, which memoizes findViewById, and onConfigurationChanged
 * reapplies the app locale, resizes the title and re-applies the layout constraints.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.base.BaseActivity;

import com.google.android.gms.internal.ads.StatusBarUtils;
import com.google.android.gms.internal.ads.WorkoutScreenHelper;

import app.tts.SoundEffects;
import app.tts.TtsInitializer;
import app.tts.TtsManager;

import java.util.LinkedHashMap;
import java.util.Map;

import locale.LocaleConfig;

import app.listener.DialogClickListener4;
import app.listener.SwitchChangeListener;
import app.listener.SoundMuteListener;
import app.listener.VolumeSeekListener;
import listener.VoiceSeekListener;

public final class SoundSettingActivity extends BaseActivity {

    /**
     * Maps a view id to its view. findCachedView fills it on the first lookup, and entries stay
     * for the life of the activity.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * onConfigurationChanged clones constraints from this same resource, so the two must name the
     * same layout.
     */
    @Override // app.base.StepDetailHost
    public int getLayoutId() {
        return R.layout.activity_sound_setting;
    }

    /**
     * Progress and checked state are set before the listeners are attached, so the initial values
     * do not reach those listeners. A stored volume of 0.756 becomes (int) 75.6 = 75, because the
     * cast truncates and does not round.
     */
    @Override // app.base.StepDetailHost
    public void initViews() {
        ((TextView) findCachedView(R.id.tv_btn)).setOnClickListener(new DialogClickListener4(this, 0));
        ((SeekBar) findCachedView(R.id.seekbar_voice)).setProgress((int) (TtsManager.speechVolume * ((float) 100)));
        ((SwitchCompat) findCachedView(R.id.switch_voice)).setChecked(!TtsInitializer.isVoiceMuted());
        ((SeekBar) findCachedView(R.id.seekbar_voice)).setOnSeekBarChangeListener(new VoiceSeekListener(this));
        ((SwitchCompat) findCachedView(R.id.switch_voice)).setOnCheckedChangeListener(new SwitchChangeListener(this, 0));
        ((SeekBar) findCachedView(R.id.seekbar_sound)).setProgress((int) (SoundEffects.INSTANCE.effectVolume * ((float) 100)));
        ((SwitchCompat) findCachedView(R.id.switch_sound)).setChecked(!SoundEffects.INSTANCE.soundMute);
        ((SeekBar) findCachedView(R.id.seekbar_sound)).setOnSeekBarChangeListener(new VolumeSeekListener(this));
        ((SwitchCompat) findCachedView(R.id.switch_sound)).setOnCheckedChangeListener(new SoundMuteListener(this));
        WorkoutScreenHelper.layoutUnderNavigationBar(this);
        WorkoutScreenHelper.setSystemBarsHidden(this, true);
        WorkoutScreenHelper.moveBelowCutout(this, (TextView) findCachedView(R.id.tv_title));
        // Runs after the bar was seeded above. When voice is muted the bar ends at 0 and is
        // disabled. Otherwise enableVoiceControls writes the same stored value again.
        if (TtsInitializer.isVoiceMuted()) {
            disableVoiceControls();
        } else {
            enableVoiceControls();
        }
        // Same decision for the sound row, driven by SoundEffects.INSTANCE.soundMute.
        if (SoundEffects.INSTANCE.soundMute) {
            disableSoundControls();
        } else {
            enableSoundControls();
        }
    }

    @Override // app.base.StepDetailHost
    public void setupToolbar() {
        StatusBarUtils.setTransparentStatusBar(this, false);
    }

    /**
     * Dims both sound icons and the bar to half opacity, zeroes the bar and disables it.
     * setProgress(0) is a programmatic change, so a listener that is already attached sees it with
     * fromUser set to false.
     */
    public final void disableSoundControls() {
        ((ImageView) findCachedView(R.id.iv_sound_1)).setAlpha(0.5f);
        ((ImageView) findCachedView(R.id.iv_sound_2)).setAlpha(0.5f);
        ((SeekBar) findCachedView(R.id.seekbar_sound)).setAlpha(0.5f);
        ((SeekBar) findCachedView(R.id.seekbar_sound)).setProgress(0);
        ((SeekBar) findCachedView(R.id.seekbar_sound)).setEnabled(false);
    }

    /**
     * Voice counterpart of disableSoundControls, acting on the voice icons and seekbar_voice.
     */
    public final void disableVoiceControls() {
        ((ImageView) findCachedView(R.id.iv_voice_1)).setAlpha(0.5f);
        ((ImageView) findCachedView(R.id.iv_voice_2)).setAlpha(0.5f);
        ((SeekBar) findCachedView(R.id.seekbar_voice)).setAlpha(0.5f);
        ((SeekBar) findCachedView(R.id.seekbar_voice)).setProgress(0);
        ((SeekBar) findCachedView(R.id.seekbar_voice)).setEnabled(false);
    }

    /**
     * Restores full opacity and re-enables the bar. It reloads the position from effectVolume
     * because disabling left the bar at 0.
     */
    public final void enableSoundControls() {
        ((ImageView) findCachedView(R.id.iv_sound_1)).setAlpha(1.0f);
        ((ImageView) findCachedView(R.id.iv_sound_2)).setAlpha(1.0f);
        ((SeekBar) findCachedView(R.id.seekbar_sound)).setAlpha(1.0f);
        ((SeekBar) findCachedView(R.id.seekbar_sound)).setProgress((int) (SoundEffects.INSTANCE.effectVolume * ((float) 100)));
        ((SeekBar) findCachedView(R.id.seekbar_sound)).setEnabled(true);
    }

    /**
     * Voice counterpart of enableSoundControls, which reloads the position from
     * TtsManager.speechVolume.
     */
    public final void enableVoiceControls() {
        ((ImageView) findCachedView(R.id.iv_voice_1)).setAlpha(1.0f);
        ((ImageView) findCachedView(R.id.iv_voice_2)).setAlpha(1.0f);
        ((SeekBar) findCachedView(R.id.seekbar_voice)).setAlpha(1.0f);
        ((SeekBar) findCachedView(R.id.seekbar_voice)).setProgress((int) (TtsManager.speechVolume * ((float) 100)));
        ((SeekBar) findCachedView(R.id.seekbar_voice)).setEnabled(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientation and app locale are copied into the live configuration before super, so
        // resources loaded from here on use LocaleConfig.currentLocale.
        getResources().getConfiguration().orientation = newConfig.orientation;
        getResources().getConfiguration().locale = LocaleConfig.currentLocale;
        getResources().updateConfiguration(getResources().getConfiguration(), getResources().getDisplayMetrics());
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // Orientation 2 is landscape and 1 is portrait, and any other value keeps the current
        // title size. Unit 0 means the dimension is passed in pixels.
        if (orientation == 2) {
            ((TextView) findCachedView(R.id.tv_title)).setTextSize(0, getResources().getDimension(R.dimen.sp_30));
        } else if (orientation == 1) {
            ((TextView) findCachedView(R.id.tv_title)).setTextSize(0, getResources().getDimension(R.dimen.sp_22));
            // The cutout adjustment is redone only when the screen turns to portrait.
            WorkoutScreenHelper.moveBelowCutout(this, (TextView) findCachedView(R.id.tv_title));
        }
        // Re-reads the layout's constraints with the freshly updated resources and applies them to
        // the existing root. The views and their listeners stay in place instead of being inflated
        // again.
        androidx.constraintlayout.widget.ConstraintSet cset = new androidx.constraintlayout.widget.ConstraintSet();
        cset.clone(this, R.layout.activity_sound_setting);
        cset.applyTo((ConstraintLayout) findCachedView(R.id.ly_root));
    }

    /**
     * Calls findViewById only on the first request for an id. A missing view returns null and is
     * not cached, so a later call searches again. Callers here cast and dereference the result
     * directly, so each id they pass must exist in the layout.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
