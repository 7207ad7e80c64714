/*
 * Handles a tap on one row of the TTS settings screen. It compares the row's label with
 * settingItems entries 0 to 5 in order and runs the first match: speak a test phrase, restart the
 * app through its splash screen, open a store search, pick a TTS language, open the voice-data
 * installer, or open the system TTS settings. A label matching none of them does nothing. The
 * language branch reads a voice_config JSON from TtsSettings prefs. It falls back to the system
 * TTS data installer whenever that config is missing, marked failed or unparsable.
 */
package app.me;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.TtsSettings;

import zalledex.armworkoutformen.armexercises.R;

import zalledex.armworkoutformen.armexercises.router.AppRouter;
import app.tts.LanguageClickListener;
import app.tts.TtsManager;

import com.zaldadex.workout.framework.feature.me.TTSSettingsActivity;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class TtsItemClickListener implements View.OnClickListener {
    /**
     * Label of the tapped row, compared by value with the settingItems entries.
     */
    public final String item;
    public final TTSSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        final int i = 1;
        final int i2 = 0;
        String str = this.item;
        TTSSettingsActivity tTSSettingsActivity = this.activity;
        Intrinsics.checkNotNullParameter(str, "$item");
        Intrinsics.checkNotNullParameter(tTSSettingsActivity, "this$0");

        // Intrinsics.areEqual compares with equals and accepts null on either side.
        if (Intrinsics.areEqual(str, tTSSettingsActivity.settingItems.get(i2))) {
            TtsManager.getInstance(tTSSettingsActivity).speakText(tTSSettingsActivity.getString(R.string.test_result_tip));

        } else if (Intrinsics.areEqual(str, tTSSettingsActivity.settingItems.get(i))) {
            // The splash activity is started with from_tts_activity set to true before this
            // activity finishes and the process is killed. The start must come first, because
            // nothing in this process runs after killProcess.
            Intent splashIntent = AppRouter.INSTANCE.getSplashIntent(tTSSettingsActivity);
            splashIntent.putExtra("from_tts_activity", true);
            tTSSettingsActivity.startActivity(splashIntent);

            tTSSettingsActivity.finish();
            Process.killProcess(Process.myPid());
            System.exit(0);

        } else if (Intrinsics.areEqual(str, tTSSettingsActivity.settingItems.get(2))) {
            TtsManager.openStoreSearch(tTSSettingsActivity);

        } else if (Intrinsics.areEqual(str, tTSSettingsActivity.settingItems.get(3))) {
            final TTSSettingsActivity context = tTSSettingsActivity;

            final TtsManager manager = TtsManager.getInstance(tTSSettingsActivity);
            TtsSettingsClickListener ttsSettingsClickListener = new TtsSettingsClickListener(tTSSettingsActivity);
            manager.getClass();

            // A missing prefs object and a missing stored value both become an empty string.
            SharedPreferences pref = TtsSettings.INSTANCE.getPrefs();
            String voiceConfig = pref != null ? pref.getString("voice_config", "") : "";
            if (voiceConfig == null) {
                voiceConfig = "";
            }
            try {
                // An empty string is not valid JSON, so an unset config throws here and reaches
                // the outer catch, which also tries the installer. A missing result key throws the
                // same way.
                JSONObject jsonObject = new JSONObject(voiceConfig);
                // A result of "failed" sends the user to INSTALL_TTS_DATA. If no activity handles
                // that action, a long toast says no TTS engine is available.
                if (voiceConfig.equals("") || jsonObject.getString("result").equals("failed")) {
                    try {
                        Intent intent = new Intent();
                        intent.setFlags(268435456);
                        intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException notFound) {
                        notFound.printStackTrace();
                        Toast.makeText(context, context.getString(R.string.ttslib_no_tts_engine), Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                String language = TtsSettings.INSTANCE.getLanguage();
                try {
                    // data is itself a JSON array stored as a string of language tags. If it is
                    // missing or malformed, the inner catch tries the installer instead of showing
                    // the dialog.
                    JSONArray jSONArray = new JSONArray(jsonObject.getString("data"));
                    String[] strArr = new String[jSONArray.length()];
                    Locale displayLocale = context.getResources().getConfiguration().locale;
                    // Stays -1, so no choice is preselected, when no tag equals the saved
                    // language. If several tags match, the last one wins.
                    int selItem = -1;
                    for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                        String str2 = jSONArray.optString(i3);

                        if (str2.equals(language)) {
                            selItem = i3;
                        }

                        // Tags are split on hyphens. en becomes its display language, and en-US
                        // becomes language and country, such as English - United States under an
                        // English display locale. Parts after the second are ignored, and a tag of
                        // just "-" splits into nothing and gets an empty label.
                        String[] arr = str2.split("-");
                        if (arr.length == 1) {
                            strArr[i3] = new Locale(arr[0]).getDisplayLanguage(displayLocale);
                        } else if (arr.length > 1) {
                            Locale locale = new Locale(arr[i2], arr[i]);
                            strArr[i3] = locale.getDisplayLanguage(displayLocale) + " - " + locale.getDisplayCountry(displayLocale);
                        } else {
                            strArr[i3] = "";
                        }
                    }

                    // The dialog is shown only when the manager has an activity.
                    // LanguageClickListener gets the raw tag array, whose positions match the
                    // labels in strArr, plus ttsSettingsClickListener.
                    Activity activity = manager.getActivity();
                    if (activity != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        LanguageClickListener listener = new LanguageClickListener(manager, jSONArray, context, ttsSettingsClickListener);
                        builder.setSingleChoiceItems(strArr, selItem, listener);
                        builder.show();
                    }

                } catch (JSONException dataError) {
                    dataError.printStackTrace();
                    try {
                        Intent intent = new Intent();
                        intent.setFlags(268435456);
                        intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException notFound) {
                        dataError.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                try {
                    Intent intent = new Intent();
                    intent.setFlags(268435456);
                    intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
                    context.startActivity(intent);
                } catch (ActivityNotFoundException notFound) {
                    notFound.printStackTrace();
                }
            }

        } else if (Intrinsics.areEqual(str, tTSSettingsActivity.settingItems.get(4))) {
            TtsManager.openVoiceDataInstall(tTSSettingsActivity);

        } else if (Intrinsics.areEqual(str, tTSSettingsActivity.settingItems.get(5))) {
            Context context2 = tTSSettingsActivity;
            TtsManager manager2 = TtsManager.instance;
            try {
                Intent intent2 = new Intent();
                intent2.setAction("com.android.settings.TTS_SETTINGS");
                intent2.setFlags(268435456);
                context2.startActivity(intent2);
            } catch (ActivityNotFoundException notFound) {
                // Here a missing settings screen is only logged; the user sees no message.
                notFound.printStackTrace();
            }
        }
    }

    public TtsItemClickListener(String item, TTSSettingsActivity activity) {
        this.item = item;
        this.activity = activity;
    }
}
