/*
 * Decides whether a given text-to-speech engine may be used for the user's chosen speech language.
 * It reads a JSON filter list from remote config, finds the entry for the engine and checks
 * whether its languages include the resolved locale's language code; any failure yields false.
 */
package android.speech.tts;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.TtsSettings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import config.RemoteConfig;

import app.tts.LocaleUtils;
import com.zj.lib.tts.TTSFilterItem;

public final class TTSFilter {
    public static final boolean isEngineSupported(Context context, String engine) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Locale locale = LocaleUtils.resolveLocale(context, TtsSettings.INSTANCE.getLanguage());
            String configString = RemoteConfig.getInstance().getString("tts_filter_config", "");
            Log.e("TTSInit", "tts_filter_config: " + configString);
            Log.e("TTSInit", "tts lan: " + locale.getLanguage());
            // A null or zero-length config string both count as empty.
            boolean isConfigEmpty = true;
            if (configString != null) {
                if (configString.length() != 0) {
                    isConfigEmpty = false;
                }
            }
            // Without a remote config only the iFlytek engine is allowed, and only for English.
            if (isConfigEmpty) {
                return Intrinsics.areEqual(engine, "com.iflytek.tts") && Intrinsics.areEqual(locale.getLanguage(), Locale.ENGLISH.getLanguage());
            }
            // The config must be a JSON array of filter items; malformed JSON or a null result
            // throws and ends in the catch below.
            Object items = new Gson().fromJson(configString, new TypeToken<List<TTSFilterItem>>() {
            }.getType());
            Intrinsics.checkNotNullExpressionValue(items, "Gson().fromJson(remoteFi\u2026TSFilterItem>>() {}.type)");
            // Linear search for the first item whose name equals the engine; later duplicates are
            // ignored and no match leaves obj null.
            Iterator it = ((List) items).iterator();
            Object obj;
            while (true) {
                if (it.hasNext()) {
                    obj = it.next();
                    if (Intrinsics.areEqual(((TTSFilterItem) obj).getName(), engine)) {
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
            TTSFilterItem item = (TTSFilterItem) obj;
            if (item == null) {
                return false;
            }
            // Only the bare language code is compared, so "en" matches any English locale
            // regardless of country.
            return item.getLanguages().contains(locale.getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
