/*
 * Handles a tap in a language list. It dismisses the list and stores the tapped entry of the JSON
 * array as the TTS language. It then rebuilds the manager's engine, clears the sound manager's
 * stream ids, and finally forwards the same click to the optional wrapped listener.
 */
package app.tts;

import android.content.Context;
import android.content.DialogInterface;

import androidx.lifecycle.TtsSettings;

import org.json.JSONArray;
import org.json.JSONException;

public class LanguageClickListener implements DialogInterface.OnClickListener {

    public final TtsManager manager;
    public final JSONArray languages;
    public final Context context;
    public final DialogInterface.OnClickListener listener;

    public LanguageClickListener(TtsManager manager, JSONArray languages, Context context,
                                 DialogInterface.OnClickListener listener1) {
        this.manager = manager;
        this.languages = languages;
        this.context = context;
        this.listener = listener1;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();

        try {
            // The tapped row index is used directly as the array index. A missing or non-string
            // entry raises JSONException, which is printed and skips the storing and logging. The
            // engine rebuild below still runs.
            String language = languages.getString(which);
            TtsSettings.INSTANCE.setLanguage(language);

            TtsInitializer.TtsLogListener logListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;

            if (logListener != null) {
                logListener.onEvent("TTS点击切换tts语言", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        manager.releaseTts();
        manager.getOrInitTts();

        SoundManager.getInstance(context).clearAll();

        if (listener != null) {
            listener.onClick(dialogInterface, which);
        }
    }
}
