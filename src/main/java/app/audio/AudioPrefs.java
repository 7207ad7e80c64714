/*
 * Keeps audio settings in the private "audio_sp" SharedPreferences file. playRate is loaded once
 * from "audio_play_rate", defaulting to 1.0. Each base-zip flag is stored under a key built from
 * the current SoundRegistry language, with an "audio_data_woman_" prefix when _isMale is false and
 * "audio_data_" otherwise. isBaseZipOk returns false for any key never written, and
 * setBaseZipNotOk writes false asynchronously through apply().
 */
package app.audio;

import android.content.Context;
import android.content.SharedPreferences;

import app.audio.player2.SoundRegistry;

import app.backup.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

public final class AudioPrefs {
    /**
     * This is read once, when the class initializes, so AppContextHolder must already hold a
     * context by then. Later writes to the preference do not update this field unless it is
     * assigned again.
     */
    public static float playRate = getPrefs(AppContextHolder.getContext()).getFloat("audio_play_rate", 1.0F);

    public static final SharedPreferences getPrefs(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("audio_sp", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere\u2026p\", Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    public static final boolean isBaseZipOk(Context context, boolean _isMale) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Example: if currentLanguage() gave "en" and _isMale is false, the key is
        // "audio_data_woman_en_base_zip_ok".
        if (!_isMale) {
            SharedPreferences prefs = context.getSharedPreferences("audio_sp", 0);

            Intrinsics.checkExpressionValueIsNotNull(prefs, "context.getSharedPrefere\u2026p\", Context.MODE_PRIVATE)");
            return prefs.getBoolean("audio_data_woman_" + SoundRegistry.currentLanguage() + "_base_zip_ok", false);
        } else {
            SharedPreferences prefs2 = context.getSharedPreferences("audio_sp", 0);

            Intrinsics.checkExpressionValueIsNotNull(prefs2, "context.getSharedPrefere\u2026p\", Context.MODE_PRIVATE)");
            return prefs2.getBoolean("audio_data_" + SoundRegistry.currentLanguage() + "_base_zip_ok", false);
        }
    }

    public static final void setBaseZipNotOk(Context context, boolean _isMale) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (!_isMale) {
            SharedPreferences prefs = context.getSharedPreferences("audio_sp", 0);

            Intrinsics.checkExpressionValueIsNotNull(prefs, "context.getSharedPrefere\u2026p\", Context.MODE_PRIVATE)");
            prefs.edit().putBoolean("audio_data_woman_" + SoundRegistry.currentLanguage() + "_base_zip_ok", false).apply();

        } else {
            SharedPreferences prefs2 = context.getSharedPreferences("audio_sp", 0);
            Intrinsics.checkExpressionValueIsNotNull(prefs2, "context.getSharedPrefere\u2026p\", Context.MODE_PRIVATE)");
            prefs2.edit().putBoolean("audio_data_" + SoundRegistry.currentLanguage() + "_base_zip_ok", false).apply();

        }
    }
}
