/*
 * Item-click handler for the language list: choosing a position other than the stored language
 * index saves it, clears sounds and text-to-speech state, launches the splash screen and ends the
 * process. Choosing the current language does nothing.
 */
package app.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.workout.framework.feature.me.LanguageSetActivity;

import zalledex.armworkoutformen.armexercises.router.AppRouter;
import app.imagetarget.TimeUtils;
import app.language.LanguageChangeHelper;
import app.tts.SoundManager;
import app.tts.TtsManager;

public final class LanguageItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final LanguageSetActivity activity;

    public LanguageItemClickListener(LanguageSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int flags = LanguageSetActivity.DEFAULT_FLAGS;
        Activity activity = this.activity;
        // The position is used directly as the language index, so the list order must match the
        // index mapping.
        if (position != TimeUtils.getLanguageIndex(activity)) {
            TimeUtils.setLanguageIndex(activity, position);
            SoundManager.getInstance(activity).clearAll();
            TtsManager.getInstance(activity).releaseTts();
            // Resets the stored TTS settings, with both dialog flags back to false and engine,
            // voice, label and language emptied, so they are chosen again for the new language.
            androidx.lifecycle.TtsSettings settings = androidx.lifecycle.TtsSettings.INSTANCE;
            settings.putBoolean(settings.getPrefs(), "has_show_no_voice_data_dialog", false);
            settings.setCheckedDefaultEngine(false);
            settings.setVoiceConfig("");
            settings.putBoolean(settings.getPrefs(), "has_show_tts_not_available_dialog", false);
            settings.setEngineName("");
            settings.setEngineLabel("");
            settings.setLanguage("");
            LanguageChangeHelper.onLanguageChanged();
            // The splash intent is started before the kill so the next screen comes from a fresh
            // start; exit(0) follows in case the process is still running.
            Intent splashIntent = AppRouter.INSTANCE.getSplashIntent(activity);
            activity.startActivity(splashIntent);
            // Restarts the process so the new language takes effect
            android.os.Process.killProcess(android.os.Process.myPid());
            Runtime.getRuntime().exit(0);
        }
    }

}
